/*
 * Sets up and launches a tic-tac-toe game on top of the Game base class. initSettings first fills
 * shared static settings: fonts, localized yes/no labels, button images, the background, the sound
 * format and the board geometry. It then builds the state machine from the screens below and makes
 * the intro its default state. start clears the done flag and runs this game on a new thread.
 */
package game;

import com.dorvitia.game.Game;
import com.dorvitia.game.Utils;
import com.dorvitia.game.buttons.ButtonYesNoShadow;
import com.dorvitia.game.displayable.Background;
import com.dorvitia.game.font.J2MEFont;
import com.dorvitia.game.sound.SoundClass;
import com.dorvitia.game.states.State;
import com.dorvitia.game.states.StateAbout;
import com.dorvitia.game.states.StateIntro;
import com.dorvitia.game.states.StateMachine;

import java.io.IOException;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Image;
import javax.microedition.media.MediaException;
import javax.microedition.midlet.MIDlet;

import logic.GameState;
import logic.TTTConstants;

import states.StateContinueYesNo;
import states.StateInstructions;
import states.StateMainMenuTTT;
import states.StateOptions;
import states.StatePlay;

public class TTTGame extends Game {
	/**
	 * State ids count up by one from 0, and each doubles as a transition target for other states;
	 * STATE_FINISH (-1) is handed to the machine as its finish id.
	 */
	public static final byte
	STATE_MACHINE = 0,
	STATE_INTRO = STATE_MACHINE + 1,
	STATE_CONTINUE = STATE_INTRO + 1,
	STATE_CONTINUE2 = STATE_CONTINUE + 1,
	STATE_MENU = STATE_CONTINUE2 + 1,
	STATE_PLAY = STATE_MENU + 1,
	STATE_INSTRUCTIONS = STATE_PLAY + 1,
	STATE_OPTIONS = STATE_INSTRUCTIONS + 1,
	STATE_ABOUT = STATE_OPTIONS + 1,
	STATE_FINISH = -1;
	
	public static Image imgButton;
	public static Locale locale;
	
	public TTTGame(MIDlet mid) {
		super(mid);
	}

	protected void initSettings() throws IOException, MediaException {
		State.game = this;
		Utils.font = new J2MEFont(Font.SIZE_MEDIUM,Font.STYLE_BOLD);
		Utils.fontSmall = new J2MEFont(Font.SIZE_SMALL,Font.STYLE_PLAIN);
		// This has to run before any getString call, because the constructor fills the static map;
		// a key that is not found comes back unchanged.
		locale = new Locale();
		ButtonYesNoShadow.YES = Locale.getString("Yes");
		ButtonYesNoShadow.NO = Locale.getString("No");
		
		TTTConstants.loadValues();
		imgButton = Image.createImage("/images/button.png");
		Image imgButtonShadow = Image.createImage("/images/button_shadow.png");

		Background background = new Background();
    	background.enter();
		GameState.setBackground(background);
		SoundClass.EXTENSION = ".wav";
		SoundClass.TYPE = "audio/x-wav";
		
		GameState.START_X = 86;
		GameState.START_Y = 42;
		// Entries are paired by index with BAR_SIZES, so both arrays must keep the same length.
		GameState.SQUARE_SIZES = new int[]{40,30,24};
		GameState.BAR_SIZES    = new int[]{10,5,5};
		StateMainMenuTTT.INCREASE_LEFT_X  = 40;
		StateMainMenuTTT.INCREASE_RIGHT_X   = -40;

		// States
		machine = new StateMachine(STATE_MACHINE,STATE_FINISH);
		// The intro must stay first, since states[0] becomes the default. From it the flow goes to
		// STATE_CONTINUE, whose two outcomes lead to play or to the menu; STATE_CONTINUE2 leads to
		// play either way.
		State[] states = 
		{
			new StateIntro(STATE_INTRO, 3000, STATE_CONTINUE, true),
				 
			new StateContinueYesNo(STATE_CONTINUE, STATE_PLAY, STATE_MENU, background),
			new StateMainMenuTTT(STATE_MENU, background, 30, imgButton),
			new StateContinueYesNo(STATE_CONTINUE2, STATE_PLAY, STATE_PLAY, background),
			new StatePlay(STATE_PLAY, STATE_MENU, background, 30),

			new StateInstructions(STATE_INSTRUCTIONS, STATE_MENU, background, 30),
			new StateOptions(STATE_OPTIONS, STATE_MENU, 1, imgButtonShadow),
			
			new StateAbout(STATE_ABOUT, STATE_MENU, background),
		};

		machine.addStates(states);
		machine.setDefaultState(states[0]);
	}
	
	public void start() {
		done = false;
		// The thread runs this object, so done is reset before the thread is started.
		new Thread(this).start();
	}

	
}
