/*
 * A menu that slides up from the bottom of the screen and shows its items right-aligned over a
 * background image; the user picks one by key or by touch. init starts the slide and makes every
 * item available. setNotAvailable hides an item and lowers the goal so the menu still ends flush
 * with the bottom. startEnding slides the menu back down until isDone. GOAL_Y and INCREASE_Y are
 * static, so all menus share them, and init and startEnding each flip the step's sign, so the two
 * calls must alternate.
 */
package states.play;

import com.dorvitia.game.displayable.Displayable;
import com.dorvitia.game.font.Font;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class DropDownMenu extends Displayable
{ 
    protected static int GOAL_Y = 0;
    protected static int INCREASE_Y = 10;
 
    protected static final byte STATE_NORMAL = 0;
    protected static final byte STATE_MOVING = 1;
    protected static final byte STATE_EXITING = 2;
    
    protected byte state = STATE_NORMAL;
    
    protected String []items;
    protected boolean []available;
    
    protected int y;
  
    protected byte selected;
    
    protected boolean done;
   
    protected Image imgBack;
    
    
    public DropDownMenu(String []items) throws IOException
    {
        this.items = items;
        
        imgBack = Image.createImage("/images/game/dropdown_back.png");
        
        // Java starts every entry as false, so nothing is drawn or selectable until init runs.
        available = new boolean[items.length];
    }
    
    
    public void enter() throws IOException
    {
    }
  
    
    public void setNotAvailable(int item)
    {
        available[item] = false;
        
        int count = 0;
        for(int i = 0; i < items.length; i++)
            if(available[i]) count++;
        
        // For example, with H 320, font height 20 and four items, the goal is 240; hiding one item
        // makes it 260. This must come after init, because init makes every item available again.
        GOAL_Y = H - font.getH() * count;
    }
    
    
    public void init()
    {
        state = STATE_MOVING;
        
        GOAL_Y = H - font.getH() * items.length;
        y = H;
        selected = 0;
        // The first init turns 10 into -10, so y falls from H and the menu rises.
        INCREASE_Y *= -1;
        
        done = false;
        
        for(int i = 0; i < available.length; i++)
            available[i] = true;
    }
    
    
    public void exit()
    {
    }
    
    
    public void update() throws IOException
    {
        if(state != STATE_NORMAL)
        {
            y += INCREASE_Y;
            
            // y moves in whole steps and is never clamped, so it can stop a few pixels past the
            // goal.
            if(state == STATE_MOVING && y <= GOAL_Y)
                state = STATE_NORMAL;
            else if(state == STATE_EXITING && y >= GOAL_Y)
                done = true;
        }
    }
    
    
    public void render(Graphics g)
    {
        g.drawImage(imgBack, W - imgBack.getWidth(), y , 0);
        
        g.setColor(0xFFFF00);
        int count = 0;
        for(int i = 0 ; i < items.length; i++)
        {
            // The highlight goes on row count, the row where the next visible item is drawn.
            if(i == selected)
                g.fillRect(W - imgBack.getWidth(), y + count * font.getH(), imgBack.getWidth(), font.getH());
            if(available[i])
            {
                font.print(g, W, y + (count++) * font.getH(), items[i], Font.RIGHT);
            }
        }
    }
   
    
    public void up()
    {
        selected--;
        if(selected < 0) 
            selected = (byte)(items.length - 1);
        // The loop skips hidden items and wraps around, so at least one item must be available or
        // it never ends.
        while(!available[selected])
        {
            selected--;
            if(selected < 0)
                selected = (byte)(items.length - 1);
        }
    }
    
    
    public void down()
    {
        selected++;
        if(selected >= items.length)
            selected = 0;
        while(!available[selected])
        {
            selected++;
            if(selected >= items.length)
                selected = 0;
        }
    }
    
    
    public byte getSelected()
    {
        return selected;
    }
    
    
    public void startEnding()
    {
        // This guard stops repeated calls from flipping the step back.
        if(state == STATE_EXITING) return;
        state = STATE_EXITING;
        INCREASE_Y *= -1;
        GOAL_Y = H;
    }
     
    
    public boolean isDone()
    {
        return done;
    }
  
    
    public boolean checkClick(int lx, int ly)
    {
        int count = 0;
        // Rows count only visible items. For example, if item 1 is hidden, a click on the second
        // row selects item 2.
        for(byte i = 0 ; i < items.length; i++)
            if(!available[i]) continue;
            else 
            {
                if(inBounds(lx, ly, W - imgBack.getWidth(), y + count * font.getH(), imgBack.getWidth(), font.getH()))
                {
                    System.out.println(i);
                    selected = i;
                    return true;
                }
                count++;
            }
        return false;
    }
}
