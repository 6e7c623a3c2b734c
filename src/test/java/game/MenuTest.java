/*
 * Drives the main menu, the options pages, the instructions and the about screen in the emulator
 * host, by keys and by clicks at fixed points of the 320x240 screen. One test checks that each
 * option change is written to a record store and read back by TTTConstants.loadValues. Another
 * loads the instructions state anew with a two-line file that has no final newline.
 */
package game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorvitia.game.HostTest;
import com.dorvitia.game.TextResourceLoader;
import com.dorvitia.game.Utils;
import com.dorvitia.game.buttons.Buttons;
import com.dorvitia.game.displayable.Background;
import com.dorvitia.game.states.State;
import com.dorvitia.game.states.StateAbout;
import com.dorvitia.game.states.StateMainMenu;

import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;

import logic.TTTConstants;

import org.junit.Test;

import states.StateInstructions;
import states.StateMainMenuTTT;
import states.options.StateOptionsPart;

public class MenuTest extends HostTest {

    @Test
    public void keysMoveAroundTheMenuAndFireOpensOptions() {
        Buttons buttons = (Buttons) read(waitForScreen(StateMainMenuTTT.class), StateMainMenu.class, "buttons");
        int option = buttons.getCurOption();
        press(Canvas.UP, 1);
        // The menu wraps around: up from option 0 lands on 4, since (0 + 4) % 5 is 4, and from any
        // other option it steps back one.
        assertEquals((option + 4) % 5, buttons.getCurOption());
        keysToMenu(2);
        waitForScreen(StateOptionsPart.class);
        assertEquals(TTTGame.STATE_OPTIONS, outerState());
        fire();
        waitForScreen(StateMainMenuTTT.class);
    }

    @Test
    public void optionsPagesSaveEachChangeForTheNextStart() throws Exception {
        clickMenu(2);
        waitForScreen(StateOptionsPart.class);
        // Options page ids start at 1, and the soft key and the next and previous clicks step
        // through 1, 2 and 3.
        assertEquals(1, innerState());
        boolean sound = Utils.soundOn;
        click(160, 60); // sound
        assertEquals(!sound, Utils.soundOn);
        // The change is stored at once, as text, under its own record store name.
        assertEquals(String.valueOf(!sound), record(TTTConstants.SOUND_STRING));

        key(RIGHT_SOFT_KEY); // next page
        waitForScreen(StateOptionsPart.class);
        assertEquals(2, innerState());
        click(160, 60); // opponent: the computer, or a second player
        assertFalse(TTTConstants.COMPUTER_OPONENT);
        press(Canvas.DOWN, 1); // turn time
        press(Canvas.DOWN, 1); // board size
        // Right moves the board size setting to 1, which is saved as the text "1".
        press(Canvas.RIGHT, 1);
        assertEquals(1, TTTConstants.BOARD_SIZE);
        assertEquals("1", record(TTTConstants.CURRENT_SIZE_STRING));

        // Next and previous sit near the bottom corners of the 320x240 screen.
        click(300, 230); // next
        waitForScreen(StateOptionsPart.class);
        assertEquals(3, innerState());
        click(20, 230); // previous
        waitForScreen(StateOptionsPart.class);
        assertEquals(2, innerState());
        // On this page, fire goes back to the main menu.
        fire(); // back
        waitForScreen(StateMainMenuTTT.class);

        // what the next start reads
        Utils.soundOn = sound;
        // The fields are set to other values first, so the assertions below can pass only through
        // what loadValues reads back.
        TTTConstants.BOARD_SIZE = 0;
        TTTConstants.COMPUTER_OPONENT = true;
        TTTConstants.loadValues();
        assertEquals(!sound, Utils.soundOn);
        assertEquals(1, TTTConstants.BOARD_SIZE);
        assertFalse(TTTConstants.COMPUTER_OPONENT);
        // and leaves no store open: the host deletes no open store
        RecordStore.deleteRecordStore(TTTConstants.SOUND_STRING);
        RecordStore.deleteRecordStore(TTTConstants.CURRENT_SIZE_STRING);
    }

    @Test
    public void instructionsShowTheTextAndTheBackButtonReturns() {
        clickMenu(1);
        StateInstructions instructions = waitForScreen(StateInstructions.class);
        String[] lines = (String[]) read(instructions, StateInstructions.class, "lines");
        // The real file's first line must be its title, and the file must hold more than five
        // lines.
        assertEquals("הוראות", lines[0]);
        assertTrue(lines.length > 5);
        // The back button sits centred near the bottom edge.
        click(160, 230);
        waitForScreen(StateMainMenuTTT.class);
    }

    @Test
    public void instructionsShowTheLastLineOfAFileWithNoNewlineAtTheEnd() throws Exception {
        Class<?> type = new TextResourceLoader("states.StateInstructions", "text/instructions_he.txt",
                "הוראות\nשורה אחרונה").load();
        // The fresh class is built by reflection with a null background, which is enough because
        // the test never renders it.
        State instructions = (State) type.getConstructor(byte.class, byte.class, Background.class, int.class)
                .newInstance(TTTGame.STATE_INSTRUCTIONS, TTTGame.STATE_MENU, null, 30);
        instructions.enter();
        // Both lines come back, including the last one with no newline after it.
        assertArrayEquals(new String[] {"הוראות", "שורה אחרונה"}, (String[]) read(instructions, type, "lines"));
    }

    @Test
    public void aboutOpensAndFireReturns() {
        // About is menu button 3, and fire on it returns to the main menu.
        clickMenu(3);
        waitForScreen(StateAbout.class);
        fire();
        waitForScreen(StateMainMenuTTT.class);
    }
}
