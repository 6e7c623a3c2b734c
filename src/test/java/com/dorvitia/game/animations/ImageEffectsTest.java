/*
 * Checks that a dissolve-out effect over a fully transparent 4x4 image still reports done once it
 * has had as many updates as the steps it was given.
 */
package com.dorvitia.game.animations;

import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Image;

import org.junit.Test;

public class ImageEffectsTest {

    @Test
    public void dissolvingATransparentImageEndsAfterItsSteps() {
        Image clear = new Image() {
            public int getWidth() {
                return 4;
            }

            public int getHeight() {
                return 4;
            }

            // Leaving the buffer untouched makes every pixel 0, alpha included.
            public void getRGB(int[] rgb, int offset, int scan, int x, int y, int w, int h) {} // all 0
        };
        ImageEffects dissolve = new ImageEffects(clear, 2, ImageEffects.ANIMATION_DISOLVE_OUT, 0, 0);
        // Two updates, one for each of the 2 steps passed to the constructor.
        dissolve.update(60);
        dissolve.update(60);
        assertTrue(dissolve.isDone());
    }
}
