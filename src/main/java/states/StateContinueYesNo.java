/*
 * Asks whether to resume a saved game, and picks the next state from the answer. enter resets the
 * choice to Yes and the outcome to noState. It marks the state done at once when GameState reports
 * nothing loaded, so render then draws only the background and the machine moves straight on to
 * noState. The direction keys flip the answer, while fire or a click on either box commits it.
 * nextState reports the committed state afterwards, and answering No deletes the saved settings
 * before leaving.
 */
package states;

import com.dorvitia.game.displayable.Background;
import com.dorvitia.game.font.Font;
import com.dorvitia.game.states.State;

import game.Locale;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.media.MediaException;

import logic.GameState;

/**
 * asks whether to continue the saved game; goes on at once when there is none
 */
public class StateContinueYesNo extends State
{
    private static final int COLOR_SELECTED = 0xFFFF00;
    
    private byte yesState;
    private byte noState;
    private byte nextState;
    
    private Background background;
    
    /** true while Yes is the chosen answer */
    private boolean yes;
    
    
    public StateContinueYesNo(byte type, byte yesState, byte noState, Background back)
    {
        super(type);
        this.yesState = yesState;
        this.noState = noState;
        background = back;
    }
    
    
    public void enter() throws IOException, MediaException
    {
        yes = true;
        // This is the exit used by the skip case, where done is set before any answer is given.
        nextState = noState;
        done = !GameState.isLoaded();
    }
    
    
    public void exit() throws MediaException
    {
    }
    
    
    public byte nextState()
    {
        return nextState;
    }
    
    
    public void render(Graphics g)
    {
        background.render(g);
        if(done)
            return;
        
        font.print(g, HALF_W, HALF_H - font.getH() * 2, Locale.getString("Continue.Question"), Font.CENTERED);
        
        g.setColor(COLOR_SELECTED);
        // The highlight is a quarter of the screen wide, centred on the chosen answer and one font
        // line tall. On a 320-wide screen, Yes centres at 80 and its box spans 40 to 120, while No
        // centres at 240 and spans 200 to 280. checkClick tests these same boxes.
        g.fillRect(getAnswerX(yes) - W / 8, HALF_H, W / 4, font.getH());
        font.print(g, getAnswerX(true), HALF_H, Locale.getString("Yes"), Font.CENTERED);
        font.print(g, getAnswerX(false), HALF_H, Locale.getString("No"), Font.CENTERED);
    }
    
    
    /** the centre of the Yes or the No answer on the screen */
    private int getAnswerX(boolean answer)
    {
        return answer ? HALF_W - W / 4 : HALF_W + W / 4;
    }
    
    
    /**
     * With only two answers, every direction key just toggles between them.
     */
    protected void moveLeft()
    {
        yes = !yes;
    }
    
    
    protected void moveRight()
    {
        yes = !yes;
    }
    
    
    protected void moveUp()
    {
        yes = !yes;
    }
    
    
    protected void moveDown()
    {
        yes = !yes;
    }
    
    
    protected void fire()
    {
        if(yes)
        {
            nextState = yesState;
        }
        else
        {
            // Declining erases the saved game before going on to noState.
            GameState.deleteSettings();
            nextState = noState;
        }
        done = true;
    }
    
    
    protected void checkClick(int x, int y)
    {
        // A click outside both boxes changes nothing.
        if(inBounds(x, y, getAnswerX(true) - W / 8, HALF_H, W / 4, font.getH()))
        {
            yes = true;
            fire();
        }
        else if(inBounds(x, y, getAnswerX(false) - W / 8, HALF_H, W / 4, font.getH()))
        {
            yes = false;
            fire();
        }
    }
}
