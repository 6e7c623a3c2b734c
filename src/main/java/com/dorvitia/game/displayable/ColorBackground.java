/*
 * Paints a solid fill over the W by H area, then a rounded panel in a second colour inside the
 * rectangle given to the constructor. No resources are loaded, so enter() and exit() do nothing.
 */
package com.dorvitia.game.displayable;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public final class ColorBackground extends Displayable {
    private int color1;
    private int color2;
    private int x;
    private int y;
    private int w;
    private int h;

    public ColorBackground(int color1, int color2, int x, int y, int w, int h) {
        this.color1 = color1;
        this.color2 = color2;
        this.x = x;
        this.y = y;
        this.w = w;
        this.h = h;
    }

    public void enter() throws IOException {

    }

    public void render(Graphics g) {
        g.setColor(color1);
        g.fillRect(0, 0, W, H);
        g.setColor(0);
        // Two black outlines, shifted by 1 and 2 pixels, are drawn before the panel fill. The fill
        // at the same origin as the first outline covers most of it, leaving a dark edge toward
        // the lower right.
        g.drawRoundRect(x + 1, y + 1, w, h, 30, 30);
        g.drawRoundRect(x + 2, y + 2, w, h, 30, 30);
        g.setColor(color2);
        g.fillRoundRect(x + 1, y + 1, w, h, 30, 30);
    }

    public void exit() {

    }
}
