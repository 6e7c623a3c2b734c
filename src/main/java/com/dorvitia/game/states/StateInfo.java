/*
 * Paged text screen: enter reads "/text/" + name + ".txt" into a title and lines, and render draws
 * them shifted by the slide offset. The prev, next and back actions, from keys, soft keys or taps
 * on their buttons, store a target in state and start the slide out. The enclosing machine then
 * reads that target through nextState.
 */
package com.dorvitia.game.states;

import com.dorvitia.game.displayable.ActionButton;
import com.dorvitia.game.displayable.Background;
import com.dorvitia.game.font.Font;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.media.MediaException;

public final class StateInfo extends StateMoving
{
	/**
	 * Not read anywhere in this class.
	 */
	private static final byte OFFSET = 2;
	private byte prevState, nextState, state;
	private Background background;
	private ActionButton prevButton, nextButton, backButton;
	private String[] data;
	private String name, top;
	private int startY;
	
	public StateInfo(byte type, byte prevState, byte nextState, String name, Background back, int x, int y)
	{
		super(type, x);
		this.prevState = prevState;
		this.nextState = nextState;
		this.background = back;
		this.startY = y;
		this.name = name; 
		prevButton = new ActionButton("/images/prev_button.png", ActionButton.LEFT);
		nextButton = new ActionButton("/images/next_button.png", ActionButton.RIGHT);
		backButton = new ActionButton("/images/back_button.png", ActionButton.CENTER);
	}
	
	/**
	 * Format: the first line is the title, the second the number of lines, then the lines
	 * themselves. For "Help\n2\nA\nB\n", top is "Help" and data is {"A","B"}. Carriage returns are
	 * skipped, and text after the last '\n' is discarded.
	 */
	public void enter() throws IOException, MediaException
	{
		super.enter();
		prevButton.enter();
		nextButton.enter();
		backButton.enter();
		InputStream is = getClass().getResourceAsStream("/text/" + name + ".txt");
		
		// First line is the title, second the line count, then the text lines
		StringBuffer sb = new StringBuffer();
		int i = 0, j, lines = -1;
		// This local flag only tracks whether the title has been read yet.
		boolean done = false;
		while ((j = is.read()) != -1)
		{
			if (j != '\r')
			{
				if (j == '\n')
				{
					if (!done)
					{
						top = sb.toString();
						done = true;
						i = 0;
					}
					else
						if (lines == -1)
						{
							lines = Integer.parseInt(sb.toString());
							data = new String[lines];
							i = 0;
						}
						else
						{
							data[i] = sb.toString();
							i++;
						}
					sb.delete(0, sb.length());
				}
				else
				{
					sb.append((char) j);
				}
			}
		}
		is.close();
	}
	
	public void exit() throws MediaException
	{
		data = null;
		prevButton.exit();
		nextButton.exit();
		backButton.exit();
	}
	
	public byte nextState()
	{
		// Holds the target chosen by the last action, and is meaningful only after one has run.
		return state;
	}
	
	public void render(Graphics g)
	{
		background.render(g);
		if(data == null)
			return;
		// offset shifts everything horizontally during the slide in and out.
		font.print(g, offset + HALF_W, 0, top, Font.CENTERED);
		for(int i = 0; i < data.length; i ++)
			fontSmall.print(g, offset + HALF_W, startY + fontSmall.getH() * i, data[i], Font.CENTERED);
		prevButton.render(g);
		nextButton.render(g);
		backButton.render(g);
	}
	
	public void moveLeftAction()
	{
		// currentStart RIGHT makes startEnding slide toward -W. It also makes this instance enter
		// from +W next time.
		state = prevState;
		currentStart = RIGHT;
		prevButton.press();
		startEnding();
	}
	
	public void moveRightAction()
	{
		state = nextState;
		currentStart = LEFT;
		nextButton.press();
		startEnding();
	}
	
	public void fire()
	{
		// STATE_END ends the enclosing StateMachine instead of selecting a sibling.
		state = StateMachine.STATE_END;
		backButton.press();
		startEnding();
	}
	
	public void moveLeft()
	{
		moveLeftAction();
	}
	public void moveRight()
	{
		moveRightAction();
	}
	public void pressFour()
	{
		moveLeftAction();
	}
	public void pressSix()
	{
		moveRightAction();
	}
	public void pressFive()
	{
		fire();
	}
	/**
	 * Each button is tested separately, so a tap inside overlapping bounds triggers every matching
	 * action.
	 */
	protected void checkClick(int x, int y)
	{
		if(inBounds(x, y, prevButton.getX(), prevButton.getY(), prevButton.getW(), prevButton.getH()))
			moveLeftAction();
		if(inBounds(x, y, nextButton.getX(), nextButton.getY(), nextButton.getW(), nextButton.getH()))
			moveRightAction();
		if(inBounds(x, y, backButton.getX(), backButton.getY(), backButton.getW(), backButton.getH()))
			fire();
	}
}
