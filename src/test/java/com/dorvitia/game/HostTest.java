package com.dorvitia.game;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import com.dorvitia.game.animations.Point;
import com.dorvitia.game.buttons.Buttons;
import com.dorvitia.game.states.State;
import com.dorvitia.game.states.StateMainMenu;
import com.dorvitia.game.states.StateMachine;
import com.dorvitia.game.states.StateMoving;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Canvas;
import javax.microedition.rms.RecordStore;

import logic.GameState;
import logic.TTTConstants;

import org.junit.After;
import org.junit.BeforeClass;
import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import game.TTTGame;

import states.StateContinueYesNo;
import states.StatePlay;
import states.play.DropDownMenu;
import states.play.StatePlayer;

/**
 * Starts game.TTTMidlet in MicroEmulator's Headless host, once a test class, and plays it as a
 * player does: key and pointer events held for longer than a frame.
 */
public abstract class HostTest {

    /** how long a key or the pointer is held down, and the pause after it */
    private static final int HOLD = 150;
    /** the device's soft key codes */
    protected static final int LEFT_SOFT_KEY = -6, RIGHT_SOFT_KEY = -7;

    /**
     * Shared by every test of a class, since the MIDlet starts once per class.
     */
    protected static Game game;
    protected static DisplayAccess display;
    /** set by a test that means to end on the error screen */
    protected static boolean errorExpected;

    @BeforeClass
    public static void startMidlet() {
        // A 320 by 240 screen, with record stores held in memory.
        Headless.main(new String[] {"--usesystemclassloader", "--resizableDevice", "320", "240",
                "--rms", "memory", "game.TTTMidlet"});
        display = MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet()).getDisplayAccess();
        waitFor("the game's canvas", () -> display.getCurrent() != null);
        game = (Game) display.getCurrent();
    }

    @After
    public void noErrorScreen() {
        if (!errorExpected)
            assertFalse("the error screen is shown", display.getCurrent() instanceof ErrorMessage);
    }

    protected static void sleep(int millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * HOLD is longer than a frame, so the game sees both the press and the release.
     */
    protected static void key(int keyCode) {
        display.keyPressed(keyCode);
        sleep(HOLD);
        display.keyReleased(keyCode);
        sleep(HOLD);
    }

    /** presses the key of a game action (Canvas.UP, Canvas.FIRE, ...) */
    protected static void press(int gameAction, int times) {
        for (int i = 0; i < times; i++)
            key(game.getKeyCode(gameAction));
    }

    protected static void fire() {
        press(Canvas.FIRE, 1);
    }

    protected static void click(int x, int y) {
        display.pointerPressed(x, y);
        sleep(HOLD);
        display.pointerReleased(x, y);
        sleep(HOLD);
    }

    /** clicks a main menu button: 0 Play, 1 Instructions, 2 Options, 3 About, 4 Exit */
    protected static void clickMenu(int option) {
        waitForScreen(StateMainMenu.class);
        // The buttons are centred at x 160 and 30 apart from y 75, e.g. Exit, option 4, at y 195.
        click(160, 75 + 30 * option);
    }

    /** goes to a main menu button by the up and down keys, and fires it */
    protected static void keysToMenu(int option) {
        Buttons buttons = (Buttons) read(waitForScreen(StateMainMenu.class), StateMainMenu.class, "buttons");
        // At most 5 presses, one for each button; the menu wraps around.
        for (int i = 0; i < 5 && buttons.getCurOption() != option; i++)
            press(Canvas.DOWN, 1);
        fire();
    }

    /** waits for the menu and chooses the settings of the next game, as the options do:
     * X starts, a whole line wins, no turn timer, a goal of 10 points */
    protected static void chooseSettings(boolean computer, int boardSize) {
        // The game reads these settings when it starts, so they are set before Play is clicked.
        waitForScreen(StateMainMenu.class);
        TTTConstants.COMPUTER_OPONENT = computer;
        TTTConstants.BOARD_SIZE = (byte) boardSize;
        TTTConstants.WHO_STARTS = 0;
        TTTConstants.FINISH_CRITERIA = 0;
        TTTConstants.TURN_TIME = 0;
        TTTConstants.GAME_POINTS = 10;
    }

    /** clicks Play in the menu and waits for the new game, or for the question whether to continue the saved one
     * @return the screen that the last game ended on, for waitForNewGame after that question */
    protected static State play() {
        // Taken before the click, so an end screen left from the last game is not taken for the
        // new one.
        State last = lastGameScreen();
        clickMenu(0);
        waitForNewGame(last);
        return last;
    }

    /** the screen that the last game ended on: the next game's first screen is another */
    protected static State lastGameScreen() {
        State[] states = (State[]) read(game.machine, StateMachine.class, "states");
        for (int i = 0; i < states.length; i++)
            if (states[i] instanceof StatePlay)
                return (State) read(states[i], StateMachine.class, "currentState");
        throw new AssertionError("no StatePlay");
    }

    protected static void waitForNewGame(State last) {
        // Either the continue question is still open, or the play state shows a screen that is
        // neither the old one nor the machine.
        waitFor("a new game", () -> screen() instanceof StateContinueYesNo && !screen().isDone()
                || outerState() == TTTGame.STATE_PLAY && screen() != last && !(screen() instanceof StatePlay));
    }

    /** waits for a player's turn and clicks the centre of a board square */
    protected static void clickSquare(int index) {
        waitForScreen(StatePlayer.class);
        Point point = GameState.getPoint(index);
        click(point.x + GameState.SQUARE_SIZE / 2, point.y + GameState.SQUARE_SIZE / 2);
        // Waits until the square is nonzero, that is, until the move is taken.
        waitFor("the move to square " + index, () -> GameState.board.get(index) != 0);
    }

    protected static void clickSquares(int... indices) {
        for (int i = 0; i < indices.length; i++)
            clickSquare(indices[i]);
    }

    /** opens the pause menu with the right soft key and chooses an item by the keys:
     * 0 Continue, 1 Undo, 2 Restart, 3 Exit, 4 Save and exit */
    protected static void pauseMenu(int item) {
        State player = waitForScreen(StatePlayer.class);
        key(RIGHT_SOFT_KEY);
        DropDownMenu menu = (DropDownMenu) read(player, StatePlayer.class, "menu");
        // Waits until the game is paused and the menu's state is 0, before the keys move in it.
        waitFor("the pause menu", () -> (Boolean) read(player, StatePlayer.class, "pause")
                && (Byte) read(menu, DropDownMenu.class, "state") == 0);
        for (int i = 0; i < 5 && menu.getSelected() != item; i++)
            press(Canvas.DOWN, 1);
        fire();
        waitFor("the pause menu to close", () -> !(Boolean) read(player, StatePlayer.class, "pause"));
    }

    protected static void waitFor(String what, BooleanSupplier condition) {
        // Polls every 20 ms for up to 20 s, and fails at once on an unexpected error screen.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (display.getCurrent() instanceof ErrorMessage && !errorExpected)
                fail("the error screen came while waiting for " + what);
            if (System.currentTimeMillis() > end)
                fail("timed out waiting for " + what + "; the screen is " + (game == null ? null : screen()));
            sleep(20);
        }
    }

    /** waits until the screen is of the given class, done sliding in, and entered */
    protected static <T extends State> T waitForScreen(Class<T> type) {
        waitFor(type.getSimpleName(), () -> type.isInstance(screen())
                && (!(screen() instanceof StateMoving) || (Byte) read(screen(), StateMoving.class, "state") == 0));
        // a machine makes a state current before it enters it: the frame after this one starts when that is done
        long frame = (Long) read(game, Game.class, "prevTime");
        waitFor("the next frame", () -> (Long) read(game, Game.class, "prevTime") != frame);
        return type.cast(screen());
    }

    /** the innermost current state of the game's state machines */
    protected static State screen() {
        State state = game.machine;
        // A machine with no current state is itself the screen.
        while (state instanceof StateMachine && read(state, StateMachine.class, "currentState") != null)
            state = (State) read(state, StateMachine.class, "currentState");
        return state;
    }

    /** the id of the outer state machine's current state, a TTTGame.STATE_ */
    protected static byte outerState() {
        return game.machine.getCurrent();
    }

    /** the id of the current state inside the outer machine's current one (an options page, a play state) */
    protected static byte innerState() {
        return ((StateMachine) read(game.machine, StateMachine.class, "currentState")).getCurrent();
    }

    protected static boolean midletDone() {
        return game.done;
    }

    protected static Object read(Object target, Class<?> owner, String name) {
        try {
            // getDeclaredField finds only fields declared on owner itself, so owner must be the
            // declaring class.
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** the last record of a record store, as text, or null when there is no such store */
    protected static String record(String name) throws Exception {
        // listRecordStores gives null when there are no stores.
        String[] names = RecordStore.listRecordStores();
        for (int i = 0; names != null && i < names.length; i++) {
            if (names[i].equals(name)) {
                RecordStore store = RecordStore.openRecordStore(name, false);
                // Takes getNextRecordID() - 1 as the last record; the bytes are decoded in the
                // default charset.
                String value = new String(store.getRecord(store.getNextRecordID() - 1));
                // Closed again, since the host deletes no open store.
                store.closeRecordStore();
                return value;
            }
        }
        return null;
    }
}
