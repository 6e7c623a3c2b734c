/*
 * Draws a full image as the screen backdrop. The image comes from a fixed default resource or a
 * caller-given path, is loaded in enter() and released in exit().
 */
package com.dorvitia.game.displayable;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Background extends Displayable {

    private static final String PATH = "/images/back.jpg";
    private Image imgBack;
    private String path;

    public Background() {
        path = PATH;
    }

    public Background(String path) {
        this.path = path;
    }

    public void enter() throws IOException {
        imgBack = Image.createImage(path);
    }

    public void render(Graphics g) {
        // The image's top-left corner sits at the origin; anchor 0 is treated as TOP|LEFT.
        g.drawImage(imgBack, 0, 0, 0);
    }

    public void exit() {
        imgBack = null;
    }
}
