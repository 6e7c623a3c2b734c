/*
 * Base for every game screen: it turns the shared Game's raw key and pointer state into calls to
 * overridable hooks. Each update compares the Game's current flags with flags this state kept from
 * the previous update, so most hooks fire once, on the update after a key is released. The static
 * game must be set before any update. Subclasses override only the hooks they need, and signal
 * completion through done and nextState.
 */
package com.dorvitia.game.states;

import com.dorvitia.game.Game;
import com.dorvitia.game.Utils;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.media.MediaException;

public abstract class State extends Utils
{
	/**
	 * Shared by all states, and read on every update for keys, clicks and pointer support.
	 */
	public static Game game;
	
	/**
	 * Each xPressed flag records that the key was seen down in an earlier update, so the matching
	 * hook can fire once when it is released.
	 */
	protected boolean upPressed;
	
	protected boolean downPressed;
	protected boolean leftPressed;
	protected boolean rightPressed;
	protected boolean firePressed;
	protected boolean poundPressed;
	protected boolean leftActionPressed;
	protected boolean rightActionPressed;
	protected boolean clicked;
	
	protected boolean onePressed;
	protected boolean twoPressed;
	protected boolean threePressed;
	protected boolean fourPressed;
	protected boolean fivePressed;
	protected boolean sixPressed;
	protected boolean sevenPressed;
	protected boolean eightPressed;
	protected boolean ninePressed;
	
	/**
	 * When one of these is set, its direction or fire hook runs on every update while the key is
	 * held, rather than once on release.
	 */
	protected boolean upC;
	protected boolean downC;
	protected boolean leftC;
	protected boolean rightC;
	protected boolean fireC;
	
	/**
	 * Returned by isDone; an enclosing StateMachine moves to nextState once it is true.
	 */
	protected boolean done;
	/**
	 * Identifier that StateMachine matches against the byte returned by another state's nextState.
	 */
	protected byte type;
	
	public abstract void enter() throws IOException, MediaException;
	
	public abstract void render(Graphics g);

	public abstract void exit() throws MediaException;
	
	public abstract byte nextState();
	
	public boolean isDone()
	{
		return done;
	}
	
	public State(byte type)
	{
		this.type = type;
	}
	
	public void update(int delta) throws IOException, MediaException
	{
		// A pointer press only sets clicked and skips key handling for that update. The first
		// update after the screen is no longer pressed calls checkClick with the Game's stored
		// coordinates, so a tap acts on release.
		if (clicked && !game.screenClicked)
		{
			checkClick(game.clickX, game.clickY);
			clicked = false;
			return;
		}
		else if(game.hasPointerEvents() && game.screenClicked)
			{
				clicked = true;
				return;
			}
		
		int keyStates = game.getKeyStates();
		
		// Release checks run before the flags are recorded below, so they see the previous
		// update's value. The hook fires on the first update where the Game flag has dropped.
		if (!game.leftActionPressed && leftActionPressed)
		{
			leftActionPressed = false;
			moveLeftAction();
		}
		if (!game.rightActionPressed && rightActionPressed)
		{
			rightActionPressed = false;
			moveRightAction();
		}
		
		if (!game.onePressed && onePressed)
		{
			pressOne();
			onePressed = false;
		}		
		if (!game.threePressed && threePressed)
		{
			pressThree();
			threePressed = false;
		}
		// Seven and nine use equality with GAME_A and GAME_B, so they register only when that key
		// is the sole one held.
		if (keyStates != GameCanvas.GAME_A_PRESSED && sevenPressed)
		{
			pressSeven();
			sevenPressed = false;
		}
		if (keyStates != GameCanvas.GAME_B_PRESSED && ninePressed)
		{
			pressNine();
			ninePressed = false;
		}
			
			
		// With leftC false, holding LEFT for three updates only sets leftPressed, and moveLeft
		// runs once on the update after release. Releasing key 4 does the same.
		if (leftC)
		{
			if ((keyStates & GameCanvas.LEFT_PRESSED) != 0)
				moveLeft();
		}
		else if (((keyStates & GameCanvas.LEFT_PRESSED) == 0 && leftPressed) || (!game.fourPressed && fourPressed))
		{
			moveLeft();
			leftPressed = false;
			fourPressed = false;
		}
		if (rightC)
		{
			if ((keyStates & GameCanvas.RIGHT_PRESSED) != 0)
				moveRight();
		}
		else if (((keyStates & GameCanvas.RIGHT_PRESSED) == 0 && rightPressed) || (!game.sixPressed && sixPressed))
		{
			moveRight();
			rightPressed = false;
			sixPressed = false;
		}	
		if (downC)
		{
			if ((keyStates & GameCanvas.DOWN_PRESSED) != 0)
				moveDown();
		}
		else if (((keyStates & GameCanvas.DOWN_PRESSED) == 0 && downPressed) || (!game.eightPressed && eightPressed))
		{
			moveDown();
			downPressed = false;
			eightPressed = false;
		}
		if (upC)
		{
			if ((keyStates & GameCanvas.UP_PRESSED) != 0)
				moveUp();
		}
		else if (((keyStates & GameCanvas.UP_PRESSED) == 0 && upPressed) || (!game.twoPressed && twoPressed))
		{
			moveUp();
			upPressed = false;
			twoPressed = false;
		}
		if (fireC)
		{
			if ((keyStates & GameCanvas.FIRE_PRESSED) != 0)
				fire();
		}
		else if (((keyStates & GameCanvas.FIRE_PRESSED) == 0 && firePressed) || ((!game.fivePressed) && fivePressed))
		{
			fire();
			firePressed = false;
			fivePressed = false;
		}
		// Pound has no release tracking, so movePound runs on every update while it is held.
		if (game.poundPressed)
			movePound();
		
		if (keyStates == GameCanvas.GAME_D_PRESSED)
			movePound();
		// Record which keys are down now so that the release checks above can fire on a later
		// update.
		if ((keyStates & GameCanvas.DOWN_PRESSED) != 0)
		{
			if (!downPressed)
				downPressed = true;
		}
		if ((keyStates & GameCanvas.UP_PRESSED) != 0)
		{
			if (!upPressed)
				upPressed = true;
		}
		if ((keyStates & GameCanvas.FIRE_PRESSED) != 0)
		{
			if (!firePressed)
				firePressed = true;
		}
		if ((keyStates & GameCanvas.LEFT_PRESSED) != 0)
		{
			if (!leftPressed)
				leftPressed = true;
		}
		if ((keyStates & GameCanvas.RIGHT_PRESSED) != 0)
		{
			if (!rightPressed)
				rightPressed = true;
		}
		
		if ((game.onePressed) && (!onePressed))
			onePressed = true;
		if ((game.twoPressed) && (!twoPressed))
			twoPressed = true;
		if ((game.threePressed) && (!threePressed))
			threePressed = true;
		
		if ((game.fourPressed) && (!fourPressed))
			fourPressed = true;
		if ((game.fivePressed) && (!fivePressed))
			fivePressed = true;
		if ((game.sixPressed) && (!sixPressed))
			sixPressed = true;
		
		if ((keyStates == GameCanvas.GAME_A_PRESSED) && (!sevenPressed))
			sevenPressed = true;
		if ((game.eightPressed) && (!eightPressed))
			eightPressed = true;
		if ((keyStates == GameCanvas.GAME_B_PRESSED) && (!ninePressed))
			ninePressed = true;
		
		if ((game.leftActionPressed) && (!leftActionPressed))
			leftActionPressed = true;
		if ((game.rightActionPressed) && (!rightActionPressed))
			rightActionPressed = true;
	}

	protected void moveUp()
	{}

	protected void moveDown()
	{	}

	protected void fire()
	{	}

	protected void moveLeft()
	{	}

	protected void moveRight()
	{	}
	
	protected void movePound()
	{	}
	
	protected void moveLeftAction()
	{	}
	
	protected void moveRightAction()
	{	}
	
	protected void pressOne()
	{	}
	
	protected void pressThree()
	{	}
	
	protected void pressSeven()
	{	}
	
	protected void pressNine()
	{	}
	
	/**
	 * Receives the pointer position once per tap, on release.
	 */
	protected void checkClick(int x, int y)
	{}
}
