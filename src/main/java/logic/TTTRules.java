package logic;

import java.util.Vector;

/**
 * the rules of the game: the winning runs of a board, who won, the free squares
 */
public final class TTTRules {

    /** the run that won the last board given to IS_FINISH, null when none did */
    public static byte[] WIN_COMBINATION;

    /** the runs of the last board size and run length asked for: the computer asks for them on every board it weighs */
    private static int combinationsSize, combinationsWinSize;
    private static byte[][] combinations;

    /** every run of winSize squares in a row, a column or a diagonal
     * of a size x size board, as board indices in order along the run */
    public static byte[][] GET_COMBINATIONS(int size, int winSize) {
        if (combinations != null && combinationsSize == size && combinationsWinSize == winSize)
            return combinations;
        Vector runs = new Vector();
        // direction of each run: right, down, down-right, down-left
        int[][] steps = {{1, 0}, {0, 1}, {1, 1}, {-1, 1}};
        for (int d = 0; d < steps.length; d++) {
            int dx = steps[d][0];
            int dy = steps[d][1];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    int endX = x + dx * (winSize - 1);
                    int endY = y + dy * (winSize - 1);
                    if (endX < 0 || endX >= size || endY >= size)
                        continue;
                    byte[] run = new byte[winSize];
                    for (int i = 0; i < winSize; i++)
                        run[i] = (byte) ((y + dy * i) * size + x + dx * i);
                    runs.addElement(run);
                }
            }
        }
        byte[][] found = new byte[runs.size()][];
        runs.copyInto(found);
        combinationsSize = size;
        combinationsWinSize = winSize;
        combinations = found;
        return found;
    }

    /** @return 1 when X holds a whole run, 2 when O does, NO_WIN when the board
     * is full with no winner, else 0 */
    public static byte IS_FINISH(Board board, int size, int winSize) {
        byte[][] runs = GET_COMBINATIONS(size, winSize);
        for (int i = 0; i < runs.length; i++) {
            byte piece = board.get(runs[i][0]);
            int j = 1;
            while (piece != TTTConstants.EMPTY && j < winSize && board.get(runs[i][j]) == piece)
                j++;
            if (piece != TTTConstants.EMPTY && j == winSize) {
                WIN_COMBINATION = runs[i];
                return piece;
            }
        }
        WIN_COMBINATION = null;
        if (GET_MOVES(board).isEmpty())
            return TTTConstants.NO_WIN;
        return 0;
    }

    /** the empty squares of the board, as Byte indices in order */
    public static Vector GET_MOVES(Board board) {
        Vector moves = new Vector();
        for (int i = 0; i < board.size(); i++)
            if (board.get(i) == TTTConstants.EMPTY)
                moves.addElement(new Byte((byte) i));
        return moves;
    }
}
