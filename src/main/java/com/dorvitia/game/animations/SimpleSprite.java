/*
 * Sprite that advances to its next frame after a fixed number of update calls rather than after a
 * span of time.
 */
package com.dorvitia.game.animations;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public  class SimpleSprite extends Sprite
{

    private int factorToChange;
    private int count;
    
    public SimpleSprite(Image image,int w,int h,int x,int y,int factorToChange)
    {
        super(image, w, h);
        this.factorToChange = factorToChange;
        this.setPosition(x, y);
        this.count = 0;
    }
    
    public void update()
    {
        this.count++;
        
        // The frame changes every factorToChange+1 calls; with 3 it changes on every fourth call.
        if(count > this.factorToChange)
        {
            count = 0;
            nextFrame();
        }
    }

   
    
    
}
