/*
 * Builds the options screen as a state machine of three pages. Each page is a StateOptionsPart
 * that holds four option buttons. Every button gets a localized label, a settings key from
 * TTTConstants, the shared shadow image and its choices. One background and one title serve all
 * three pages, and each page knows its neighbours' ids, so next and previous cycle from page 1 to
 * 2 to 3 and back to 1.
 */
package states;

import buttons.ButtonBoardSize;
import buttons.ButtonComputerLevel;
import buttons.ButtonComputerOponent;
import buttons.ButtonFinish;
import buttons.ButtonGamePoints;
import buttons.ButtonOColor;
import buttons.ButtonPlayerPiece;
import buttons.ButtonSound;
import buttons.ButtonTurnTime;
import buttons.ButtonVibration;
import buttons.ButtonWhoStarts;
import buttons.ButtonXColor;

import com.dorvitia.game.buttons.Button;
import com.dorvitia.game.buttons.Buttons;
import com.dorvitia.game.displayable.Background;
import com.dorvitia.game.displayable.Title;
import com.dorvitia.game.states.State;
import com.dorvitia.game.states.StateMachine;

import game.Locale;

import java.io.IOException;

import javax.microedition.lcdui.Image;
import javax.microedition.media.MediaException;

import logic.TTTConstants;

import states.options.StateOptionsPart;

public class StateOptions extends StateMachine
{
    /**
     * Page ids start at 1, but the pages sit at indexes 0 to 2 of the states array. Pages refer to
     * their neighbours by id, not by index.
     */
    private static final byte STATE_PART_1 = 1;
    private static final byte STATE_PART_2 = 2;
    private static final byte STATE_PART_3 = 3;
    
    
    /**
     * Every button and page is built here, so an IOException or MediaException from any of these
     * constructors ends this one with no page built. The increase value is handed to each page
     * unchanged.
     */
    public StateOptions(byte type, byte nextState, int increase, Image imgButtonShadow) throws IOException, MediaException
    {
        super(type, nextState);
        
        Background         background;
        Title              title;
        State              []states;
        ButtonSound        buttonSound;
        ButtonVibration    buttonVibration;
        ButtonGamePoints   buttonNumGames;
        ButtonComputerLevel buttonLevel;
        ButtonComputerOponent buttonComputerOponent;
        ButtonTurnTime     buttonTurnTime;
        ButtonBoardSize    buttonBoardSize;
        ButtonFinish       buttonFinish;
        ButtonWhoStarts    buttonWhoStarts;
        ButtonPlayerPiece  buttonPlayerPiece;
        ButtonXColor       buttonXColor;
        ButtonOColor       buttonOColor;
        Buttons            buttons;
        String             []strs;
        
        // These single instances are passed to all three pages, so whichever page is active
        // enters, renders and exits them.
        background = new Background("/images/options/back_settings.jpg");
        title      = new Title(Locale.getString("OptionsImage"));
        
        // Slot i holds the page with id i + 1.
        states = new State[3];
        
        buttonSound       = new ButtonSound(Locale.getString("Options.Sound"), TTTConstants.SOUND_STRING, imgButtonShadow);
        buttonVibration   = new ButtonVibration(Locale.getString("Options.Vibration"), TTTConstants.VIBRATION_STRING, imgButtonShadow);
        // Game points take a numeric range from 10 to 99 instead of a list of choices.
        buttonNumGames    = new ButtonGamePoints(Locale.getString("Options.GamePoints"), TTTConstants.GAME_POINTS_STRING, 10, 99, imgButtonShadow);
        // A new array is allocated before each button, so no two buttons share one choices array.
        strs = new String[3];
        strs[0] = Locale.getString("EasyImage");
        strs[1] = Locale.getString("MediumImage");
        strs[2] = Locale.getString("HardImage");
        buttonLevel = new ButtonComputerLevel(Locale.getString("Options.Difficulty"), TTTConstants.COMPUTER_LEVEL_STRING, strs, imgButtonShadow);
        
        buttons = new Buttons(new Button[] {buttonSound, buttonVibration, buttonNumGames, buttonLevel});
      
        // The argument order is state, prev, next, so page 1 goes back to page 3 and forward to
        // page 2.
        states[0] = new StateOptionsPart(STATE_PART_1, STATE_PART_3, STATE_PART_2, increase, imgButtonShadow, background, title, buttons);
        
        
        strs = new String[2];
        strs[0] = "/images/options/computer.png";
        strs[1] = "/images/options/player.png";
        buttonComputerOponent = new ButtonComputerOponent(Locale.getString("Options.Oponent"), TTTConstants.COMPUTER_OPONENT_STRING, strs, imgButtonShadow);
        strs = new String[4];
        strs[0] = "/images/options/no_time.png";
        strs[1] = "/images/options/20.png";
        strs[2] = "/images/options/30.png";
        strs[3] = "/images/options/40.png";
        buttonTurnTime = new ButtonTurnTime(Locale.getString("Options.TurnTime"), TTTConstants.TURN_TIME_STRING, strs, imgButtonShadow);
        // The finish choices are two plain strings passed as given, not localized keys or image
        // paths.
        strs = new String[2];
        strs[0] = "Normal";
        strs[1] = "3inLine";
        buttonFinish = new ButtonFinish(Locale.getString("Options.Finish"), TTTConstants.FINISH_ROW_STRING, strs, imgButtonShadow);
        strs = new String[3];
        strs[0] = "/images/options/3x3.png";
        strs[1] = "/images/options/4x4.png";
        strs[2] = "/images/options/5x5.png";
        // The board size button also receives the finish button, which is why buttonFinish must be
        // built before it.
        buttonBoardSize = new ButtonBoardSize(Locale.getString("Options.Size"), TTTConstants.CURRENT_SIZE_STRING, strs, imgButtonShadow, buttonFinish);
        
        buttons = new Buttons(new Button[] {buttonComputerOponent, buttonTurnTime, buttonBoardSize, buttonFinish});
      
        states[1] = new StateOptionsPart(STATE_PART_2, STATE_PART_1, STATE_PART_3, increase, imgButtonShadow, background, title, buttons);
        
        
        strs = new String[4];
        strs[0] = "/images/x_blue_small.png";
        strs[1] = "/images/o_blue_small.png";
        strs[2] = "/images/options/switch.png";
        strs[3] = "/images/options/random.png";
        buttonWhoStarts      = new ButtonWhoStarts(Locale.getString("Options.WhoStarts"), TTTConstants.WHO_STARTS_STRING, strs, imgButtonShadow);
        strs = new String[2];
        strs[0] = "/images/x_blue_small.png";
        strs[1] = "/images/o_blue_small.png";
        buttonPlayerPiece      = new ButtonPlayerPiece(Locale.getString("Options.PlayerPiece"), TTTConstants.PLAYER_PIECE_STRING, strs, imgButtonShadow);
        // Both colour lists put the random icon first, followed by the same four colours in the
        // same order, so each list has five entries.
        strs = new String[5];
        strs[0] = "/images/options/random.png";
        strs[1] = "/images/x_yellow_small.png";
        strs[2] = "/images/x_orange_small.png";
        strs[3] = "/images/x_green_small.png";
        strs[4] = "/images/x_blue_small.png";
        buttonXColor  = new ButtonXColor(Locale.getString("Options.XColor"), TTTConstants.X_COLOR_STRING, strs, imgButtonShadow);
        strs = new String[5];
        strs[0] = "/images/options/random.png";
        strs[1] = "/images/o_yellow_small.png";
        strs[2] = "/images/o_orange_small.png";
        strs[3] = "/images/o_green_small.png";
        strs[4] = "/images/o_blue_small.png";
        buttonOColor  = new ButtonOColor(Locale.getString("Options.OColor"), TTTConstants.O_COLOR_STRING, strs, imgButtonShadow);
        
        buttons = new Buttons(new Button[] {buttonWhoStarts, buttonPlayerPiece, buttonXColor, buttonOColor});
      
        // Page 3's next is page 1, which closes the cycle.
        states[2] = new StateOptionsPart(STATE_PART_3, STATE_PART_2, STATE_PART_1, increase, imgButtonShadow, background, title, buttons);
        
        addStates(states);
        
        // The first page is the default, so the machine starts on page 1.
        setDefaultState(states[0]);
    }
    
    
}
