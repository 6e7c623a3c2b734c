/*
 * Checks that choosing Exit in the main menu ends the MIDlet.
 */
package game;

import com.dorvitia.game.HostTest;

import org.junit.Test;

public class ExitTest extends HostTest {

    @Test
    public void exitInTheMenuEndsTheMidlet() {
        clickMenu(4);
        waitFor("the MIDlet to end", HostTest::midletDone);
    }
}
