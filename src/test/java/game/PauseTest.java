/*
 * Plays the emulated tic-tac-toe game through its pause menu and its offer to continue a saved
 * game, then checks the board as a string with one digit per square (0 empty, 1 X, 2 O). Each test
 * starts from the @Before setup of two human players on a 3x3 board. A saved game is kept in
 * GameState across plays, so saveAndExit has to run before a later play() can show the Continue
 * prompt. Pause menu entries are chosen by index through pauseMenu: 1 undo, 2 restart, 3 exit, 4
 * save and exit.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dorvitia.game.HostTest;
import com.dorvitia.game.Utils;
import com.dorvitia.game.states.State;

import logic.GameState;
import logic.TTTConstants;

import org.junit.Before;
import org.junit.Test;

import states.StateContinueYesNo;
import states.StateMainMenuTTT;
import states.play.DropDownMenu;
import states.play.StateInitGame;
import states.play.StatePlayer;

public class PauseTest extends HostTest {

    @Before
    public void twoPlayersOnThreeByThree() {
        chooseSettings(false, 0);
    }

    /**
     * With X on 0 and 8 and O on 4, this gives "100020001".
     */
    private static String board() {
        return GameState.board.toString();
    }

    /** Save & Exit in the pause menu, back to the menu with the game saved */
    private static void saveAndExit() {
        pauseMenu(4);
        waitForScreen(StateMainMenuTTT.class);
        // Reaching the menu screen does not by itself show that the game was stored, so this polls
        // GameState.isLoaded until it is true.
        waitFor("the saved game", GameState::isLoaded);
    }

    @Test
    public void savedGameIsOfferedYesResumesItAndNoDiscardsIt() {
        play();
        clickSquares(0, 4, 8);
        saveAndExit();

        State last = play();
        // With a game saved, the next play() moves the outer state to STATE_CONTINUE2 instead of
        // opening a fresh board.
        assertEquals(TTTGame.STATE_CONTINUE2, outerState());
        waitForScreen(StateContinueYesNo.class);
        fire(); // Yes
        waitForNewGame(last);
        waitForScreen(StatePlayer.class);
        assertEquals("100020001", board());
        // Three moves were restored (X, O, X), so it is O's turn.
        assertFalse(GameState.isTurnX());
        saveAndExit();

        last = play();
        // The No answer is a quarter of the screen width right of the center, just below the
        // middle line.
        click(Utils.HALF_W + Utils.W / 4, Utils.HALF_H + 5); // No
        waitForNewGame(last);
        // Answering No drops the save: the game is no longer loaded and the board is empty.
        assertFalse(GameState.isLoaded());
        waitForScreen(StatePlayer.class);
        assertEquals("000000000", board());
        pauseMenu(3);
    }

    @Test
    public void pauseMenuContinuesUndoesRestartsAndExitDeletesTheSavedGame() {
        play();
        saveAndExit();
        State last = play();
        fire(); // Yes, continue the saved game
        waitForNewGame(last);
        // On the resumed empty board, X 0, O 4, X 8, O 2 gives "102020001".
        clickSquares(0, 4, 8, 2);

        StatePlayer player = waitForScreen(StatePlayer.class);
        // This point is near the bottom-right corner of the 320x240 screen that StartTest asserts.
        click(300, 230); // the pause button
        DropDownMenu menu = (DropDownMenu) read(player, StatePlayer.class, "menu");
        // The private pause flag and menu state are read by reflection; the test fires only once
        // pause is true and the menu state is 0.
        waitFor("the pause menu", () -> (Boolean) read(player, StatePlayer.class, "pause")
                && (Byte) read(menu, DropDownMenu.class, "state") == 0);
        fire(); // Continue
        waitFor("the game to go on", () -> !(Boolean) read(player, StatePlayer.class, "pause"));
        assertEquals("102020001", board());

        pauseMenu(1); // Undo: back to before X's last move
        // Undo takes back two moves, O on 2 and X on 8, so "102020001" becomes "100020000" and X
        // is to move again.
        assertEquals("100020000", board());
        assertTrue(GameState.isTurnX());
        pauseMenu(2); // Restart
        waitForScreen(StateInitGame.class);
        assertEquals("000000000", board());
        waitForScreen(StatePlayer.class);

        // Exit, by the pointer: Continue, Exit and Save & Exit are left after Undo and Restart
        key(RIGHT_SOFT_KEY);
        waitFor("the pause menu", () -> (Byte) read(menu, DropDownMenu.class, "state") == 0);
        int row = Utils.font.getH();
        // The click lands on the right edge, one and a half rows below the menu's top, which is
        // the middle of the second row, Exit.
        click(Utils.W - 10, (Integer) read(menu, DropDownMenu.class, "y") + row + row / 2);
        waitForScreen(StateMainMenuTTT.class);
        // Leaving by Exit removes the saved game, unlike Save & Exit.
        assertFalse(GameState.isLoaded());
    }

    @Test
    public void restartBeginsTheNewBoardWithTheSideThatStarts() {
        chooseSettings(true, 0);
        // These constants are static and are set after chooseSettings, so they take effect for
        // this play.
        TTTConstants.WHO_STARTS = 1; // O, the computer
        TTTConstants.PLAYER_PIECE = 0;
        play();
        waitForScreen(StatePlayer.class);
        clickSquare(((Byte) GameState.getMoves().elementAt(0)).intValue());
        pauseMenu(2); // Restart
        waitForScreen(StateInitGame.class);
        waitForScreen(StatePlayer.class);
        // Nine squares less the computer's one O leave 8 entries.
        assertEquals("the computer's first O is the one piece", 8, GameState.getMoves().size());
        int square = ((Byte) GameState.getMoves().elementAt(0)).intValue();
        clickSquare(square);
        // After the restart the human side still places X.
        assertEquals(TTTConstants.X, GameState.board.get(square));
        pauseMenu(3);
    }
}
