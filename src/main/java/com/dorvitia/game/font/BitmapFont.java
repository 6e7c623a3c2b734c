/*
 * Draws fixed-width text from an atlas laid out as a grid with 16 cells per row. A character's
 * code minus offset selects its cell, and each cell is trimmed by spaceW and spaceH before
 * drawing. Every character advances by w - spaceW.
 */
package com.dorvitia.game.font;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BitmapFont implements Font {

    protected int w;

    protected int h;

    protected int spaceW;

    protected int spaceH;

    protected boolean upperCase;

    protected Image img;

    protected int offset;

    public BitmapFont(int w, int h, int spaceW, int spaceH, Image img, boolean upperCase) {
        this.w = w;
        this.h = h;
        this.spaceW = spaceW;
        this.spaceH = spaceH;
        this.img = img;
        this.upperCase = upperCase;
        if (upperCase) {
            // Uppercase atlases begin at character code 64, others at code 32, so the first grid
            // cell maps to that code.
            offset = 64;
        } else {
            offset = 32;
        }
    }

    public void print(Graphics g, int x, int y, String name, byte position) throws IllegalArgumentException {
        // The total width is the character count times the trimmed cell width. It is halved for
        // CENTERED, zeroed for LEFT, and kept whole otherwise, so right-aligned text ends at x.
        int SIZE = name.length() * (this.w - spaceW);
        switch (position) {
            case Font.CENTERED -> SIZE = SIZE / 2;
            case Font.LEFT -> SIZE = 0;
        }

        for (int i = 0; i < name.length(); i++) {
            final int val = name.charAt(i) - offset;
            // For example, with offset 32, 'A' (65) gives index 33, which is column 1, row 2.
            final int px = val % 16;
            final int py = val / 16;
            // The source region starts spaceW and spaceH inside the cell, so the cell's leading
            // margin is skipped.
            g.drawRegion(img, px * this.w + spaceW, py * this.h + spaceH, this.w - spaceW, this.h - spaceH, 0, x - SIZE + i * (this.w - spaceW), y, Graphics.TOP | Graphics.LEFT);
        }
    }

    /**
     * Draws a character array left-aligned from x with no alignment shift.
     */
    public void print(Graphics g, int x, int y, char[] name) throws IllegalArgumentException {
        for (int i = 0; i < name.length; i++) {
            final int val = name[i] - offset;
            final int px = val % 16;
            final int py = val / 16;
            g.drawRegion(img, px * this.w + spaceW, py * this.h + spaceH, this.w - spaceW, this.h - spaceH, 0, x + i * (this.w - spaceW), y, Graphics.TOP | Graphics.LEFT);
        }
    }

    public int getW() {
        return w - spaceW;
    }

    public int getH() {
        return h - spaceH;
    }
}
