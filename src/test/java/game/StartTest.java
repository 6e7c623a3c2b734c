/*
 * Checks start-up of the emulated game: Fire skips the intro to the main menu within three seconds
 * on a 320x240 screen, and a pause and resume sent through the emulator's MIDlet access leaves the
 * same game canvas on the display.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dorvitia.game.HostTest;
import com.dorvitia.game.Utils;
import com.dorvitia.game.states.StateIntro;

import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;

import states.StateMainMenuTTT;

public class StartTest extends HostTest {

    @Test
    public void introIsSkippedWithFireToTheMenu() {
        waitForScreen(StateIntro.class);
        long start = System.currentTimeMillis();
        // The other tests click at fixed coordinates, so they depend on this screen size.
        assertEquals(320, Utils.W);
        assertEquals(240, Utils.H);
        fire();
        waitForScreen(StateMainMenuTTT.class);
        // The three-second limit is counted from when the intro screen was seen.
        assertTrue(System.currentTimeMillis() - start < 3000);
    }

    @Test
    public void resumingAfterAPauseGoesOnWithTheSameGame() throws Exception {
        MIDletAccess phone = MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet());
        phone.pauseApp();
        phone.startApp();
        // Waits half a second for the resume to take effect before the current displayable is
        // compared.
        sleep(500);
        assertSame(game, display.getCurrent());
    }
}
