/*
 * Jitters an image vertically by 5 pixels at a rate set by its total time, moving the caller's
 * Point in place, and puts y back to its starting value when the time runs out.
 */
package com.dorvitia.game.animations;

import com.dorvitia.game.Game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Shaking extends Animation
{
    private int maxTime;
    private int currentTime;
    private int currentDelay;
    private int maxDelay;
    private Point position;
    private boolean left;
    private Image img;

    public Shaking(Image img, int time, Point position)
    {
        this.img = img;
        maxTime = time;
        currentTime = 0;
        this.position = position;

        done = false;
        left = false;
        
        // The toggle interval is a fifth of the duration but fills by Game.frameRate per update,
        // not by deltaTime: with time 1000 and frameRate 50 the image toggles on every fourth
        // update.
        maxDelay = time/5;
        currentDelay = 0;
        
    }

    /**
     * Leaves every field as it is, so a finished shake stays done even when a looping sequence
     * calls enter again.
     */
    public void enter()
    {
        
    }

    public void update(int deltaTime)
    {
        if(done)
            return;

        currentTime += deltaTime;
        if(currentTime >= maxTime)
        {
            done = true;
            // end where the shake began
            if(left)
                position.y += 5;
            return;
        }

        boolean change = false;
        
        currentDelay += Game.frameRate;
        
        if(currentDelay >= maxDelay)
        {
            change = true;
            currentDelay = 0;
            
        }
        
        if(!change)
            return;
        
        if(left)
        {
            position.y += 5;
            left = false;
        }
        else
        {
            position.y -= 5;
            left = true;
        }
    }

    public void render(Graphics graphics)
    {
        graphics.drawImage(img, position.x, position.y, 0);
    }
}
