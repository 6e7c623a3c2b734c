/*
 * Moves an image in a straight line from start towards destination in fixed point, adding a
 * constant step per update and stopping once the summed deltaTime reaches time plus twice
 * Game.frameRate.
 */
package com.dorvitia.game.animations;

import com.dorvitia.game.Game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import net.jscience.math.kvm.MathFP;

public final class Moving extends Animation
{
    private int xFP, yFP;
    private int dxFP, dyFP;
    private int curTime, maxTime;
    private Point start, destination;
    private Image image;

    public Moving(Image image, Point start, Point destination, int time)
    {
        this.image = image;
        this.start = start;
        this.destination = destination;
        maxTime = time + (2 * Game.frameRate);

        enter();
    }

    public void enter()
    {
        xFP = MathFP.toFP(start.x);
        yFP = MathFP.toFP(start.y);

        // The step is distance*frameRate/maxTime and is applied once per call whatever deltaTime
        // is. With distance 100, frameRate 50 and time 400, maxTime is 500 and the step is 10, so
        // updates of 50 move nine times and the image stops at 90.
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
        graphics.drawImage(image, MathFP.toInt(xFP), MathFP.toInt(yFP), 0);
    }
}
