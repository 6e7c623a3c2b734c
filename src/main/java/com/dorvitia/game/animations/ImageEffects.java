/*
 * Applies per-pixel effects to a copy of an image's ARGB pixels and draws the result with alpha
 * blending at a fixed position. The five-argument constructor picks an effect by type, works out a
 * per-update amount and prepares the pixels; each update then applies one step and sets done after
 * steps updates. The three-argument constructor instead inverts the colours once and leaves type
 * at -1, so update changes no pixels.
 */
package com.dorvitia.game.animations;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageEffects extends Animation {

    int[]imageData;
    int width, height, alpha,steps;
    int currentStep = 0;
    int x, y;
    int stepSize;
    byte type = -1;
    Random r = new Random();
    public static final byte ANIMATION_DISOLVE_OUT = 0;
    public static final byte ANIMATION_FADE_OUT = 1;
    public static final byte ANIMATION_FADE_IN = 2;
    public static final byte ANIMATION_WIPE_TOP_TO_BOTTOM = 3;
    public static final byte STATIC_ALPHA_CHANGE = 4;

    public ImageEffects(Image img, int x, int y) {
        this.x = x;
        this.y = y;
        getRGB(img);

        // invert the colours
        for(int i = 0;i < imageData.length;++i)
        {

            int a =(imageData[i] >> 24) & 0xff;

            int r =(imageData[i] >> 16) & 0xff;
            int g =(imageData[i] >> 8) &0xff;
            int b=imageData[i] & 0xff;

            r = 255 - r;
            g = 255 - g;
            b = 255 - b;

            imageData[i] = (a << 24) | (r << 16) | (g << 8) | b;
        }
    }
    
    public ImageEffects(Image img, int steps, byte type,int x, int y) {
        this.x = x;
        this.y = y;

        this.steps = steps;

        this.type = type;

        getRGB(img);

        switch (type) {
            case ANIMATION_DISOLVE_OUT:
                // Pixels cleared per update; a 40x30 image over 12 steps clears 100 each time.
                stepSize = imageData.length / steps;
                break;
            case ANIMATION_FADE_OUT:
                // Adding 1 makes steps updates remove at least the full 255 of alpha: with 10
                // steps the amount is 26, and the last subtraction is clamped at 0.
                stepSize = ((0xff) / steps) + 1;
                break;
            case ANIMATION_FADE_IN:
           
                // Fully transparent pixels are skipped here and in update, so they stay invisible,
                // while every other pixel starts at alpha 1 and rises by stepSize per update,
                // capped at 255.
                for (int i = 0; i < imageData.length; i++) {
                    int a =(imageData[i] >> 24) & 0xff;
                    if (a ==0 )
                        continue;

                    int color = imageData[i] & 0x00ffffff;

                    color += (a = 1) << 24;


                   imageData[i] = color;
                }
                stepSize = ((0xff) / steps) + 1;

                break;
            case ANIMATION_WIPE_TOP_TO_BOTTOM:
                // Rows cleared per update, rounded up so the last step reaches the bottom: height
                // 30 over 4 steps gives 7, which is raised to 8.
                stepSize = (height) / steps;
               
                if(stepSize*steps < height)
                        stepSize++;


                break;
            case STATIC_ALPHA_CHANGE:
         
                for (int i = 0; i < imageData.length; i++) {
                    int a =(imageData[i] >> 24) & 0xff;
                    if (a ==0 )
                        continue;

                    int color = imageData[i] & 0x00ffffff;

                    // Here steps doubles as the fixed alpha, so only its low 8 bits survive the
                    // shift, and update just counts steps for this type.
                    color += (a = steps) << 24;

                   imageData[i] = color;
                }

                break;
        }

    }

    public void enter() {
    }

    /**
     * Pixels are stored row by row with scanlength width, so pixel (px, py) sits at py*width+px,
     * the layout the wipe relies on.
     */
    public void getRGB(Image img) {
        width = img.getWidth();
        height =  img.getHeight();
        imageData = new int[width * height];
        img.getRGB(imageData, 0, width, 0, 0, width, height);
    }

    public void update(int deltaTime) {
        if(done)
            return;

        switch (type) {
            case ANIMATION_DISOLVE_OUT:

                int maxCount = 0;
                for (int i = 0; i < stepSize; i++) {
                    maxCount++;
                    // Caps the random picks, misses included, at five times stepSize, so a nearly
                    // empty image cannot keep this loop running.
                    if (maxCount == stepSize*5) {

                        break;
                    }

                    int rand = Math.abs(r.nextInt() % imageData.length);

                    // A pixel that is already 0 counts as cleared, so the pick is retried without
                    // using up one of the stepSize clears.
                    if (imageData[rand] != 0) {

                        imageData[rand] = 0;

                    } else {
                        i--;
                    }

                }

                break;
            case ANIMATION_FADE_OUT:

                for (int i = 0; i < imageData.length; i++) {
                    int a = (imageData[i] >> 24) & 0xff;
                    int color = imageData[i] & 0x00ffffff;
                    a -= stepSize;
                    if (a < 0) {
                        a = 0;
                    }

                    color += (a << 24);

                    imageData[i] = color;
                }
                break;
            case ANIMATION_FADE_IN:
           
                for (int i = 0; i < imageData.length; i++) {
                    int a =(imageData[i] >> 24) & 0xff;
                    if (a ==0 )
                        continue;

                    int color = imageData[i] & 0x00ffffff;

                    a += stepSize;
                    if (a > 255) {
                        a = 255;
                    }

                    color += (a) << 24;

                   imageData[i] = color;
                }
                break;
            case ANIMATION_WIPE_TOP_TO_BOTTOM:

                // Clears stepSize whole rows starting at row currentStep*stepSize; a value of 0
                // has zero alpha and draws as transparent, and the bound check stops the
                // rounded-up last band at the array's end.
                int start = currentStep*width *stepSize ;
                for (int j = start; j < start+width*stepSize; j++) {
                    if(j<imageData.length )
                        imageData[j] =0;
                }
                
                break;
        }

        currentStep++;

        if (currentStep == steps) {
            done = true;
        }

    }

    public void render(Graphics graphics) {
        // Draws the current pixels even after done is set.
        graphics.drawRGB(imageData, 0, width, x, y, width, height, true);
    }
}
