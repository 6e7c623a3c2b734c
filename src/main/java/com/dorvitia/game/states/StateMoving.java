/*
 * Adds a horizontal slide to a screen. enter places offset one screen width off to the side, and
 * each update moves it by increase until it reaches MAX_OFFSET. startEnding slides it out the same
 * way, and only then is done set. Input reaches State.update only while the screen is at rest.
 */
package com.dorvitia.game.states;

import java.io.IOException;

import javax.microedition.media.MediaException;

public abstract class StateMoving extends State
{
	protected static final byte LEFT = 0, RIGHT = 1;
	public static byte INCREASE_LEFT_X = 30, INCREASE_RIGHT_X = -30;

	protected static final byte STATE_NORMAL = 0;
	protected static final byte STATE_MOVING = 1;
	protected static final byte STATE_EXITING = 2;
	
	protected int MAX_OFFSET = 0;
	/**
	 * LEFT enters from -W and exits toward +W; otherwise the screen enters from +W and exits
	 * toward -W.
	 */
	protected byte currentStart;

	protected int increase, offset = 0;
	protected byte state = STATE_NORMAL;
	
	public StateMoving(byte type, int x)
	{
		super(type);
		increase = x;
	}
	
	public void enter() throws IOException, MediaException
	{
		offset = 0;
		done = false;
		state = STATE_MOVING;
		MAX_OFFSET = 0;
		if(currentStart == LEFT)
		{
			offset = -W;
			increase = INCREASE_LEFT_X;
		}
		else
		{
			offset = W;
			increase = INCREASE_RIGHT_X;
		}
	}
	
	protected void startEnding()
	{
		state = STATE_EXITING;
		if(currentStart == LEFT)
		{
			MAX_OFFSET = W;
			increase = INCREASE_LEFT_X;
		}
		else
		{
			MAX_OFFSET = -W;
			increase = INCREASE_RIGHT_X;
		}
	}

	public void update(int delta) throws IOException, MediaException
	{
		// Key and click input is ignored while sliding in or out.
		if(state == STATE_NORMAL)
		{
			super.update(delta);
		}
		else
		{
			offset += increase;
			// The last step is clamped so offset lands exactly on the target. With W = 250 and
			// increase 30, offset reaches -10 after eight updates; increase becomes 10, and the
			// next update reaches 0.
			if(Math.abs(MAX_OFFSET - offset) < Math.abs(increase))
				increase = MAX_OFFSET - offset;
			if(offset == MAX_OFFSET)
			{
				if(state == STATE_MOVING)
				{
					state = STATE_NORMAL;
				}
				else
				{
					done = true;
				}
			}
		}
	}
}
