/*
 * Lifecycle base for screen elements: enter() loads, render() draws each frame, exit() releases.
 */
package com.dorvitia.game.displayable;

import com.dorvitia.game.Utils;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public abstract class Displayable extends Utils {
    public abstract void enter() throws IOException;

    public abstract void render(Graphics g);

    public abstract void exit();
}
