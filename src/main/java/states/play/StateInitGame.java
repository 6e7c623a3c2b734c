package states.play;

import com.dorvitia.game.font.Font;
import com.dorvitia.game.states.State;

import game.Locale;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.media.MediaException;

import logic.GameState;

/**
 * Starts a new game, shows the start message, then hands over to the side that moves first.
 */
public class StateInitGame extends State {
	/** next state */
	private byte nextState;

	/** time the start message is shown */
	private static final int MAX_TIME = 1000;
	private int curTime;
		
	/** next state for these */
	private byte turnX;
	private byte turnO;
	
	/** start game message */
	private String strStartGame;
	
	/**
	 * public constructor
	 * @param id - index of the state
	 * @param turnX - next state if player X needs to move
	 * @param turnO - next state if player O needs to move
	 */
	public StateInitGame( byte id, byte turnX, byte turnO ) {
		super( id );
		this.turnX = turnX;
		this.turnO = turnO;
		
		strStartGame = Locale.getString( "Game.StartGame" );
	}//end StateInitGame( byte, byte, byte )

	public void enter() throws IOException, MediaException {
		done = false;
		GameState.startGame();
		
		// Chosen after startGame() so it follows the new game's first turn.
		if ( GameState.isTurnX() ) {
			nextState = turnX;
		} else {
			nextState = turnO;
		}
		
		curTime = 0;
	}//end enter()
	
	public void update( int time ) {
		curTime += time;
		// Strict comparison: the message stays up for more than MAX_TIME time units.
		if ( curTime > MAX_TIME ) {
			done = true;
		}
	}//end update( int )
	
	public void exit() throws MediaException {
	}//end exit()
	
	public byte nextState() {
		return nextState;
	}//end nextState()
	
	public void render( Graphics g ) {
		GameState.render( g );
		font.print( g, HALF_W, HALF_H, strStartGame, Font.CENTERED );
	}//end render( Graphics )
}//end class StateInitGame
