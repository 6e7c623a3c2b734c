/*
 * Entry point: the first startApp builds one TTTGame, shows it and starts it, and every later
 * startApp returns early, so the game is never created twice.
 */
package game;

import com.dorvitia.game.Game;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;
import javax.microedition.midlet.MIDletStateChangeException;

public class TTTMidlet extends MIDlet {
	private Game game;

	protected void destroyApp(boolean arg0) throws MIDletStateChangeException {
	}

	protected void pauseApp() {
	}

	protected void startApp() throws MIDletStateChangeException {
		if(game != null)
			return;
		game = new TTTGame(this);
	    Display.getDisplay(this).setCurrent(game);
	    game.start();
	}	
}
