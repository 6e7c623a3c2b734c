/*
 * Plays child animations one after another, updating and drawing only the current child, then
 * either stops after the last child or restarts the whole sequence when looping.
 */
package com.dorvitia.game.animations;

import javax.microedition.lcdui.Graphics;

public final class Composed extends Animation
{
    private Animation[] animations;
    private boolean loop;
    private int current;

    public Composed(Animation[] animations, boolean loop)
    {
        this.animations = animations;
        this.loop = loop;

        this.done = false;
        current = 0;
    }

    public void enter()
    {
        // Resetting the index and every child lets a looping sequence replay each child from its
        // start.
        current = 0;

        for(int i = 0; i < animations.length; i++)
            animations[i].enter();
    }

    public void update(int deltaTime)
    {
        if(done)
            return;

        // At most one child is passed per update, and the newly current child is updated in this
        // same call.
        if(animations[current].isDone())
            current++;

        if(current >= animations.length)
        {
            if(!loop)
            {
                done = true;
                return;
            }
            else
            {
                enter();
            }
        }

        animations[current].update(deltaTime);
    }

    public void render(Graphics graphics)
    {
        if(done)
            return;

        animations[current].render(graphics);
    }
}
