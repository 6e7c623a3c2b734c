/*
 * Shows the result screen once a game ends. enter() builds a line across the winning run, or a
 * diagonal across the screen when there is none. It also awards points, picks the messages and
 * sound, and chooses the next state. Input switches to the falling state. From then on, update()
 * drops the board's points and the line with a speed that doubles. When the first point passes the
 * bottom of the screen, update() sets done.
 */
package states.play;

import com.dorvitia.game.font.Font;
import com.dorvitia.game.states.State;

import game.Locale;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.media.MediaException;

import logic.GameState;
import logic.TTTRules;

public class StateEndGame extends State {
	private static final byte STATE_NORMAL = 0;
	private static final byte STATE_FALLING = 1;
	
	private byte nextState;
	private byte startState;
	
	private String line1;
	private String line2;
	private String line3;
	private String line4;
	
	private Line line;
	
	private int currentFall = 2;
	private int curTime;
	
	private byte curState;
	
	public StateEndGame( byte id, byte startState ) throws IOException, MediaException {
		super( id );
		this.startState = startState;
	}//end StateEndGame( byte, byte )
	
	public void enter() throws IOException, MediaException {
		done = false;
		curTime = 0;
		currentFall = 2;
		curState = STATE_NORMAL;
		
		GameState.isFinish(); // the winning run of this board, none when a turn ran out
		byte[] combo = TTTRules.WIN_COMBINATION;
		if ( combo != null ) {
			// Shifting by half a square moves each endpoint from the square's corner to its
			// centre.
			int offset = GameState.SQUARE_SIZE/2;
			line = new Line( GameState.getPoint( combo[ 0 ] ).x + offset, 
							 GameState.getPoint( combo[ 0 ] ).y + offset,
							 GameState.getPoint( combo[ combo.length-1 ] ).x + offset,
							 GameState.getPoint( combo[ combo.length-1 ] ).y + offset,
							 1000 );
		} else {
			// No winning run: a diagonal from the top-right corner to 30 pixels above the
			// bottom-left.
			line = new Line( W, 0,
							 0, H - 30,
							 1000 );
		}
		GameState.giveGamePoints( GameState.WHO_WON );
		
		if ( GameState.WHO_WON == GameState.NO_WIN ) {
			line1 = Locale.getString( "EndGame.Tie1" );
			line2 = Locale.getString( "EndGame.Tie2" );
			
			if ( soundOn ) {
				GameState.soundTie.play();
			}
		} else {
			if ( GameState.COMPUTER_OPONENT ) {
				if ( GameState.WHO_WON == GameState.X ) {
					// PLAYER_PIECE 0 counts as the human holding X here, so an X win plays the win
					// message and sound.
					if ( GameState.PLAYER_PIECE == 0 ) { // i won
						line1 = Locale.getString( "EndGame.Win1" );
						line2 = Locale.getString( "EndGame.Win2" );
						
						if ( soundOn ) {
							GameState.soundWin.play();
						}
					} else { // i lost
						line1 = Locale.getString( "EndGame.Lost1" );
						line2 = Locale.getString( "EndGame.Lost2" );
						
						if ( soundOn ) {
							GameState.soundLoose.play();
						}
					}
				} else {
					if ( GameState.PLAYER_PIECE == 0 ) { // i lost
						line1 = Locale.getString( "EndGame.Lost1" );
						line2 = Locale.getString( "EndGame.Lost2" );
						
						if ( soundOn ) {
							GameState.soundLoose.play();
						}
					} else { // i won
						line1 = Locale.getString( "EndGame.Win1" );
						line2 = Locale.getString( "EndGame.Win2" );
						
						if ( soundOn ) {
							GameState.soundWin.play();
						}
					}
				}
			} else {
				// Two human players: the second line names the winner, and no sound is played.
				line1 = Locale.getString( "EndGame.Win1" );
				if ( GameState.WHO_WON == GameState.X ) {
					line2 = GameState.X_NAME + Locale.getString( "EndGame.Won" );
				} else {
					line2 = GameState.O_NAME + Locale.getString( "EndGame.Won" );
				}
			}
		}
		
		// A won tournament leaves nextState at -1. An unfinished one returns to startState for the
		// next game.
		if ( GameState.TOURNAMENT ) {
			if ( GameState.isTournamentWon() ) {
				line3 = Locale.getString( "EndGame.theTournament" );
				line4 = Locale.getString( "EndGame.Fire" );
				nextState = -1;
			} else {
				line3 = Locale.getString( "EndGame.Fire" );
				nextState = startState;
			}
		} else {	
			line3 = Locale.getString( "EndGame.FireRestart" );
			line4 = Locale.getString( "EndGame.Left" );
			nextState = -1;
		}
		
		// vibrate	
		vibrate( game.getMidlet() );
	}//end enter()
	
	public void exit() throws MediaException {
		line1 = null;
		line2 = null;
		line3 = null;
		line4 = null;
		line = null;
	}//end exit()
	
	public byte nextState() {
		return nextState;
	}//end nextState() 
	
	public void update( int time ) throws IOException, MediaException {
		super.update( time );
		
		// The screen stays still until fire(), moveLeft() or a click switches to STATE_FALLING.
		if ( curState == STATE_NORMAL ) return;
				
		if ( GameState.points == null ) return;
		
		// Falling ends once point 0 drops below the screen height.
		if ( GameState.getPoint( 0 ).y > H ) {
			done = true;
			return;
		}
		
		GameState.fallPoints( currentFall );
		line.moveLine( currentFall );
		curTime++;
		
		// currentFall starts at 2 and doubles after currentFall+1 updates. Three updates fall 2
		// pixels each, then five fall 4, then 8, and so on.
		if ( curTime > currentFall ) {
			curTime = 0;
			currentFall *= 2;
		}		
	}//end update( int )
	
	public void fire() {
		// Outside a tournament, only fire() restarts the game. moveLeft() keeps nextState at -1.
		if ( !GameState.TOURNAMENT ) {
			nextState = startState;
		}
		curState = STATE_FALLING;
	}//end fire()
	
	public void moveLeft() {
		curState = STATE_FALLING;
	}//end moveLeft()
	
	public void checkClick( int x, int y ) {
		fire();
	}//end checkClick( int, int )
	
	public void render( Graphics g ) {
		GameState.render( g );
		if ( line != null ) {
			line.render( g );
		}
		font.print( g, HALF_W, HALF_H - font.getH()*2, line1, Font.CENTERED );
		font.print( g, HALF_W, HALF_H - font.getH(), line2, Font.CENTERED );
		
		// In a tournament line3 is the main prompt and uses the large font. Otherwise both hint
		// lines use the small font.
		if ( GameState.TOURNAMENT ) {
			font.print( g, HALF_W, HALF_H, line3, Font.CENTERED );
			fontSmall.print( g, HALF_W, HALF_H + font.getH(), line4, Font.CENTERED );
		} else {
			fontSmall.print( g, HALF_W, HALF_H, line3, Font.CENTERED );
			fontSmall.print( g, HALF_W, HALF_H + font.getH(), line4, Font.CENTERED );
		}
	}//end render( Graphics )
}//end class StateEndGame
