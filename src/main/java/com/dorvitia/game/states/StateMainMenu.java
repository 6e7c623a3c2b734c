/*
 * Menu screen that slides in, lets the shared Buttons move the selection with up and down, then
 * slides out once a button is fired or tapped. title and buttons must both be set before enter.
 * The next state comes from a static field, so every menu instance reports the same value.
 */
package com.dorvitia.game.states;

import com.dorvitia.game.buttons.Buttons;
import com.dorvitia.game.displayable.Background;
import com.dorvitia.game.displayable.Title;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.media.MediaException;

public class StateMainMenu extends StateMoving
{
	protected Background background;
	protected Title title;
	protected Buttons buttons;

	public static byte NEXT_STATE;
	
	public StateMainMenu(byte type, Buttons b, Background back, int x) throws IOException
	{
		super(type, x);
		background = back;
		buttons = b;
	}
	
	public StateMainMenu(byte type, Background back, int x) throws IOException
	{
		super(type, x);
		background = back;
	}
	
	public void setButtons(Buttons b)
	{
		buttons = b;
	}
	
	public void enter() throws IOException, MediaException
	{
		super.enter();
		done = false;
		background.enter();
		title.enter();
		// Buttons start one screen width to the left, below twice the title height, and are
		// carried in by the slide.
		buttons.enter(-W, title.getH() * 2);
	}
	
	public void exit() throws MediaException
	{
		title.exit();
		buttons.exit();
	}
	
	public void update(int delta) throws IOException, MediaException
	{
		// The buttons are shifted by increase before super.update changes it. They therefore move
		// by the same step as offset in that frame.
		if(state != STATE_NORMAL)
			buttons.updatePosition(increase, 0);
		super.update(delta);
	}

	public void render(Graphics g)
	{
		background.render(g);
		title.render(g);
		buttons.render(g);
	}

	public byte nextState()
	{
		return NEXT_STATE;
	}

	protected void moveUp()
	{
		buttons.moveUp();
	}
	
	protected void moveDown()
	{
		buttons.moveDown();
	}
	
	/**
	 * The fire is passed to the Buttons first, and then the slide out starts.
	 */
	protected void fire()
	{
		buttons.fire();
		startEnding();
	}
	
	protected void checkClick(int x, int y)
	{
		if(buttons.checkButton(x, y))
			fire();
	}
}
