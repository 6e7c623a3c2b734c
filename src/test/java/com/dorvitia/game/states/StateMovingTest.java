/*
 * Checks that a StateMoving screen whose width is not a multiple of its slide step still settles
 * exactly in place, and then finishes sliding out.
 */
package com.dorvitia.game.states;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Graphics;

import org.junit.Test;

public class StateMovingTest {

    /** a screen that slides as the menus do: its buttons move by the step, then the offset does */
    private static class Sliding extends StateMoving {
        int buttonsX;

        Sliding() {
            super((byte) 0, 0);
        }

        /**
         * Moves the buttons by increase on every update made while sliding, before the base class
         * advances its state.
         */
        public void update(int delta) throws java.io.IOException, javax.microedition.media.MediaException {
            if (state != STATE_NORMAL)
                buttonsX += increase;
            super.update(delta);
        }

        public void render(Graphics g) {}

        public void exit() {}

        public byte nextState() {
            return 0;
        }
    }

    @Test
    public void aWidthThatIsNoMultipleOfTheStepSlidesInAndOut() throws Exception {
        // 300 is not a multiple of the 40-pixel step (300 / 40 = 7.5). The buttons, starting at
        // -300, can therefore end at exactly 0 only if the slide fits its steps to the width.
        State.setSize(300, 240);
        StateMoving.INCREASE_LEFT_X = 40;
        Sliding screen = new Sliding();
        screen.enter();
        screen.buttonsX = -300;
        // The loop is capped at 20 updates, so a slide that never settles fails the assertions
        // instead of hanging.
        for (int i = 0; i < 20 && screen.state != StateMoving.STATE_NORMAL; i++)
            screen.update(60);
        assertEquals(StateMoving.STATE_NORMAL, screen.state);
        assertEquals(0, screen.buttonsX);

        // The exit slide must also finish within 20 updates.
        screen.startEnding();
        for (int i = 0; i < 20 && !screen.isDone(); i++)
            screen.update(60);
        assertTrue(screen.isDone());
    }
}
