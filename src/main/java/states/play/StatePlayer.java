package states.play;

import com.dorvitia.game.font.Font;
import com.dorvitia.game.states.State;

import game.Locale;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.MediaException;

import logic.Board;
import logic.GameState;
import logic.SaveSettings;

/**
 * Human player's turn: moves a cursor over the board, runs an optional turn timer, and offers a
 * pause menu with undo, restart, exit and save.
 */
public class StatePlayer extends State {
	// selection animation
	private static final int MAX_TIME_SELECTON = 500;
	
	/**
	 * Static, so every instance shares the values set by the most recent constructor.
	 */
	private static byte size_board = 0;
	private static byte max_size = 0;
	
	/** saves the game for save and exit */
	private SaveSettings saveSettings;
	private Thread thread;
	
	/** next move from here */
	private byte nextState;
	
	/** next move for moving a player */
	private byte moveState;
	
	/** next move if some player won */
	private byte endState;
	
	/** next move for a new game */
	private byte startState;
	
	/** selection image */
	private Image imgSelection;
	private Image imgSelectionA;
	
	/** current position of selection */
	private byte selected;
	
	/** selected x and y for drawing <-- selected */
	private int sx;
	private int sy;
	
	/** current time for timer */
	private int curTime;
	
	/** current time for timer in seconds */
	private int curTimeSeconds;
	
	/** max time per turn */
	private int maxTime;
	
	/** string buffer for curTime */
	private StringBuffer strCurTime;
	
	/** show pause screen? */
	private boolean pause;
	
	/** menu for pause screen */
	private DropDownMenu menu;
	
	/** the old board for undo move */
	private Board oldBoard;
	
	/** can you undo move? */
	private boolean canUndo;
	
	/** can you restart? */
	private boolean canRestart;
	
	/** type of piece */
	private byte piece;
	
	/** index for this state */
	private byte state_index;
	
	/** move string */
	private String strMove;
	
	// timer for selection A and B
	private int curTimeSelection;
	// showSelection A or B
	private boolean showSelection;
	
	/**
	 * the player for tic tac toe game
	 * @param id - index of state
	 * @param moveState - where we should brake if player might of make a move
	 * @param piece - type of piece. X or O
	 * @param endState - where we know who won
	 * @param startState - where a new game begins
	 * @param state_index - index of this state
	 * @param imgSelection - image for showing selected position
	 * @param imgSelectionA - image for showing selected position
	 */
	public StatePlayer( byte id, byte moveState, byte piece, byte endState, byte startState, byte state_index, Image imgSelection, Image imgSelectionA ) throws IOException {
		super( id );
		max_size = ( byte )GameState.board.size();
		size_board = GameState.BOARD_SIZES[ GameState.BOARD_SIZE ];
		
		this.moveState = moveState;
		this.endState = endState;
		this.startState = startState;
		this.piece = piece;
		this.oldBoard = new Board( GameState.BOARD_TYPE, false );
		saveSettings = new SaveSettings();
		
		this.state_index = state_index;
		
		this.imgSelection = imgSelection;
		this.imgSelectionA = imgSelectionA;
		
		strCurTime = new StringBuffer();
		
		// These indexes must match the cases in getAction() and the setNotAvailable() calls.
		String[] items =
		{
			Locale.getString( "Menu.Continue"), // 0
			Locale.getString( "Menu.Undo" ), // 1
			Locale.getString( "Menu.Restart" ), // 2
			Locale.getString( "Menu.Exit" ), // 3
			Locale.getString( "Menu.SaveExit" ), // 4
		};
		menu = new DropDownMenu( items );
		
		strMove = Locale.getString( "Game.Move" );
	}//end StatePlayer( byte, byte, byte, byte, byte, byte, Image, Image )

	public void enter() throws IOException, MediaException {		
		selected = 0;
		done = false;
		pause = false;
		showSelection = true;
		curTimeSelection = 0;
		
		GameState.CURRENT_STATE = state_index;
		
		// TURN_TIME 0 means no limit, hence the -1 index. The entry is in seconds: 30 becomes
		// 30000 ms.
		if ( GameState.TURN_TIME > 0 ) {
			maxTime = GameState.TIMES[ GameState.TURN_TIME - 1 ];
			maxTime *= 1000;
		}
		curTime = 0;
		setSelection();
		canUndo = true;
		canRestart = true;
		// On an empty board there is nothing to undo or restart.
		if ( GameState.IS_EMPTY_BOARD() ) {
			canUndo = false;
			canRestart = false;
		}
	}//end enter()
	
	public void exit() throws MediaException {
	}//end exit()
	
	public byte nextState() {
		return nextState;
	}//end nextState()
	
	public void update( int time ) throws IOException, MediaException {
		super.update( time );
		
		// While paused, only the menu updates; the blink and the turn timer stop.
		if ( pause ) {
			menu.update();
			
			if ( menu.isDone() ) {
				pause = false;
				getAction( menu.getSelected() );
			}
			return;
		}	
		
		curTimeSelection += time;
		
		if ( curTimeSelection > MAX_TIME_SELECTON ) {
			curTimeSelection = 0;
			if ( showSelection ) {
				showSelection = false;
			} else {
				showSelection = true;
			}
		}
		
		GameState.update( time );
		
		if ( GameState.TURN_TIME == 0 ) return;
		
		curTime += time;
		// Integer division truncates: 30000 - 12500 leaves 17.
		curTimeSeconds = ( maxTime - curTime )/1000;
		if ( strCurTime.length() > 0 ) {
			strCurTime.delete( 0, strCurTime.length() );
		}
		strCurTime.append( curTimeSeconds );
		
		if ( curTimeSeconds < 8 && curTimeSeconds % 3 == 0 ) {
		}
		
		// Running out of time loses the game to the other piece.
		if ( curTime > maxTime ) {
			nextState = endState;
			if ( piece == GameState.X ) {
				GameState.WHO_WON = GameState.O;
			} else {
				GameState.WHO_WON = GameState.X;
			}
			done = true;
		}
	}//end update( int )
	
	public void moveLeft() {
		if ( pause ) return;
		
		selected--;
		// Wraps within the row: on a 3-wide board, left from 3 goes to 5, and from 0 to 2.
		if ( ( selected+1 ) % size_board == 0 ) {
			selected += size_board;
		}
		
		setSelection();
		
	}//end moveLeft()
	
	public void moveRight() {
		if ( pause ) return;
		
		selected++;
		// Right from 2 gives 3, the next row's start, so it wraps back to 0.
		if ( selected % size_board == 0 ) {
			selected -= size_board;
		}
		
		setSelection();
	}//end moveRight()
	
	public void moveUp() {
		if ( pause ) {
			menu.up();
			return;
		}
		
		selected -= size_board;
		if ( selected < 0 ) { // for example: 8-( -4 )
			// On a 3x3 board, up from 1 gives -2, which becomes 7.
			selected = ( byte )( max_size+selected );
		}
		
		setSelection();
	}//end moveUp()
	
	public void moveDown() {
		if ( pause ) {
			menu.down();
			return;
		}
		
		selected += size_board;
		if ( selected >= max_size ) { // for example: 9-11
			selected -= max_size;
		}
	
		setSelection();
	}//end moveDown()
	
	public void fire() {
		if ( pause ) {
			menu.startEnding();
			return;
		}
		
		// The snapshot is taken on every press, valid or not, so undo restores the board from
		// before the last fire.
		oldBoard.copy( GameState.board );

		// only if the selected position is free
		if ( GameState.isValidMove( selected ) ) {
			nextState = moveState;
			GameState.currentMove = selected;
			done = true;		
		}
	}//end fire()
	
	public void moveLeftAction() {
	}//end moveLeftAction()
	
	public void moveRightAction() {	
		if ( pause ) {
			menu.startEnding();
			return;
		}
		
		menu.init();
		if ( !canUndo ) {
			menu.setNotAvailable( 1 );
		}
		if ( !canRestart ) {
			menu.setNotAvailable( 2 );
		}
		pause = true;
	}//end moveRightAction()
	
	public void checkClick( int x, int y ) {
		// check for menu
		if ( pause ) {
			if ( menu.checkClick( x, y ) ) {
				menu.startEnding();
				return;
			}
		}
		
		// -1 means the touch was outside the board.
		byte i = GameState.GET_INDEX_BOARD( x, y );
		if ( i != - 1 ) {
			selected = i;
			fire();
			return;
		}
		
		// check pause button
		if ( inBounds( x, y, 
					   GameState.pauseButton.getX(), GameState.pauseButton.getY(),
					   GameState.pauseButton.getW(), GameState.pauseButton.getH() ) ) {
			moveRightAction();
		}		
	}//end checkClick( int, int )
	
	private void setSelection() {
		sx = GameState.getPosition( selected ).x;
		sy = GameState.getPosition( selected ).y;
	}//end setSelection()
	
	public void render( Graphics g ) {
		GameState.render( g );
		
		if ( pause ) {
			menu.render( g );
			return;
		}//end if
		
		// draw timer
		if ( GameState.TURN_TIME > 0 ) {			
			font.print( g, 20 - font.getW(), H - GameState.imgBottomBar.getHeight() - font.getH() - 10,
				strCurTime.toString(), Font.LEFT );
			font.print( g, 20, H - GameState.imgBottomBar.getHeight() - font.getH() - 10,
				":", Font.LEFT );
			font.print( g, 20 + font.getW()/2, H - GameState.imgBottomBar.getHeight() - font.getH() - 10,
				Locale.getString( "Tournament.Time" ), Font.LEFT );
		}
		
		font.print( g,  HALF_W, H - GameState.imgBottomBar.getHeight() - font.getH() - 10, strMove, Font.CENTERED );
		
		if ( showSelection ) {
			g.drawImage( imgSelection, sx, sy, 0 );
		} else {
			g.drawImage( imgSelectionA, sx, sy, 0 );
		}
	}//end render( Graphics )
	
	// pause menu
	private void getAction( byte selected ) throws IOException {
		switch ( selected ) {
			case 0: // continue
				break;
			case 1: // undo
				if ( oldBoard != null ) {
					GameState.undo( oldBoard );
				}
				// One undo per entry to this state; enter() sets canUndo again.
				canUndo = false;
				break;
			case 2: // restart
				nextState = startState;
				done = true;
				break;
			case 3: // exit
				// Plain exit deletes the saved game. Save and exit starts saving on its own thread
				// and leaves without waiting for it.
				GameState.deleteSettings();
				nextState = -1;
				done = true;
				break;
			case 4: // save and exit
				thread = new Thread( saveSettings );
				thread.start();
				nextState = -1;
				done = true;
				break;
		}
	}//end getAction()
}//end class StatePlayer
