/*
 * Plays whole games against the computer in the emulator host. One game uses the pointer on a 3x3
 * board with an easy opponent, and the other uses the keys on a 4x4 board where a hard computer,
 * playing X, starts. The player takes the first listed empty square each turn. Afterwards, the end
 * screen is checked against TTTRules' own verdict on the final board, and the test leaves through
 * the pause menu.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.dorvitia.game.HostTest;

import javax.microedition.lcdui.Canvas;

import logic.GameState;
import logic.TTTConstants;
import logic.TTTRules;

import org.junit.Test;

import states.play.StateEndGame;
import states.play.StateInitGame;
import states.play.StatePlayer;

public class ComputerGameTest extends HostTest {

    private static int firstEmptySquare() {
        return ((Byte) GameState.getMoves().elementAt(0)).intValue();
    }

    /** plays the first empty square on each of the player's turns, by the pointer or by the keys, to the end */
    private static void playToTheEnd(boolean byKeys) {
        while (true) {
            // The computer's replies happen during this wait, which ends on either the player's
            // turn or the end screen.
            waitFor("the player's turn", () -> screen() instanceof StatePlayer || screen() instanceof StateEndGame);
            if (screen() instanceof StateEndGame)
                return;
            int square = firstEmptySquare();
            if (byKeys) {
                waitForScreen(StatePlayer.class);
                // The cursor is counted from square 0, column first: square 6 on a 4-wide board is
                // 2 presses right and 1 press down.
                press(Canvas.RIGHT, square % GameState.BOARD_TYPE);
                press(Canvas.DOWN, square / GameState.BOARD_TYPE);
                fire();
                waitFor("the move to square " + square, () -> GameState.board.get(square) != 0);
            } else
                clickSquare(square);
        }
    }

    /** the end of the game: who won, the points, the line and the text for the player */
    private static void checkTheEnd() {
        StateEndGame end = waitForScreen(StateEndGame.class);
        // The board size doubles as the run length, so only a full line wins, matching the
        // criterion chooseSettings sets.
        byte won = TTTRules.IS_FINISH(GameState.board, GameState.BOARD_TYPE, GameState.BOARD_TYPE);
        assertEquals(won, GameState.WHO_WON);
        // A single game gives exactly one point to the winner and none to either side on a tie.
        assertEquals(won == 1 ? 1 : 0, GameState.X_POINTS);
        assertEquals(won == 2 ? 1 : 0, GameState.O_POINTS);
        if (won == TTTConstants.NO_WIN) {
            assertNull(TTTRules.WIN_COMBINATION);
            assertEquals(Locale.getString("EndGame.Tie1"), read(end, StateEndGame.class, "line1"));
        } else {
            assertNotNull(TTTRules.WIN_COMBINATION);
            // Pieces are 0 or 1, while IS_FINISH reports 1 for X and 2 for O, hence the +1.
            boolean playerWon = won == GameState.PLAYER_PIECE + 1;
            assertEquals(Locale.getString(playerWon ? "EndGame.Win1" : "EndGame.Lost1"),
                    read(end, StateEndGame.class, "line1"));
        }
        assertNotNull(read(end, StateEndGame.class, "line"));
        // Fire leaves the end screen for a new game's setup, and pause menu item 3, Exit, then
        // leaves the game.
        fire();
        waitForScreen(StateInitGame.class);
        pauseMenu(3);
    }

    @Test
    public void easyGameOnThreeByThreeByThePointer() {
        chooseSettings(true, 0);
        TTTConstants.COMPUTER_LEVEL = 0;
        TTTConstants.PLAYER_PIECE = 0;
        play();
        playToTheEnd(false);
        checkTheEnd();
    }

    @Test
    public void hardComputerStartsOnFourByFourAgainstTheKeys() {
        chooseSettings(true, 1);
        TTTConstants.COMPUTER_LEVEL = 2;
        TTTConstants.PLAYER_PIECE = 1;
        play();
        playToTheEnd(true);
        assertEquals(4, GameState.BOARD_TYPE);
        checkTheEnd();
    }
}
