/*
 * Draws proportional text from a single-row atlas with fixed-size cells. A resource file lists one
 * glyph width per line, up to 223 entries, indexed by character code minus offset. print() sums
 * these widths to align the text, then draws each glyph from its cell.
 */
package com.dorvitia.game.font;

import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class BitmapFontLinear implements Font {

    private byte[] WIDTH;
    private int w;
    private int h;
    private int offset;
    private Image img;

    public BitmapFontLinear(int w, int h, Image img, String text, int offset) {
        this.w = w;
        this.h = h;
        this.offset = offset;
        this.img = img;
        InputStream is = getClass().getResourceAsStream(text);
        WIDTH = new byte[223];
        try {
            StringBuffer sb = new StringBuffer();
            int chr, i = 0;
            // Carriage returns are skipped, and each newline commits the collected digits as the
            // next width. A final value without a trailing newline is not stored.
            while ((chr = is.read()) != -1) {
                if (chr != '\n') {
                    if (chr != '\r') {
                        sb.append((char) chr);
                    }
                } else {
                    WIDTH[i] = (byte) Integer.parseInt(sb.toString());
                    sb.delete(0, sb.length());
                    i++;
                }

            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                is.close();
            } catch (Exception ignored) {
            }
        }
    }


    public void print(Graphics g, int x, int y, String name, byte position) throws IllegalArgumentException {
        int px = x;
        int SIZE = 0;
        if (name == null) return;

        for (int i = 0; i < name.length(); i++) {
            final int val = name.charAt(i) - offset;
            System.out.println(val);
            // The first pass measures the string so the alignment shift is known before drawing.
            SIZE += WIDTH[val];
        }

        switch (position) {
            // LEFT removes the shift and CENTERED halves it. Any other value shifts by the full
            // width, so the text ends at x.
            case Font.CENTERED -> SIZE = SIZE / 2;
            case Font.LEFT -> SIZE = 0;
        }

        for (int i = 0; i < name.length(); i++) {
            final int val = name.charAt(i) - offset;
            // Each glyph's cell starts at index times w. For example, offset 32 and 'A' gives cell
            // x = 33·w. Two extra pixels beyond the glyph width are copied, while the pen still
            // advances by the width alone.
            g.drawRegion(img, val * w, 0, WIDTH[val] + 2, h, 0, px - SIZE, y, Graphics.TOP | Graphics.LEFT);
            px += WIDTH[val];
        }
    }

    public int getW() {
        return w;
    }

    public int getH() {
        return h;
    }
}
