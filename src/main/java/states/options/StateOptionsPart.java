/*
 * One page of the options screen. It slides its option buttons in from the left and passes the
 * arrow keys to them. When the page ends it records which state comes next. The right and left
 * actions, and the next and previous buttons, pick the neighbour page ids given at construction,
 * while fire and the back button pick -1. The shared background and title are entered, rendered
 * and exited along with the page.
 */
package states.options;

import com.dorvitia.game.buttons.Buttons;
import com.dorvitia.game.displayable.ActionButton;
import com.dorvitia.game.displayable.Background;
import com.dorvitia.game.displayable.Title;
import com.dorvitia.game.states.StateMoving;

import game.Locale;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.MediaException;

public class StateOptionsPart extends StateMoving
{
    /**
     * This is set only when the page ends, to next, prev or -1, and nextState() returns it.
     */
    private byte nextState;
    private byte next;
    private byte prev;
   
    private Background background;
    private Title title;
     
    private ActionButton backButton;
    private ActionButton nextButton;
    private ActionButton prevButton;
    private Buttons     buttons;
    
    
    public StateOptionsPart(byte state, byte prev, byte next, int increase, Image imgButtonShadow, Background background, Title title, Buttons buttons) throws IOException
    {
        super(state, increase);
          
        this.next = next; 
        this.prev = prev;
        
        this.title = title;
        this.background = background;
      
        backButton = new ActionButton(Locale.getString("BackImage"), ActionButton.CENTER);  
        nextButton = new ActionButton(Locale.getString("NextImage"), ActionButton.RIGHT);
        prevButton = new ActionButton(Locale.getString("PrevImage"), ActionButton.LEFT);
        
        this.buttons = buttons;
    }
    
    
    public void enter() throws IOException, MediaException
    {
        super.enter();
      
        done    = false;
          
        title.enter();
        backButton.enter();
        nextButton.enter();
        prevButton.enter();
        // The buttons start one screen width off the left edge, 10 pixels below the title, and
        // move right while the page slides.
        buttons.enter(-W, title.getH() + 10);
        background.enter();
    }
    
    
    public void exit() throws MediaException
    {
        title.exit();
        backButton.exit();
        nextButton.exit();
        prevButton.exit();
        buttons.exit();
        background.exit();
    }
    
    
    public void update(int time) throws IOException, MediaException
    {     
        // While the inherited state is not STATE_NORMAL, each update shifts the buttons by
        // increase along x. For example, with increase 20 and W 240, twelve updates bring them
        // from -240 to 0.
        if(state != STATE_NORMAL)
            buttons.updatePosition(increase, 0);
        
        super.update(time);
    }
    
    
    public byte nextState()
    {
        return nextState;
    }
    
    
    public void render(Graphics g)
    {
        background.render(g);
        title.render(g);
        buttons.render(g);
        backButton.render(g);
        nextButton.render(g);
        prevButton.render(g);
    }
    
    
    public void moveUp()
    {
        buttons.moveUp();
    }
    
    
    public void moveDown()
    {
        buttons.moveDown();
    }
    
    
    public void moveLeft()
    {
        buttons.left();
    }
    
    
    public void moveRight()
    {
        buttons.right();
    }
    
    
    /**
     * Unlike the page actions, this ends with -1 instead of a page id.
     */
    public void fire()
    {
        startEnding();
        nextState = -1;
        backButton.press();
    }
     
    
    protected void moveRightAction()
    {
        startEnding();
        nextButton.press();
        nextState = next;
    }
    
    
    protected void moveLeftAction()
    {
        startEnding();
        prevButton.press();
        nextState = prev;
    }
    
    
    /**
     * Each area is tested on its own, so a click that lands in several areas triggers each of
     * them. A hit on an option button acts like the right key.
     */
    protected void checkClick(int x, int y)
    {
        
        if(buttons.checkButton(x, y))
            moveRight();
        
        if(inBounds(x, y, backButton.getX(), backButton.getY(), backButton.getW(), backButton.getH()))
            fire();
        
        if(inBounds(x, y, prevButton.getX(), prevButton.getY(), prevButton.getW(), prevButton.getH()))
            moveLeftAction();
        
        if(inBounds(x, y, nextButton.getX(), nextButton.getY(), nextButton.getW(), nextButton.getH()))
            moveRightAction();
    }
}
