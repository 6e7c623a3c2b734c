/*
 * Shows a centred string at a fixed point for time plus twice Game.frameRate of summed deltaTime,
 * and enter restarts that timer.
 */
package com.dorvitia.game.animations;

import com.dorvitia.game.Game;
import com.dorvitia.game.font.Font;

import javax.microedition.lcdui.Graphics;

public final class StaticText extends Animation
{
    private int curTime, maxTime;
    private Point current;
    private String text;

    public StaticText(String text, Point current, int time)
    {
        this.text = text;
        this.current = current;
        maxTime = time + (2 * Game.frameRate);

        done = false;
        curTime = 0;
    }

    public void enter()
    {
        curTime = 0;
        done = false;
    }

    public void update(int deltaTime)
    {
        curTime += deltaTime;
        if(curTime >= maxTime)
        {
            done = true;
            return;
        }
    }

    public void render(Graphics graphics)
    {
        // Draws even after done is set; only update looks at the timer.
        font.print(graphics, current.x, current.y, text, Font.CENTERED);
    }

    public void setText(String text)
    {
        this.text = text;
    }
}
