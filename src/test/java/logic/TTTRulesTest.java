/*
 * Checks the static TTTRules functions: GET_COMBINATIONS lists every winning run, IS_FINISH
 * returns the winner and leaves the run it found in WIN_COMBINATION, and GET_MOVES lists the free
 * squares. Boards are built from row-by-row pictures.
 */
package logic;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class TTTRulesTest {

    /** a board from a row-by-row picture: X, O or . for each square */
    static Board board(String squares, boolean turnX) {
        // The side is the square root of the picture length: 9 characters give 3.
        int size = (int) Math.sqrt(squares.length());
        Board board = new Board(size, turnX);
        for (int i = 0; i < squares.length(); i++)
            board.board[i] = (byte) ".XO".indexOf(squares.charAt(i));
        return board;
    }

    @Test
    public void combinationsAreEveryRunInOrder() {
        byte[][] runs = TTTRules.GET_COMBINATIONS(3, 3);
        // A 3x3 board has 3 rows, 3 columns and 2 diagonals, and the anti-diagonal 2, 4, 6 comes
        // last.
        assertEquals(8, runs.length);
        // 5x5 in runs of 4: 2 a row, 2 a column, 4 down each diagonal way
        assertEquals(10 + 10 + 4 + 4, TTTRules.GET_COMBINATIONS(5, 4).length);
        assertArrayEquals(new byte[] {2, 4, 6}, runs[runs.length - 1]);
    }

    @Test
    public void rowColumnAndBothDiagonalsWin() {
        // X on 3, 4, 5 wins, and WIN_COMBINATION holds that middle row.
        assertEquals(1, TTTRules.IS_FINISH(board("OO.XXX...", true), 3, 3));
        assertArrayEquals(new byte[] {3, 4, 5}, TTTRules.WIN_COMBINATION);
        assertEquals(2, TTTRules.IS_FINISH(board(".OXXO..O.", true), 3, 3));
        assertArrayEquals(new byte[] {1, 4, 7}, TTTRules.WIN_COMBINATION);
        assertEquals(1, TTTRules.IS_FINISH(board("XO..XO..X", false), 3, 3));
        assertArrayEquals(new byte[] {0, 4, 8}, TTTRules.WIN_COMBINATION);
        assertEquals(2, TTTRules.IS_FINISH(board("XXO.O.O.X", true), 3, 3));
        assertArrayEquals(new byte[] {2, 4, 6}, TTTRules.WIN_COMBINATION);
    }

    @Test
    public void fourInARowOnFiveByFive() {
        Board board = board("....." + ".X..." + "..X.." + "...X." + "....X", false);
        assertEquals(1, TTTRules.IS_FINISH(board, 5, 4));
        assertArrayEquals(new byte[] {6, 12, 18, 24}, TTTRules.WIN_COMBINATION);
        // With a run length of 5, the same diagonal is not finished because corner 0 is empty.
        assertEquals(0, TTTRules.IS_FINISH(board, 5, 5));
    }

    @Test
    public void fullBoardTiesAndOpenBoardGoesOnWithNoWinningRun() {
        // This win first fills WIN_COMBINATION, so the null check that follows shows that a tie
        // call clears it.
        TTTRules.IS_FINISH(board("XXX......", false), 3, 3);
        assertEquals(TTTConstants.NO_WIN, TTTRules.IS_FINISH(board("XOXXOOOXX", true), 3, 3));
        assertNull(TTTRules.WIN_COMBINATION);
        TTTRules.IS_FINISH(board("XXX......", false), 3, 3);
        assertEquals(0, TTTRules.IS_FINISH(board("XO.X.O...", true), 3, 3));
        assertNull(TTTRules.WIN_COMBINATION);
        // The free squares of "XO.X.O..." come back in ascending order.
        assertEquals("[2, 4, 6, 7, 8]", TTTRules.GET_MOVES(board("XO.X.O...", true)).toString());
    }
}
