/*
 * Text renderer contract: print at a point with CENTERED, LEFT or RIGHT alignment, plus glyph
 * dimensions.
 */
package com.dorvitia.game.font;

import javax.microedition.lcdui.Graphics;

public interface Font {
    byte CENTERED = 0;
    byte LEFT = 1;
    byte RIGHT = 2;

    void print(Graphics g, int x, int y, String name, byte position) throws IllegalArgumentException;

    int getH();

    int getW();
}
