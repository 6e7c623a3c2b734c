package logic;

import com.dorvitia.game.Game;
import com.dorvitia.game.animations.Animation;
import com.dorvitia.game.animations.Point;
import com.dorvitia.game.font.Font;

import javax.microedition.lcdui.Graphics;

import net.jscience.math.kvm.MathFP;

/**
 * Animation that moves two lines of text from a start point to a destination
 */
public final class MovingText extends Animation {

    private Point start;

    /**
     * Position is kept in MathFP fixed point, so fractional steps add up between frames.
     */
    private int xFP;

    private int yFP;

    // could be negative
    private int dxFP;

    private int dyFP;

    private int curTime;

    private Point destination;

    private int maxTime;

    private String line1;

    private String line2;

    /**
     * @param line1 the first line, drawn with the small font
     * @param line2 the second line, drawn below the first one
     * @param start the start position
     * @param destination the end position
     * @param time the duration of the movement
     */
    public MovingText(String line1, String line2, Point start, Point destination, int time) {
        this.line1 = line1;
        this.line2 = line2;
        this.start = start;
        this.destination = destination;
        // maxTime is padded by two frameRate units. It sets both the step size and when the
        // movement ends.
        this.maxTime = time +2*Game.frameRate;
        enter();
    }

    public void enter() {

        xFP = MathFP.toFP(this.start.x);

        this.yFP = MathFP.toFP(this.start.y);

        // The step per update is fixed, whatever timePassed is: distance * frameRate / maxTime.
        // Moving 40 pixels with frameRate 50 and time 500 gives 40*50/600, about 3.3 pixels.
        this.dxFP = MathFP.div(
                        MathFP.mul(MathFP.toFP(this.destination.x - this.start.x), MathFP.toFP(Game.frameRate))
                        , MathFP.toFP(this.maxTime));

        this.dyFP = MathFP.div(
                        MathFP.mul(MathFP.toFP(this.destination.y - this.start.y), MathFP.toFP(Game.frameRate))
                        , MathFP.toFP(this.maxTime));

        // Resets position and time so the same object can be played again.
        this.done = false;
        this.curTime = 0;
    }

    public void update(int timePassed) {

        this.curTime += timePassed;

        // Once done, the position stops advancing and render keeps drawing the last one.
        if(this.curTime >= this.maxTime) {
            this.done = true;
            return;
        }

        this.xFP = MathFP.add(this.xFP, this.dxFP);
        this.yFP = MathFP.add(this.yFP, this.dyFP);
    }

    public void render(Graphics g) {
        fontSmall.print(g, MathFP.toInt(this.xFP), MathFP.toInt(this.yFP), this.line1, Font.CENTERED);
        font.print(g, MathFP.toInt(this.xFP), MathFP.toInt(this.yFP) +fontSmall.getH(), this.line2,
                Font.CENTERED);
    }

    /**
     * Only the second line changes. The first stays as built.
     */
    public void setText(String dest) {
        this.line2 = dest;
    }
}
