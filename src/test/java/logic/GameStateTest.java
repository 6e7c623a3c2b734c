/*
 * Checks GameState.isFinish under both finish criteria on boards drawn with TTTRulesTest.board.
 * The result is 0 while play goes on, 1 for an X win and 2 for an O win.
 */
package logic;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GameStateTest {

    private static byte finish(String squares, int finishCriteria) {
        GameState.board = TTTRulesTest.board(squares, true);
        // BOARD_TYPE ends as the side length: 25 squares give 5, 16 give 4.
        GameState.BOARD_TYPE = (byte) GameState.board.board.length;
        GameState.BOARD_TYPE = (byte) Math.sqrt(GameState.BOARD_TYPE);
        GameState.FINISH_CRITERIA = (byte) finishCriteria;
        return GameState.isFinish();
    }

    @Test
    public void normalFinishNeedsAWholeLine() {
        String fourOfFive = "XXXX." + "OOO.." + "....." + "....." + "O....";
        // Under criterion 0, four X on a five-square row is not enough to win.
        assertEquals(0, finish(fourOfFive, 0));
        assertEquals(1, finish("XXXXX" + "OOOO." + "....." + "....." + ".....", 0));
        assertEquals(2, finish("X.XX" + "OOOO" + "X..." + "....", 0));
    }

    @Test
    public void secondFinishRulePlaysFourInARowOnFiveAndThreeOnThree() {
        assertEquals(1, finish("XXXX." + "OOO.." + "....." + "....." + "O....", 1));
        // Under criterion 1, three in a row on 4x4 does not end the game, while on 3x3 three O in
        // a row do.
        assertEquals(0, finish("XXX." + "OOO." + "...." + "....", 1));
        assertEquals(2, finish("XX." + "OOO" + "X..", 1));
    }
}
