/*
 * Draws a horizontal bar that fills in equal steps until a goal count is reached, using MathFP
 * fixed-point arithmetic so fractional step widths accumulate without drift.
 */
package com.dorvitia.game.displayable;

import javax.microedition.lcdui.Graphics;

import net.jscience.math.kvm.MathFP;

public final class ProgressBar extends Displayable {

    private static final int COLOR_LINE = 0;
    private static final int COLOR_BAR = 0xFFFFFF;
    private int currentFP;
    private int increaseFP;
    private int x, y, w, h;

    public ProgressBar(int x, int y, int w, int h, int goal) {
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
        // Each step is w/goal in fixed point. For example, w = 100 and goal = 3 gives about 33.33
        // per step, so three increase() calls reach the full 100.
        increaseFP = MathFP.div(MathFP.toFP(w), MathFP.toFP(goal));
    }

    public void enter() {
        currentFP = MathFP.toFP(0);
    }

    public void render(Graphics g) {
        g.setColor(COLOR_LINE);
        g.fillRect(x, y, w, h);
        g.setColor(COLOR_BAR);
        // The filled length is truncated to whole pixels from the running fixed-point total.
        g.fillRect(x, y, MathFP.toInt(currentFP), h);
        g.setColor(COLOR_LINE);
        g.drawRect(x, y, w, h);
    }

    public void exit() {
    }

    public void increase() {
        currentFP = MathFP.add(currentFP, increaseFP);
    }
}
