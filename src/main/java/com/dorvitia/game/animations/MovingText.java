/*
 * Slides a string, centred by the inherited font, in a straight line from start towards
 * destination in fixed point. Each update adds a constant step until the summed deltaTime reaches
 * time plus twice Game.frameRate.
 */
package com.dorvitia.game.animations;

import com.dorvitia.game.Game;
import com.dorvitia.game.font.Font;

import javax.microedition.lcdui.Graphics;

import net.jscience.math.kvm.MathFP;

public final class MovingText extends Animation
{
    private int xFP, yFP;
    private int dxFP, dyFP;
    private int curTime, maxTime;
    private Point start, destination;
    private String text;

    public MovingText(String text, Point start, Point destination, int time)
    {
        this.text = text;
        this.start = start;
        this.destination = destination;
        maxTime = time + (2 * Game.frameRate);

        enter();
    }

    public void enter()
    {
        xFP = MathFP.toFP(start.x);
        yFP = MathFP.toFP(start.y);

        // The step depends on the number of calls, not on deltaTime: distance 60, frameRate 30 and
        // time 240 give a maxTime of 300 and a step of 6.
        dxFP = MathFP.div(MathFP.mul(
                MathFP.toFP(destination.x - start.x),
                MathFP.toFP(Game.frameRate)),
                MathFP.toFP(maxTime));
        dyFP = MathFP.div(MathFP.mul(
                MathFP.toFP(destination.y - start.y),
                MathFP.toFP(Game.frameRate)),
                MathFP.toFP(maxTime));

        done = false;
        curTime = 0;
    }

    public void update(int deltaTime)
    {
        curTime += deltaTime;
        if(curTime >= maxTime)
        {
            done = true;
            return;
        }

        xFP = MathFP.add(xFP, dxFP);
        yFP = MathFP.add(yFP, dyFP);
    }

    public void render(Graphics graphics)
    {
        font.print(graphics, MathFP.toInt(xFP), MathFP.toInt(yFP), text, Font.CENTERED);
    }

    /**
     * Replaces the text without touching position or timer, so the slide carries on with the new
     * string.
     */
    public void setText(String text)
    {
        this.text = text;
    }
}
