package states.play;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import game.Locale;

import java.lang.reflect.Field;

import logic.Board;
import logic.GameState;

import org.junit.BeforeClass;
import org.junit.Test;

public class StateComputerTest {

    /** the computer that gave the last reply */
    private static StateComputer computer;

    @BeforeClass
    public static void readTexts() {
        // The Locale texts are loaded once before any computer is built.
        new Locale();
    }

    /** the square that the hard computer playing O picks after the given moves, X first */
    private static byte replyOf(int finishCriteria, int... moves) {
        // makeMove alternates from X, so the moves are X, O, X and so on.
        GameState.board = new Board(3, true);
        for (int i = 0; i < moves.length; i++)
            GameState.board.makeMove(moves[i]);
        GameState.BOARD_TYPE = 3;
        GameState.FINISH_CRITERIA = (byte) finishCriteria;
        GameState.COMPUTER_LEVEL = 2;
        computer = new StateComputer((byte) 3, (byte) 4, (byte) 2);
        // run() is called on the test thread, so currentMove holds the reply when it returns.
        computer.run();
        return GameState.currentMove;
    }

    @Test
    public void takesTheWinningMove() {
        // X 1 2 3, O 0 4: only 8 wins, the other squares leave X a block
        assertEquals(8, replyOf(0, 1, 0, 2, 4, 3));
    }

    @Test
    public void blocksTheOpponent() {
        // X has 0 and 1, so O must take 2.
        assertEquals(2, replyOf(0, 0, 4, 1));
    }

    @Test
    public void playsThreeInARowUnderTheSecondFinishRule() {
        // Three in a row still wins on 3x3 under rule 1, so the replies stay the same.
        assertEquals(8, replyOf(1, 1, 0, 2, 4, 3));
        assertEquals(2, replyOf(1, 0, 4, 1));
    }

    @Test
    public void showsItsThinkingBarWhileItWeighsSeveralMoves() throws Exception {
        // The static computer keeps this reply's instance, so its private field can be read
        // afterwards.
        replyOf(0, 0, 4, 1);
        Field showBar = StateComputer.class.getDeclaredField("showBar");
        showBar.setAccessible(true);
        assertTrue(showBar.getBoolean(computer));
    }
}
