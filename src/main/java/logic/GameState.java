package logic;

import com.dorvitia.game.Utils;
import com.dorvitia.game.animations.Animation;
import com.dorvitia.game.animations.Composed;
import com.dorvitia.game.animations.Point;
import com.dorvitia.game.displayable.ActionButton;
import com.dorvitia.game.displayable.Background;
import com.dorvitia.game.font.Font;
import com.dorvitia.game.sound.SoundClass;

import game.Locale;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.MediaException;
import javax.microedition.rms.RecordEnumeration;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

/**
 * holds the data about the state of the game/tournament
 * along side some methods that are game specific
 */
public final class GameState extends TTTConstants {
    
    /** the record store name to save/load the settings in/from */
    public final static String RECORD = "save";
    
    /** maximum number of game points */
    public final static byte MAX_GAME_POINTS = 32;
    
    // fixed positions, sizes for the 3x3, 4x4, 5x5 board sizes
    /** start(x,y) position of the drawn board */
    public static int START_X =16, START_Y =57;
    /** array containing the possible sizes of the squares on the screen
     * for each of the 3x3, 4x4, 5x5 sized boards */
    public static int[] SQUARE_SIZES = {60, 44, 36};
    /** array containing the possible sizes of the 'bars' on the screen
     * for each of the 3x3, 4x4, 5x5 sized boards */
    public static int[] BAR_SIZES = {10, 8, 5};
    /** number of rotated images for each piece */
    public static int NUM_ANIMS = 10;
    /** size of the square for the current board type */
    public static int SQUARE_SIZE = 60;
    /** size of the bar for the current board type */
    public static int BAR_SIZE = 10;

    /** the current move on the gameboard */
    public static byte currentMove;
    /** an array of positions in the gameboard grid for placeing pieces;
     *  the Point holds screen coordinates in pixels, not indices in the array */
    public static Point[] points;

    /** remembers who started the previous game (set in createBoard function) */
    protected static byte WHO_STARTED_PREV_GAME = -1;
    /**
     * BOARD_TYPE is the number of squares per side (3, 4 or 5). The points array holds
     * BOARD_TYPE*BOARD_TYPE cells.
     */
    public static byte BOARD_TYPE, X_POINTS, O_POINTS, 
            CURRENT_TIME, CURRENT_POINTS, WHO_WON, CURRENT_STATE;
    /** current game board */
    public static Board board;
    /** strings with score points */
    private static StringBuffer score, strGamePoints, strTotalGamePoints, strXPoints, strOPoints;
    /** images for drawing the board and the pieces */
    protected static Image imgHor, imgVer, imgX, imgO,
            imgXSmall, imgOSmall, imgShadow, imgRotation;
    /** the bottom bar image */
    public static Image imgBottomBar;
    /** rotated images of the pieces, clockwise and counter clockwise */
    public static Image[] imgXsCW, imgXsCC, imgOsCW, imgOsCC;
    /** the pause button */
    public static ActionButton pauseButton;

    /** the game background */
    protected static Background background;

    /** win, loose, tie sounds */
    public static SoundClass soundWin, soundLoose, soundTie;

    /** game point moving text, statc text animation set */
    protected static Composed animation;
    /** the static text animation with the game points */
    protected static StaticText animGamePoints;
    /** the static text animation with the goal */
    protected static StaticText animTotalGamePoints;
    /** the game points move in from the upper part to the center
     * before 'animGamePoints' starts */
    protected static MovingText movGamePointsIn;
    /** the game points move out from the center to the upper part
     * after 'animGamePoints' */
    protected static MovingText movGamePointsOut;
    /** the goal moves in from the upper part to the center
     * before 'animTotalGamePoints' starts */
    protected static MovingText movTotalGamePointsIn;
    /** the goal moves out from the center to the upper part
     * after 'animTotalGamePoints' */
    protected static MovingText movTotalGamePointsOut;
    /** computer score, reset on each new game */    
    public static int COMPUTER_SCORE;

    /**
     * May stay null. render then skips the background.
     */
    public static void setBackground(Background bg) {
        background = bg;
    }
    
    /** initializes the game/tournament state and its resources */
    public static void init() throws IOException, MediaException {

        CURRENT_STATE = 0;
        X_POINTS = 0;
        O_POINTS = 0;
        
        // The buffers must exist before setScore and setGamePoints run, as both clear and refill
        // them in place.
        score = new StringBuffer();
        strGamePoints = new StringBuffer();
        strTotalGamePoints = new StringBuffer();
        strXPoints = new StringBuffer();
        strOPoints = new StringBuffer();
        setScore();
        
        // PLAYER_PIECE 0 gives the player the X pieces, the same rule as PLAYER_USES_X. Two human
        // players get the same names either way.
        if (PLAYER_PIECE == 0)
            if (COMPUTER_OPONENT) {
                X_NAME = Locale.getString("Game.Player");
                O_NAME = Locale.getString("Game.Computer");
            } else {
                X_NAME = Locale.getString("Game.Player1");
                O_NAME = Locale.getString("Game.Player2");
            }
        else
            if (COMPUTER_OPONENT) {
                X_NAME = Locale.getString("Game.Computer");
                O_NAME = Locale.getString("Game.Player");
            } else {
                X_NAME = Locale.getString("Game.Player1");
                O_NAME = Locale.getString("Game.Player2");
            }
        // BOARD_SIZE indexes BOARD_SIZES, SQUARE_SIZES and BAR_SIZES alike, so it has to be 0, 1
        // or 2 here.
        BOARD_TYPE = BOARD_SIZES[BOARD_SIZE];

        // initialize fixed parameters for the current board size
        SQUARE_SIZE = SQUARE_SIZES[BOARD_SIZE];
        BAR_SIZE = BAR_SIZES[BOARD_SIZE];

        // When WHO_STARTS is set to switch, -1 is treated like "X started before", so O opens the
        // first game.
        WHO_STARTED_PREV_GAME = -1;
        
        // Allocated before startGame, which fills it through setScreenPositions.
        points = new  Point[BOARD_TYPE*BOARD_TYPE];

        // Runs before the animations below exist, so setGamePoints only fills strGamePoints here.
        // The constructors below then copy its text.
        startGame();

        imgBottomBar = Image.createImage("/images/bottom_bar.png");
        // 3x3, 4x4 or 5x5 board file
        imgHor = Image.createImage("/images/game/hor_" +BOARD_TYPE+ ".png");
        imgVer = Image.createImage("/images/game/ver_" +BOARD_TYPE+ ".png");
        imgShadow = Image.createImage("/images/button_shadow.png");
         
        pauseButton = new ActionButton(Locale.getString("PauseImage"), ActionButton.RIGHT);
        pauseButton.enter();
        soundWin = new SoundClass("/sounds/win");
        soundLoose = new SoundClass("/sounds/loose");
        soundTie = new SoundClass("/sounds/tie");
        
        setScreenPositions();
        
        // Must come before the goal texts below, which take the text of strTotalGamePoints when
        // they are built.
        setTotalGamePoints();
        
        // Each static text lasts 5000 time units. The moving ones take 500 plus the padding
        // MovingText adds.
        animGamePoints = new StaticText(Locale.getString("Tournament.GamePoints"),
                    strGamePoints.toString(), new Point(Utils.HALF_W, 0), 5*1000);
        animTotalGamePoints = new StaticText(Locale.getString("Tournament.Goal"),
                    strTotalGamePoints.toString(), new Point(Utils.HALF_W, 0), 5*1000);
        // moving texts upper part to the center
        movGamePointsIn = new MovingText(Locale.getString("Tournament.GamePoints"), strGamePoints.toString(),
                    new Point(Utils.HALF_W, -Utils.font.getH()), new Point(Utils.HALF_W, 0), 500);
        // moving texts out from the center to upper part
        movGamePointsOut = new MovingText(Locale.getString("Tournament.GamePoints"), strGamePoints.toString(),
                    new Point(Utils.HALF_W, 0),
                    new Point(Utils.HALF_W, -Utils.font.getH()-Utils.fontSmall.getH()), 500);
        // moving texts upper part to the center
        movTotalGamePointsIn = new MovingText(Locale.getString("Tournament.Goal"), strTotalGamePoints.toString(),
                    new Point(Utils.HALF_W, -Utils.font.getH()), new Point(Utils.HALF_W, 0), 500);
        // moving texts out from the center to upper part
        movTotalGamePointsOut = new MovingText(Locale.getString("Tournament.Goal"), strTotalGamePoints.toString(),
                    new Point(Utils.HALF_W, 0),
                    new Point(Utils.HALF_W, -Utils.font.getH()-Utils.fontSmall.getH()), 500);

        // create the looping animated text that shows how many points
        // will be earned for the upcoming game and the goal
        animation = new Composed(new Animation[]{
                  movGamePointsIn,
                  animGamePoints,
                  movGamePointsOut,
                  movTotalGamePointsIn,
                  animTotalGamePoints,
                  movTotalGamePointsOut }, true);

    }

    /** sets up a new board, called on init and for each new game */
    public static void startGame() throws IOException {

        // Decides who starts and updates WHO_STARTED_PREV_GAME before anything reads the new
        // board.
        createBoard();
        setPieces();
        WHO_WON = 0;
        CURRENT_POINTS = 1;
        COMPUTER_SCORE = 0;
        setGamePoints();
        
        // Rebuilds every Point, so any shift made by fallPoints is undone for the new game.
        setScreenPositions();
    }

    /** set the X and O drawing pieces from several different colored ones
     * for the current board size;
     * also, two pieces can not be the same ones */
    private static void setPieces() throws IOException {
        // Old images are released before new ones load, and System.gc runs at the end, so two full
        // sets are not held at once.
        imgX = null;
        imgO = null;
        imgXSmall = null;
        imgOSmall = null;
        if (imgXsCW != null) {
            for (int i = NUM_ANIMS - 1; i >= 0; i--) {
                imgXsCW[NUM_ANIMS - 1 -i] = null;
                imgOsCW[NUM_ANIMS - 1 -i] = null;
                imgXsCC[NUM_ANIMS - 1 -i] = null;
                imgOsCC[NUM_ANIMS - 1 -i] = null;
            }
            imgXsCW = null;
            imgOsCW = null;
            imgXsCC = null;
            imgOsCC = null;
        }
        int X_Index = 0;
        int O_Index = 0;
        // Colour 0 means pick at random from 1 to 4. A randomly picked side is redrawn until it
        // differs from the other side.
        if (X_COLOR == 0 && O_COLOR == 0) {
            X_Index = Utils.nextInt(4) +1;//1-4
            O_Index = Utils.nextInt(4) +1;
            while (X_Index == O_Index)
                O_Index = Utils.nextInt(4) +1;
        }
        else if (X_COLOR == 0 && O_COLOR > 0) {
            O_Index = O_COLOR;
            X_Index = Utils.nextInt(4) +1;//1-4
            while (X_Index == O_Index)
                X_Index = Utils.nextInt(4) +1;
        }
        else if (X_COLOR > 0 && O_COLOR == 0) {
            X_Index = X_COLOR;
            O_Index = Utils.nextInt(4) +1;//1-4
            while (X_Index == O_Index)
                O_Index = Utils.nextInt(4) +1;
        }
        else {
            X_Index = X_COLOR;
            O_Index = O_COLOR;
        }
        // X and O pieces for the current board size
        imgX = Image.createImage("/images/game/x_" +COLORS_STRING[X_Index -1]
            +"_"+ BOARD_TYPE + ".png");
        imgO = Image.createImage("/images/game/o_" +COLORS_STRING[O_Index -1]
            +"_"+ BOARD_TYPE + ".png");
        // small ones
        imgXSmall = Image.createImage("/images/x_"+COLORS_STRING[X_Index -1]+"_small.png");
        imgOSmall = Image.createImage("/images/o_"+COLORS_STRING[O_Index -1]+"_small.png");
        
        imgXsCW = new Image[NUM_ANIMS];
        imgOsCW = new Image[NUM_ANIMS];
        imgXsCC = new Image[NUM_ANIMS];
        imgOsCC = new Image[NUM_ANIMS];
        // Slot k = NUM_ANIMS-1-i gets angle 270+10k in the CW set and 90-10k in the CC set. With
        // 10 frames, CW runs 270 to 360 and CC runs 90 to 0, so both end unrotated.
        for (int i = NUM_ANIMS - 1; i >= 0; i--) {
            imgXsCW[NUM_ANIMS-1-i] = rotateImage(imgX, 360 - (i *10));
            imgOsCW[NUM_ANIMS-1-i] = rotateImage(imgO, 360 - (i *10));
            imgXsCC[NUM_ANIMS-1-i] = rotateImage(imgX, (i *10));
            imgOsCC[NUM_ANIMS-1-i] = rotateImage(imgO, (i *10));
        }
        System.gc();
    }

    /** score from the tournament, draw it on the screen */
    public static void setScore() {
        
        // X_POINTS and O_POINTS must be updated first. This only refreshes their text.
        if (strXPoints.length() > 0)
            strXPoints.delete(0, strXPoints.length());
        if (strOPoints.length() > 0)
            strOPoints.delete(0, strOPoints.length());

        strXPoints.append(String.valueOf(X_POINTS));
        strOPoints.append(String.valueOf(O_POINTS));
    }

    /** set the screen positions where each piece will be drawn */
    private static void setScreenPositions() {
        // Each step along a row or column adds one square plus one bar. On 3x3 (square 60, bar
        // 10), index 4 is column 1, row 1: x = 16+60+10 = 86, y = 57+60+10 = 127.
        for (int i = 0; i < points.length; i++)
            points[i] = new Point(START_X + (i%BOARD_TYPE) *SQUARE_SIZE + BAR_SIZE *(i%BOARD_TYPE),
                START_Y + (i/BOARD_TYPE) *SQUARE_SIZE + BAR_SIZE *(i / BOARD_TYPE));
    }

    public static void setGamePoints() {
        if (strGamePoints.length() > 0)
            strGamePoints.delete(0, strGamePoints.length());
        strGamePoints.append(String.valueOf(CURRENT_POINTS));
        if (animation == null) // animations not yet created
            return;
        // Each animation holds its own string, so each one is given the new value.
        animGamePoints.setText(strGamePoints.toString());
        movGamePointsIn.setText(strGamePoints.toString());
        movGamePointsOut.setText(strGamePoints.toString());
    }

    /** sets the strTotalGamePoints  string buffer to the GAME_POINTS value */
    public static void setTotalGamePoints() {
        if (strTotalGamePoints.length() > 0)
            strTotalGamePoints.delete(0, strTotalGamePoints.length());
        strTotalGamePoints.append(String.valueOf(GAME_POINTS));
    }
    
    /** creates new board, according to the chosen board size,
     * and sets who starts the next game (X/O) */
    private static void createBoard() {
        
        // WHO_STARTS is shifted by one to match the X, O, SWITCH and RANDOM constants. Any other
        // value creates no board and keeps the previous one.
        switch (WHO_STARTS + 1) {
            case X: board = new Board(BOARD_SIZES[BOARD_SIZE], true);// X turn
                    WHO_STARTED_PREV_GAME = X;
                    break;
            case O: board = new Board(BOARD_SIZES[BOARD_SIZE], false);// O turn
                    WHO_STARTED_PREV_GAME = O;
                    break;
            // Only a previous O start gives X the turn. A previous X start, or the initial -1,
            // gives O the turn.
            case SWITCH: if (WHO_STARTED_PREV_GAME == O) {// Os started, now Xs start
                        board = new Board(BOARD_SIZES[BOARD_SIZE], true);// X turn
                        WHO_STARTED_PREV_GAME = X;
                    } else {// Xs started, now Os start
                        board = new Board(BOARD_SIZES[BOARD_SIZE], false);// O turn
                        WHO_STARTED_PREV_GAME = O;
                    }
                    break;
            case RANDOM: boolean useRandomTurn = false;
                    // Even chance for X or O to start.
                    if (Utils.nextInt(2) == 0)// 0 or 1
                        useRandomTurn = true;
                    if (useRandomTurn) {
                        board = new Board(BOARD_SIZES[BOARD_SIZE], true);// X turn
                        WHO_STARTED_PREV_GAME = X;
                    } else {
                        board = new Board(BOARD_SIZES[BOARD_SIZE], false);// O turn
                        WHO_STARTED_PREV_GAME = O;
                    }
                    break;
        }
    }

    public static void update(int timePassed) {
        // Valid only between init and exit, since exit drops the animation.
        animation.update(timePassed);
    }

    public static void exit() {
        score = null;
        strGamePoints = null;
        strTotalGamePoints = null;
        strXPoints = null;
        strOPoints = null;
        imgHor = null;
        imgVer = null;
        imgX = null;
        imgO = null;
        imgXSmall = null;
        imgOSmall = null;
        imgBottomBar = null;
        imgShadow = null;
        // After exit, init must run again before render or update.
        pauseButton.exit();
        animation = null;

        animGamePoints = null;
        animTotalGamePoints = null;
        movGamePointsIn = null;
        movGamePointsOut = null;
        movTotalGamePointsIn = null;
        movTotalGamePointsOut = null;

        // Assumes setPieces has run, so the rotated image arrays exist.
        for(int i=NUM_ANIMS - 1;i>=0;i--) {
        imgXsCW[NUM_ANIMS-1-i] = null;
        imgOsCW[NUM_ANIMS-1-i] = null;
        imgXsCC[NUM_ANIMS-1-i] = null;
        imgOsCC[NUM_ANIMS-1-i] = null;
        }

        imgXsCW = null;
        imgOsCW = null;
        imgXsCC = null;
        imgOsCC = null;
        
        // stop sounds from playing
        soundWin.stop();
        soundLoose.stop();
        soundTie.stop();
    }

    public static void render(Graphics g) {

        if (background != null)
            background.render(g);
        
        if (board != null)
            drawBoard(g);
        
        // Anchored by its bottom edge at H, so it sits flush with the bottom of the screen.
        g.drawImage(GameState.imgBottomBar, 0, H, Graphics.BOTTOM|Graphics.LEFT);
        GameState.pauseButton.render(g);
        
        // The shadow marks whose turn it is, placed 10 pixels left of that side's small piece.
        if (board.getTurn()) {// Xs turn
            g.drawImage(GameState.imgShadow, font.getW() -10, 0, 0);
        } else {//Os turn
            g.drawImage(GameState.imgShadow, W - font.getW()
                - GameState.imgOSmall.getWidth() -10, 0, 0);
        }
        fontSmall.print(g, 0, 0, X_NAME, Font.LEFT);
        fontSmall.print(g, W, 0, O_NAME, Font.RIGHT);
        
        // The small pieces sit one small-font line down, under the names, inset by font.getW()
        // from each edge.
        g.drawImage(imgXSmall, font.getW(), fontSmall.getH(), 0);
        g.drawImage(imgOSmall, W - font.getW()
                - GameState.imgOSmall.getWidth(), fontSmall.getH(), 0);

        // score is null after exit, which stops the tournament text from drawing then.
        if (TOURNAMENT && score != null) {
            font.print(g, 0, fontSmall.getH(), strXPoints.toString(), Font.LEFT);
            font.print(g, W, fontSmall.getH(), strOPoints.toString(), Font.RIGHT);
            animation.render(g);
        }
    }

    private static void drawBoard(Graphics g) {
        // grid lines
        for (int i = 1; i < BOARD_TYPE; i++) {
            // points[i] is cell i of the first row and points[i*BOARD_TYPE] is the first cell of
            // row i, so each bar lands just before its column or row. The lines follow the cell
            // positions, so fallPoints moves them too, while horizontal bars keep x at START_X.
            g.drawImage(imgVer, points[i].x - BAR_SIZE, points[i].y, 0);
            g.drawImage(imgHor, START_X, points[i*BOARD_TYPE].y - BAR_SIZE, 0);
        }
        // pieces
        for(int i = 0; i < points.length; i++) {
            // EMPTY and any other value draw nothing.
            switch(board.get(i)){
                case X: g.drawImage(imgX, points[i].x, points[i].y, 0);
                                    break;
                case O: g.drawImage(imgO, points[i].x, points[i].y, 0);
                                    break;
            }
        }
    }

    public static Point getPosition(byte index) {
        return points[index];
    }

    public static boolean isValidMove(byte selection) {
        if (board.get(selection) == EMPTY)
            return true;
        else
            return false;
    }

    public static void makeMove() {
        board.makeMove(currentMove);
    }

    public static byte isFinish() {
        // FINISH_CRITERIA 0 passes the full side length as the third argument. Otherwise 3 is
        // passed for 3x3, and 4 for both 4x4 and 5x5.
        if (FINISH_CRITERIA == 0) {
            return TTTRules.IS_FINISH(board, BOARD_TYPE, BOARD_TYPE);
        }
        else {
            switch(BOARD_TYPE) {
                case 3: return TTTRules.IS_FINISH(board, BOARD_TYPE, 3);
                case 4: return TTTRules.IS_FINISH(board, BOARD_TYPE, 4);
                case 5: return TTTRules.IS_FINISH(board, BOARD_TYPE, 4);
            }
            return TTTRules.IS_FINISH(board, BOARD_TYPE, BOARD_TYPE);
        }
    }

    public static Vector getMoves() {
        return TTTRules.GET_MOVES(board);
    }

    /** increase the game points of the player that won */
    public static void giveGamePoints(byte piece) {
        
        if (piece == NO_WIN) // the game was a Tie, so we don't make either player's score bigger
            return;
        // Any value other than X and NO_WIN is credited to O.
        if (piece == X)
            X_POINTS += CURRENT_POINTS;
        else
            O_POINTS += CURRENT_POINTS;

        setScore();
    }

    public static boolean isTournamentWon() {
        // Reaching the goal exactly is enough.
        if (X_POINTS >= GAME_POINTS)
            return true;
        if (O_POINTS >= GAME_POINTS)
            return true;
        return false;
    }

    public static void undo(Board src) {
            // Overwrites the current board in place, so it must already exist.
            board.copy(src);
    }

    public static Point getPoint(int index) {
        return points[index];
    }

    /** moves the screen positions of all pieces down by the given amount */
    public static void fallPoints(int amount) {
        // Points are changed in place. Anything holding them from getPoint or getPosition sees the
        // shift until startGame rebuilds them.
        for (int i = 0; i < points.length; i++)
            points[i].y += amount;
    }

    public static boolean isTurnX() {
        return board.getTurn();
    }

    public static boolean PLAYER_USES_X() {
        if (PLAYER_PIECE == 0)
            return true;
        else
            return false;
    }

    public static boolean IS_EMPTY_BOARD() {
        for (int i = 0; i < board.size(); i++)
            if (board.get(i) != EMPTY)
                return false;
        return true;
    }

    /** counts the empty positions on the board */
    public static int GET_EMPTY_POSITIONS() {
        int amount = 0;
        for (int i=0;i<board.size();i++) {
            if (board.get(i) == EMPTY)
                amount++;
        }
        return amount;
    }

    public static byte GET_INDEX_BOARD(int x, int y) {

        for (byte i = 0; i < points.length; i++) {
            // Only the square area is tested, so a touch on a bar between squares returns -1, as
            // does one outside the board.
            if (inBounds(x, y, points[i].x, points[i].y, SQUARE_SIZE, SQUARE_SIZE))
                return i;
        }
        return -1;
    }

    /**
     * Checks if a saved game exists
     **/
    public static boolean isLoaded() {
        RecordStore settings = null;

        try {
            // With false, the store is not created when missing. That case throws and returns
            // false.
            settings = RecordStore.openRecordStore(RECORD, false);

            RecordEnumeration re = settings.enumerateRecords(null, null, false);
            // An existing but empty store counts as no saved game.
            if (re.numRecords() == 0) {
                re.destroy();
                settings.closeRecordStore();
                return false;
            }
            re.destroy();
            settings.closeRecordStore();
            return true;

        } catch (RecordStoreException e) {
            return false;
        }
    }

    public static void deleteSettings() {
        try {
            // A missing store throws, which is ignored, so calling this with nothing saved does
            // nothing.
            RecordStore.deleteRecordStore(RECORD);
        } catch (RecordStoreException e) {}
    }

}
