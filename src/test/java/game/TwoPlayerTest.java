/*
 * Plays whole two-player games on a 3x3 board by clicks and keys, then checks the winner, the
 * points, the end-screen text, the turn timer, the tournament goal, and the sound and vibration
 * output. Each test starts from two human players set in @Before, and most tests return to the
 * main menu through leaveGame. The tests that shorten the turn time put TIMES[0] and TURN_TIME
 * back in a finally block, so a failed assertion does not leave the short timer set.
 */
package game;

import static org.junit.Assert.assertEquals;

import com.dorvitia.game.HostTest;
import com.dorvitia.game.Utils;
import com.dorvitia.game.sound.SoundClass;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.lcdui.Canvas;
import javax.microedition.media.Player;
import javax.microedition.media.PlayerListener;

import logic.GameState;
import logic.TTTConstants;

import org.junit.Before;
import org.junit.Test;
import org.microemu.device.Device;
import org.microemu.device.DeviceFactory;

import states.StateMainMenuTTT;
import states.play.Line;
import states.play.StateEndGame;
import states.play.StateInitGame;
import states.play.StatePlayer;

public class TwoPlayerTest extends HostTest {

    @Before
    public void twoPlayersOnThreeByThree() {
        chooseSettings(false, 0);
    }

    @Test
    public void secondPlayerWinsARow() {
        play();
        // X takes 0, 1 and 8 while O takes 3, 4 and 5, so O completes the middle row on the sixth
        // move: WHO_WON is 2 and O gets the only point.
        clickSquares(0, 3, 1, 4, 8, 5);
        StateEndGame end = waitForScreen(StateEndGame.class);
        assertEquals(2, GameState.WHO_WON);
        assertEquals(1, GameState.O_POINTS);
        assertEquals(0, GameState.X_POINTS);
        assertEquals(Locale.getString("Game.Player2") + Locale.getString("EndGame.Won"),
                read(end, StateEndGame.class, "line2"));
        fire();
        leaveGame();
    }

    @Test
    public void numberKeySixMovesRightAndIsNoSoftKey() {
        play();
        StatePlayer player = waitForScreen(StatePlayer.class);
        key(Canvas.KEY_NUM6); // right
        // One press of 6 moves the selection from square 0 to square 1.
        assertEquals((byte) 1, read(player, StatePlayer.class, "selected"));
        leaveGame();
    }

    /** leaves a game in play for the menu, by Exit in the pause menu */
    private static void leaveGame() {
        pauseMenu(3);
        waitForScreen(StateMainMenuTTT.class);
    }

    @Test
    public void turnTimerRunningOutLetsTheOtherPlayerWin() {
        // The original value of TIMES[0] is saved so the finally block can restore it.
        byte turnTime = TTTConstants.TIMES[0];
        try {
            TTTConstants.TIMES[0] = 2;
            TTTConstants.TURN_TIME = 1;
            play();
            // After X plays 4, O's clock runs out, so X (1) wins and gets the point.
            clickSquare(4);
            waitForScreen(StateEndGame.class);
            assertEquals(1, GameState.WHO_WON);
            assertEquals(1, GameState.X_POINTS);
        } finally {
            TTTConstants.TIMES[0] = turnTime;
            TTTConstants.TURN_TIME = 0;
        }
        fire();
        leaveGame();
    }

    @Test
    public void turnRunningOutAfterAWonGameDrawsNoRunOfThatGame() {
        play();
        // X completes 0, 1, 2 first; the short timer is set only after that, so it applies to the
        // next game.
        clickSquares(0, 3, 1, 4, 2); // X wins the top row
        waitForScreen(StateEndGame.class);
        byte turnTime = TTTConstants.TIMES[0];
        try {
            TTTConstants.TIMES[0] = 2;
            TTTConstants.TURN_TIME = 1;
            fire();
            waitForScreen(StateInitGame.class);
            // The new game ends when the turn runs out, with O as winner, on a board with no
            // winning run; the end screen's line then has x1 equal to the screen width.
            StateEndGame end = waitForScreen(StateEndGame.class);
            assertEquals(2, GameState.WHO_WON);
            Line line = (Line) read(end, StateEndGame.class, "line");
            assertEquals("the line of a board with no winning run", Utils.W, read(line, Line.class, "x1"));
        } finally {
            TTTConstants.TIMES[0] = turnTime;
            TTTConstants.TURN_TIME = 0;
        }
        fire();
        leaveGame();
    }

    @Test
    public void tournamentEndsAtTheGoalBackInTheMenu() {
        // With a goal of 2 points, X's second win ends the tournament, and Fire returns to the
        // main menu instead of starting another game.
        TTTConstants.GAME_POINTS = 2;
        play();
        clickSquares(0, 3, 1, 4, 2);
        assertEquals(1, GameState.WHO_WON);
        waitForScreen(StateEndGame.class);
        fire();
        waitForScreen(StateInitGame.class);
        clickSquares(0, 3, 1, 4, 2);
        waitForScreen(StateEndGame.class);
        assertEquals(2, GameState.X_POINTS);
        fire();
        waitForScreen(StateMainMenuTTT.class);
    }

    @Test
    public void tieSoundsAndEachMoveAndTheEndVibrate() {
        int[] vibrations = new int[1];
        Device phone = DeviceFactory.getDevice();
        // The proxy counts calls to vibrate and passes every call on to the real device, so the
        // game still behaves normally.
        DeviceFactory.setDevice((Device) Proxy.newProxyInstance(Device.class.getClassLoader(),
                new Class[] {Device.class}, (proxy, method, args) -> {
                    if (method.getName().equals("vibrate"))
                        vibrations[0]++;
                    return method.invoke(phone, args);
                }));
        Utils.soundOn = true;
        Utils.vibrate = true;
        play();
        List<String> events = new ArrayList<>();
        // The tie sound's Player is read by reflection so that its events can be recorded.
        Player tie = (Player) read(GameState.soundTie, SoundClass.class, "player");
        tie.addPlayerListener((player, event, data) -> events.add(event));

        // X ends on 0, 2, 3, 7, 8 and O on 1, 4, 5, 6, which fills the board with no line of
        // three.
        clickSquares(0, 1, 2, 4, 3, 5, 7, 6, 8);
        waitForScreen(StateEndGame.class);
        assertEquals(TTTConstants.NO_WIN, GameState.WHO_WON);
        waitFor("the tie sound to play to its end", () -> events.contains(PlayerListener.END_OF_MEDIA));
        // Each of the nine moves vibrates once and the end vibrates once more, giving 10.
        assertEquals(9 + 1, vibrations[0]);
        fire();
        leaveGame();
    }
}
