/*
 * Slides a pause menu's button list in from the left, then slides it out to the right. The menu is
 * drawn over a caller-supplied background under a title and a back button. enter() loads the
 * parts, show() marks the menu visible and resets the slide. update() advances the slide each
 * tick, and startEnding() begins the exit slide that eventually clears the visible flag. Input
 * methods pass straight through to the Buttons instance.
 */
package com.dorvitia.game.displayable;

import com.dorvitia.game.buttons.Buttons;
import com.dorvitia.game.states.State;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public final class MenuPopup extends Displayable {
    private static final String TITLE_PATH = "/images/title_pause.png";
    /**
     * MAX_OFFSET is static, so it is shared by every MenuPopup. It is the offset at which the
     * current slide stops.
     */
    protected static int MAX_OFFSET = 0;
    protected static final byte INCREASE_X = 30;
    protected static final byte STATE_NORMAL = 0;
    protected static final byte STATE_MOVING = 1;
    protected static final byte STATE_EXITING = 2;
    protected int offset = 0;
    protected byte state = STATE_NORMAL;
    private boolean isShow = false;
    private Background background;
    private Title title;
    private ActionButton backButton;
    private Buttons buttons;

    public MenuPopup(Buttons buttons, Background background) throws IOException {
        this.background = background;
        title = new Title(TITLE_PATH);
        backButton = new ActionButton(ActionButton.BACK, ActionButton.RIGHT);
        this.buttons = buttons;
        isShow = false;
    }

    public void enter() throws IOException {
        isShow = false;
        title.enter();
        backButton.enter();
        // The buttons start one full width off-screen to the left, below the title at twice its
        // height.
        buttons.enter(-State.W, title.getH() * 2);
    }

    public void init() {
        offset = 0;
        state = STATE_MOVING;
        // Starting at -W means the slide-in reaches MAX_OFFSET 0 after ceil(W/30) updates. For
        // example, W = 240 takes 8 ticks.
        offset = -State.W;
        MAX_OFFSET = 0;
        buttons.setPosition(-State.W, title.getH() * 2);
        backButton.drop();
    }

    public void exit() {
        title.exit();
        backButton.exit();
        buttons.exit();
    }


    public void update() throws IOException {
        if (state != STATE_NORMAL) {
            // Buttons and offset move by the same 30 pixels, so offset tracks how far the buttons
            // have travelled.
            buttons.updatePosition(INCREASE_X, 0);
            offset += INCREASE_X;
            if (offset >= MAX_OFFSET) {
                // Reaching the target while sliding in stops movement. Reaching it while exiting
                // hides the menu, though state stays EXITING.
                if (state == STATE_MOVING) {
                    state = STATE_NORMAL;
                }
                else
                {
                  isShow= false;
                }
            }
        }
    }

    public void render(Graphics g) {
        background.render(g);
        title.render(g);
        buttons.render(g);
        backButton.render(g);
    }

    public void show() {
        isShow = true;
        init();
    }

    public void hide() {
        isShow = false;
    }

    public boolean isShown() {
        return isShow;
    }

    public void up() {
        buttons.moveUp();
    }

    public void down() {
        buttons.moveDown();
    }

    public void fire() {
        buttons.fire();
    }

    public byte getCurOption() {
        return buttons.getCurOption();
    }

    public void startEnding() {
        state = STATE_EXITING;
        // From offset about 0 the exit needs another W/30 updates. With W = 240, eight more ticks
        // bring offset to 240 and hide the menu.
        MAX_OFFSET = State.W;
        backButton.press();
    }

    public boolean checkClick(int x, int y) {
        return buttons.checkButton(x, y);
    }
}
