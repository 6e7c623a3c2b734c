/*
 * Wraps a monospace platform font, drawing text as a black drop shadow with white text on top.
 */
package com.dorvitia.game.font;

import javax.microedition.lcdui.Graphics;

public final class J2MEFont implements Font {

    private javax.microedition.lcdui.Font font;

    public J2MEFont(int size, int style
    ) {
        font = javax.microedition.lcdui.Font.getFont(javax.microedition.lcdui.Font.FACE_MONOSPACE, style, size);
    }

    public void print(Graphics g, int x, int y, String text, byte position) throws IllegalArgumentException {
        if (text == null) return;
        int pos = 0;
        // Alignment maps to platform anchors, and any value other than CENTERED or LEFT becomes
        // RIGHT.
        if (position == Font.CENTERED) {
            pos = Graphics.HCENTER;
        } else if (position == Font.LEFT) {
            pos = Graphics.LEFT;
        } else {
            pos = Graphics.RIGHT;
        }

        g.setFont(font);
        g.setColor(0);
        // The shadow is drawn 2 pixels right and down first, so the white pass covers it except at
        // the lower-right edges. The font and colour stay set on g afterward.
        g.drawString(text, x + 2, y + 2, Graphics.TOP | pos);
        g.setColor(0xFFFFFF);
        g.drawString(text, x, y, Graphics.TOP | pos);
    }

    public int getW() {
        // Width reports the font height as well, giving a square per-character estimate.
        return font.getHeight();
    }

    public int getH() {
        return font.getHeight();
    }
}
