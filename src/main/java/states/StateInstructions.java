/*
 * Instructions screen that slides in and out through StateMoving. It reads a UTF-8 text file into
 * lines on every enter and drops them on exit. render draws each line centred, shifted by the
 * slide offset, one small-font line height below the previous one from the top. Fire, or a click
 * on the back button, presses the button and calls startEnding, after which nextState yields the
 * fixed next state.
 */
package states;

import com.dorvitia.game.displayable.ActionButton;
import com.dorvitia.game.displayable.Background;
import com.dorvitia.game.font.Font;
import com.dorvitia.game.states.StateMoving;

import game.Locale;

import java.io.IOException;
import java.io.InputStreamReader;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.media.MediaException;

/**
 * shows the instructions text over the background, with a back button
 */
public class StateInstructions extends StateMoving
{
    private static final String TEXT_PATH = "/text/instructions_he.txt";
    
    private byte next;
    
    private Background background;
    
    private ActionButton backButton;
    
    private String []lines;
    
    
    public StateInstructions(byte type, byte next, Background back, int increase)
    {
        super(type, increase);
        
        this.next = next;
        this.background = back;
        
        backButton = new ActionButton(Locale.getString("BackImage"), ActionButton.CENTER);
    }
    
    
    public void enter() throws IOException, MediaException
    {
        super.enter();
        
        backButton.enter();
        
        // one text line a line of the file
        InputStreamReader reader = new InputStreamReader(getClass().getResourceAsStream(TEXT_PATH), "UTF-8");
        Vector text = new Vector();
        StringBuffer line = new StringBuffer();
        int c;
        // The text is split on '\n' only and each line is trimmed, so a '\r' before the newline
        // goes too. Blank lines stay as empty strings.
        while((c = reader.read()) != -1)
        {
            if(c == '\n')
            {
                text.addElement(line.toString().trim());
                line.setLength(0);
            }
            else
                line.append((char) c);
        }
        // This keeps a last line that has no newline after it, while a trailing newline adds no
        // empty line. For example, "a\nb" gives [a, b] and "a\n" gives [a].
        if(line.length() > 0)
            text.addElement(line.toString().trim());
        reader.close();
        lines = new String[text.size()];
        text.copyInto(lines);
    }
    
    
    public void exit() throws MediaException
    {
        backButton.exit();
        // The next enter rebuilds the lines from the file.
        lines = null;
    }
    
    
    public byte nextState()
    {
        return next;
    }
    
    
    public void render(Graphics g)
    {
        background.render(g);
        for(int i = 0; i < lines.length; i++)
            fontSmall.print(g, offset + HALF_W, i * fontSmall.getH(), lines[i], Font.CENTERED);
        backButton.render(g);
    }
    
    
    public void fire()
    {
        backButton.press();
        startEnding();
    }
    
    
    protected void checkClick(int x, int y)
    {
        // Only a click inside the back button's rectangle counts.
        if(inBounds(x, y, backButton.getX(), backButton.getY(), backButton.getW(), backButton.getH()))
            fire();
    }
}
