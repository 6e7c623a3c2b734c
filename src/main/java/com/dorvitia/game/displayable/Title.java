/*
 * Draws a title image centred horizontally near the top edge. The image is loaded in enter() and
 * released in exit(), and getH() is only valid in between.
 */
package com.dorvitia.game.displayable;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Title extends Displayable {

    private static final int OFFSET_Y = 5;
    private String path;
    private Image image;
    private int x;

    public Title(String path) {
        this.path = path;
    }

    public void enter() throws IOException {
        image = Image.createImage(path);
        // Centres the image. A 100-pixel-wide title gives x = HALF_W - 50.
        x = HALF_W - image.getWidth() / 2;
    }

    public void render(Graphics g) {
        g.drawImage(image, x, OFFSET_Y, 0);
    }

    public void exit() {
        image = null;
    }

    public int getH() {
        return image.getHeight();
    }
}
