/*
 * Runs one game as a state machine whose five states are rebuilt each time it is entered. On entry
 * it initialises GameState, restores saved settings, points and score when a game was loaded, and
 * loads selection images for the current board type. It then links the init, two player, move and
 * end states by id and starts in the array slot given by GameState.CURRENT_STATE. Leaving hands
 * cleanup to GameState.exit.
 */
package states;

import com.dorvitia.game.displayable.Background;
import com.dorvitia.game.states.State;
import com.dorvitia.game.states.StateMachine;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.media.MediaException;

import logic.GameState;
import logic.LoadSettings;

import states.play.StateComputer;
import states.play.StateEndGame;
import states.play.StateInitGame;
import states.play.StateMove;
import states.play.StatePlayer;

public class StatePlay extends StateMachine
{
    /**
     * The X and O ids stay fixed. Which array slot plays X depends on the player's chosen piece.
     */
    private static final byte STATE_INIT_GAME = 1;
    private static final byte STATE_PLAYER_X  = 2;
    private static final byte STATE_PLAYER_O  = 3;
    private static final byte STATE_MOVE      = 4;
    private static final byte STATE_END_GAME  = 5;
    
    private Image imgSelection;
    private Image imgSelectionA;
    
    
    public StatePlay(byte type, byte nextState, Background background, int increase) throws IOException, MediaException
    {
        super(type, nextState);
    }
    
      
    public void enter() throws IOException, MediaException
    {
        State []states;
        
        GameState.init();
       
        // For a loaded game, the saved settings are read back first, then game points, total
        // points and score are set, in that order.
        if(GameState.isLoaded())
        {
            LoadSettings load = new LoadSettings();
            load.run();
            GameState.setGamePoints();
            GameState.setTotalGamePoints();
            
            GameState.setScore();
        }
        
        // Each board type has a pair of selection images: a plain one and one whose name ends in
        // "a".
        imgSelection  = Image.createImage("/images/game/selection_" + GameState.BOARD_TYPE+ ".png");
        imgSelectionA = Image.createImage("/images/game/selection_" + GameState.BOARD_TYPE+ "a.png");
        
        states = new State[5];
        
        states[0] = new StateInitGame(STATE_INIT_GAME, STATE_PLAYER_X, STATE_PLAYER_O);
        
        // Slot 1 always holds a human, marked as player 1, who plays X or O as the settings
        // choose.
        if(GameState.PLAYER_USES_X())
            states[1] = new StatePlayer(STATE_PLAYER_X, STATE_MOVE, GameState.X, STATE_END_GAME, STATE_INIT_GAME, (byte) 1, imgSelection, imgSelectionA);
        else
            states[1] = new StatePlayer(STATE_PLAYER_O, STATE_MOVE, GameState.O, STATE_END_GAME, STATE_INIT_GAME, (byte) 1, imgSelection, imgSelectionA);
        
        // Slot 2 plays the other piece. It is either the computer or, without a computer opponent,
        // a second human marked as player 2.
        if(GameState.COMPUTER_OPONENT)
        {
            if(GameState.PLAYER_USES_X())
                states[2] = new StateComputer(STATE_PLAYER_O, STATE_MOVE, GameState.O);
            else
                states[2] = new StateComputer(STATE_PLAYER_X, STATE_MOVE, GameState.X);
        }
        else
        {
            if(GameState.PLAYER_USES_X())
                states[2] = new StatePlayer(STATE_PLAYER_O, STATE_MOVE, GameState.O, STATE_END_GAME, STATE_INIT_GAME, (byte) 2, imgSelection, imgSelectionA);
            else
                states[2] = new StatePlayer(STATE_PLAYER_X, STATE_MOVE, GameState.X, STATE_END_GAME, STATE_INIT_GAME, (byte) 2, imgSelection, imgSelectionA);
        }
        
        states[3] = new StateMove(STATE_MOVE, STATE_PLAYER_X, STATE_PLAYER_O, STATE_END_GAME);
        states[4] = new StateEndGame(STATE_END_GAME, STATE_INIT_GAME);
        
        addStates(states);
        // CURRENT_STATE indexes this array, not the ids, so it must be 0 to 4. Slot 1 is the human
        // whichever piece they use.
        setDefaultState(states[GameState.CURRENT_STATE]);
        
        // The states are added and the default is set before the machine itself is entered.
        super.enter();
    }
    
    
    public void exit()
    {
        GameState.exit();
       
        imgSelection  = null;
    }
}
