/*
 * Draws an on-screen soft-key button from a two-frame image strip, anchored to the bottom edge.
 * Construction only records the type or custom path and the placement. enter() loads the image,
 * builds the sprite and positions it. press() and drop() switch between the frames, and exit()
 * releases both objects. Calling render or any getter before enter(), or after exit(),
 * dereferences a null sprite or image.
 */
package com.dorvitia.game.displayable;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class ActionButton extends Displayable {
    public final static byte BACK = 1;
    public final static byte OK = 2;
    public final static byte PAUSE = 3;
    public final static byte SPECIAL = 0;

    public final static byte LEFT = 0;
    public final static byte RIGHT = 1;
    public final static byte CENTER = 2;
    /**
     * type picks the image in enter() (SPECIAL means the caller-supplied path), and position is
     * one of LEFT, RIGHT or CENTER.
     */
    private byte type, position;
    private Image image;
    private Sprite sprite;
    private String path;

    public ActionButton(byte type, byte position) {
        this.type = type;
        this.position = position;
    }


    public ActionButton(String path, byte position) {
        type = SPECIAL;
        this.position = position;
        this.path = path;
    }

    public void enter() throws IOException {
        switch (type) {
            case SPECIAL:
                image = Image.createImage(path);
                break;
            case BACK:
                image = Image.createImage("/images/back_button.png");
                break;
            case OK:
                image = Image.createImage("/images/ok_button.png");
                break;
            case PAUSE:
                image = Image.createImage("/images/pause_button.png");
                break;
        }

        // Each frame is half the image width, so the strip holds frame 0 (released) on the left
        // and frame 1 (pressed) on the right.
        sprite = new Sprite(image, image.getWidth() / 2, image.getHeight());
        switch (position) {
            case LEFT -> sprite.setPosition(0, H - image.getHeight());
            // Subtracting half the image width places the single visible frame flush against the
            // right edge.
            case RIGHT -> sprite.setPosition(W - image.getWidth() / 2, H - image.getHeight());
            // A quarter of the image width is half of one frame, so this centres the frame. For
            // example, an 80-pixel strip gives x = HALF_W - 20.
            case CENTER -> sprite.setPosition(HALF_W - image.getWidth() / 4, H - image.getHeight());
        }
        // New sprites start in the released frame.
        drop();
    }

    public void render(Graphics g) {
        sprite.paint(g);
    }

    public void exit() {
        image = null;
        sprite = null;
    }

    public int getH() {
        // This is the full image height, which equals the frame height because frames are split
        // only horizontally.
        return image.getHeight();
    }

    public int getW() {
        // The sprite width is one frame, half the loaded image width.
        return sprite.getWidth();
    }

    public int getX() {
        return sprite.getX();
    }

    public int getY() {
        return sprite.getY();
    }

    public void press() {
        sprite.setFrame(1);
    }

    public void drop() {
        sprite.setFrame(0);
    }
}
