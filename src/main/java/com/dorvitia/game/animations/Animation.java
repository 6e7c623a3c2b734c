/*
 * Base for timed effects: enter resets, update advances by elapsed time, render draws, and isDone
 * reads the done flag subclasses set.
 */
package com.dorvitia.game.animations;

import com.dorvitia.game.Utils;

import javax.microedition.lcdui.Graphics;

public abstract class Animation extends Utils
{
    protected boolean done;

    public abstract void enter();

    public abstract void update(int deltaTime);

    public abstract void render(Graphics graphics);

    public boolean isDone()
    {
        return done;
    }
}
