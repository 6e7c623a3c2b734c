/*
 * Picks the computer's move for a tic-tac-toe board. enter() either takes a random legal move at
 * once or starts a background thread that runs a depth-limited minimax search with alpha-beta
 * pruning. The search scores leaves with eval(). It stores the result in GameState.currentMove and
 * then sets done. The search thread and update() share curTime: update() adds frame time and
 * advances the progress bar, and cutOffTest() stops the search once curTime reaches MAX_TIME. The
 * search also stops at maxDepth or when free memory runs low.
 */
package states.play;

import com.dorvitia.game.Utils;
import com.dorvitia.game.displayable.ProgressBar;
import com.dorvitia.game.font.Font;
import com.dorvitia.game.states.State;

import game.Locale;
import game.TTTGame;

import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.media.MediaException;

import logic.Board;
import logic.GameState;
import logic.TTTRules;

public class StateComputer extends State implements Runnable {
	/** scores for lines close to finish */
	private static final int ONE_TO_FINISH = 10;
	private static final int TWO_TO_FINISH = 5;
	private static final int THREE_TO_FINISH = 2;
	
	/**
	 * Bound on the product of remaining move counts that run() uses to choose the search depth.
	 */
	private static final int MAX_STATES = 10000;
	
	/** next state */
	private byte nextState;
	
	/** type of pice */
	private byte piece;
	
	/** thinking other stuff */
	private static final int MAX_TIME = 5000;
	
	/** for computer algorithm */
	private int maxDepth;
	private int curTime;
	
	private Thread thread;
	
	/** progressbar */
	private ProgressBar bar;
	private boolean showBar;
	
	/** constants for evaluation */
	private int board_size;
	private int win_size;
	
	private String strThinking;
	
	/**
	 * public constructor
	 * @param id - index of the state
	 * @param nextState - next state from where we go
	 * @param piece - type of piece X or O
	 */
	public StateComputer( byte id, byte nextState, byte piece) {
		super( id );
		this.nextState = nextState;
		this.piece = piece;
		
		// The bar's last argument is MAX_TIME divided by the frame rate, and update() advances it
		// once per call.
		bar = new ProgressBar( W-50, 5, 50, 10, MAX_TIME/TTTGame.frameRate );
		
		board_size = GameState.BOARD_TYPE;
		// With FINISH_CRITERIA 0 a win needs a full row of board_size. Otherwise boards up to 4
		// still need a full row, and a 5 board needs 4 in a row.
		if ( GameState.FINISH_CRITERIA == 0 ) {
			win_size = board_size;
		} else {
			if ( board_size <= 4 ) win_size = board_size;
			else if ( board_size == 5 ) win_size = 4;
		}
		
		strThinking = Locale.getString( "Game.Thinking" );		
	}//end StateComputer(byte, byte, byte)

	public void enter() throws IOException, MediaException {
		done = false;
		showBar = false;
		bar.enter();
		
		curTime = 0;		
		
		// easy level, or a random one in ten turns: pick a random move
		if ( GameState.COMPUTER_LEVEL == 0 || nextInt( 10 ) == 0 ) {
			Vector moves = TTTRules.GET_MOVES( GameState.board );			
			int start = Utils.nextInt( moves.size() );
			Byte move = ( Byte )moves.elementAt( start );			
			
			GameState.currentMove = move;
			moves.removeAllElements();		
			done = true;
			return;
		}		
		
		thread = new Thread( this );
		thread.start();
	}//end enter()
	
	public void exit() throws MediaException {
	}//end exit() 
	
	public byte nextState() {
		return nextState;
	}//end nextState()
	
	public void update( int time ) {
		curTime += time;
		bar.increase();
	}//end update( int )
	
	public void render( Graphics g ) {
		GameState.render( g );
		font.print( g, HALF_W, HALF_H, strThinking, Font.CENTERED );
		
		if ( showBar ) bar.render( g );
	}//end render( Graphics )
	
	public void run() {
		// Depth grows while the running product of move counts stays under MAX_STATES. With 9
		// empty squares the products are 9, 72, 504, 3024 and then 15120, which stops the loop, so
		// maxDepth is 6. Level 1 halves that to 3.
		int remainingPieces = GameState.GET_EMPTY_POSITIONS();
		maxDepth = 1;
		int totalPieces = 1;
		while ( remainingPieces > 0 && totalPieces < MAX_STATES ) {
			totalPieces *= remainingPieces--;			
			maxDepth++;
		}
		if ( GameState.COMPUTER_LEVEL == 1 ) {
			maxDepth /= 2;
		}
		
		Byte bestMove = null;
		int maxValue = Integer.MIN_VALUE;
		Vector sucessors = TTTRules.GET_MOVES( GameState.board ); // game state iterating
		// With only one legal move the search is skipped and the bar stays hidden.
		if ( sucessors.size() == 1 ) {
			showBar = false;
			bestMove = ( Byte )sucessors.elementAt( 0 );
		} else {
			showBar = true;
			for ( int i = 0; i < sucessors.size(); i++ ) {
				Byte move = ( Byte )sucessors.elementAt( i );
				Board nextBoard = new Board( GameState.board );
				nextBoard.makeMove( move.byteValue() );
				// The opponent replies next, so each root child is scored by min_move. Passing the
				// best value so far as alpha lets later siblings be pruned.
				int value = min_move( nextBoard, 1, maxValue, Integer.MAX_VALUE );
				if ( value > maxValue ) {
					maxValue = value;
					bestMove = move;
				}
			}
		}
		sucessors.removeAllElements();
		sucessors = null;
		
		GameState.currentMove = bestMove;
		done = true;
	}//end run()
	
	private int min_move( Board board, int depth, int alpha, int beta ) {
		if ( cutOffTest( board, depth ) ) {
			return eval( board );
		}
		
		Vector sucessors = TTTRules.GET_MOVES( board );
		if ( sucessors.isEmpty() ) {
			return eval( board );
		}
		for ( int i = 0; i < sucessors.size(); i++ ) {
			Byte move = ( Byte )sucessors.elementAt( i );
			Board nextBoard = new Board( board );
			nextBoard.makeMove( move.byteValue() );
			int value = max_move( nextBoard, depth+1, alpha, beta );
			// beta holds the lowest reply found. Once it falls below alpha, the max player already
			// has a better option, so the remaining replies are skipped.
			if ( value < beta ) {
				beta = value;
			}
			if ( beta < alpha ) {
				return alpha;
			}
		}
		sucessors.removeAllElements();
		return beta;
	}//end min_move()
	
	private int max_move( Board board, int depth, int alpha, int beta ) {
		if ( cutOffTest( board, depth ) ) {
			return eval( board );
		}
		
		Vector sucessors = TTTRules.GET_MOVES( board );
		if ( sucessors.isEmpty() ) {
			return eval( board );
		}
		
		for ( int i = 0; i < sucessors.size(); i++ ) {
			Byte move = ( Byte )sucessors.elementAt( i );
			Board nextBoard = new Board( board );
			nextBoard.makeMove( move.byteValue() );
			int value = min_move( nextBoard, depth+1, alpha, beta );
			// alpha holds the best reply found. Once it exceeds beta, the min player will avoid
			// this branch, so the rest are skipped.
			if ( value > alpha ) {
				alpha = value;
			}
			if ( alpha > beta ) {
				return beta;
			}
		}
		sucessors.removeAllElements();		
		return alpha;
	}//end max_move()
	
	private boolean cutOffTest( Board board, int depth ) {
		// A nonzero IS_FINISH result means the game is over. Together with the depth, memory and
		// time limits, any one of these ends the search at this node.
		return TTTRules.IS_FINISH( board, board_size, win_size ) != 0 ||
			   depth > maxDepth ||
			   Runtime.getRuntime().freeMemory() < 10000L ||
			   curTime >= MAX_TIME;
	}//end cutOffTest( Board, int )
	
	/**
	 * evaluation function for a board
	 * @param board - the board we want to evaluate
	 * @return - evaluation for that board
	 */
	public int eval( Board board ) {
		int score = 0;
		byte sumPieces = 0;
		byte sumOponent = 0;
		byte sumEmpty = 0;
		byte oponent;
		
		if ( piece == GameState.X ) {
			oponent = GameState.O;
		} else {
			oponent = GameState.X;
		}
		
		// Each row of options lists the board indices of one possible winning line. Every line is
		// checked, so the score sums over all lines.
		byte[][] options = TTTRules.GET_COMBINATIONS( board_size, win_size );
		for ( int i = 0; i < options.length; i++ ) { // for each option
			// reset sums for each option
			sumPieces = 0;
			sumOponent = 0;
			sumEmpty = 0;
			for ( int j = 0; j < options[ i ].length; j++ ) {
				if ( board.get( options[ i ][ j ] ) == piece ) {
					sumPieces++;
				} else if ( board.get( options[ i ][ j ] ) == oponent ) {
					sumOponent++;
				} else {
					sumEmpty++;
				}
			}
			
			// A completed line returns ±100 immediately and overrides every partial-line score
			// already added.
			if ( sumPieces == win_size ) {
				score = 100;
				return score;
			}
			if ( sumOponent == win_size ) {
				score = -100;
				return score;
			}
			
			
			// Example with win_size 3: a line with two of our pieces and one empty square adds
			// ONE_TO_FINISH (10). A line with one of ours and two empty squares adds TWO_TO_FINISH
			// (5).
			if ( sumPieces+1 == win_size && sumOponent == 0 ) {
				score += ONE_TO_FINISH;
			}
			if ( sumOponent+1 == win_size && sumPieces == 0 ) {
				score -= ONE_TO_FINISH;
			}			
			if ( sumPieces+2 == win_size && sumOponent == 0 ) {
				score += TWO_TO_FINISH;
			}			
			if ( sumOponent+2 == win_size && sumPieces == 0 ) {
				score -= TWO_TO_FINISH;
			}
			if ( sumPieces+3 == win_size && sumOponent == 0 ) {
				score += THREE_TO_FINISH;
			}			
			if ( sumOponent+3 == win_size && sumPieces == 0 ) {
				score -= THREE_TO_FINISH;
			}
		}
		
		return score;
	}//end eval( Board )
}//end class StateComputer
