package states.play;

import com.dorvitia.game.states.State;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.media.MediaException;

import logic.GameState;

/**
 * Plays the placing animation at currentMove. The move is applied only after the last frame, and
 * then the next state is chosen.
 */
public class StateMove extends State {
	/** max time between states */
	private static final int MAX_TIME = 50;
	
	/** next state from here */
	private byte nextState;
	
	/** time for animation */
	private int curTime;
	
	/** next states for others */
	private byte turnX;
	private byte turnO;
	private byte endGame;
	
	/** current animation frame and its position */
	private byte index;
	private int x;
	private int y;
	
	/** going cw or not */
	private boolean cw;
	
	/**
	 * public constructor
	 * @param id - index of the state
	 * @param turnX - next state if player X needs to move
	 * @param turnO - next state if player O needs to move
	 * @param endGame - index of ending state
	 */
	public StateMove( byte id, byte turnX, byte turnO, byte endGame ) {
		super( id );
		this.turnX = turnX;
		this.turnO = turnO;
		this.endGame = endGame;
	}//end StateMove( byte, byte, byte, byte )

	public void enter() throws IOException, MediaException {
		curTime = 0;
		done = false;
		// cw flips only when X enters, so X's spin alternates between its own moves. O uses the
		// direction of the preceding X move.
		if ( GameState.isTurnX() ) {
			if ( cw ) {
				cw = false;
			} else {
				cw = true;
			}
		}
		index = 0;
		
		x = GameState.getPoint( GameState.currentMove ).x;
		y = GameState.getPoint( GameState.currentMove ).y;
		
		//vibrate
		vibrate( game.getMidlet() );
	}//end enter()
	
	public void update( int time ) {
		curTime += time;
		// One animation frame advances per interval longer than MAX_TIME.
		if ( curTime > MAX_TIME ) {
			index++;
			curTime = 0;
			if ( index >= GameState.NUM_ANIMS ) {
				GameState.makeMove();
				byte result = GameState.isFinish();
				// isTurnX is read after makeMove, so the choice follows the board with the move
				// applied. Any nonzero result is stored as the winner.
				if ( result == 0 ) {
					if ( GameState.isTurnX() ) {
						nextState = turnX;
					} else {
						nextState = turnO;
					}
				} else {
					GameState.WHO_WON = result;
					nextState = endGame;
				}
				done = true;				
			}
		}
	}//end update( int )
	
	public void exit() throws MediaException {
	}//end exit()
	
	public byte nextState() {
		return nextState;
	}//end nextState()
	
	public void render( Graphics g ) {
		GameState.render( g );
		// When done, index equals NUM_ANIMS, past the last frame, so drawing stops here.
		if ( done ) return;
		
		if ( GameState.isTurnX() ) {
			if ( cw ) {
				g.drawImage( GameState.imgXsCW[ index ], x, y, 0 );
			} else {
				g.drawImage( GameState.imgXsCC[ index ], x, y, 0 );
			}
		} else {
			if ( cw ) {
				g.drawImage( GameState.imgOsCW[ index ], x, y, 0 );
			} else {
				g.drawImage( GameState.imgOsCC[ index ], x, y, 0 );
			}
		}
	}//end render( Graphics )
}//end class StateMove
