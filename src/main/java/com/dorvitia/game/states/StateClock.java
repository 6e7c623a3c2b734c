/*
 * Screen that finishes after a fixed amount of time, summed from the delta values, or on fire if
 * endWithFire was given. enter resets the clock, so the same instance can be reused.
 */
package com.dorvitia.game.states;

import java.io.IOException;

import javax.microedition.media.MediaException;

public abstract class StateClock extends State
{
	private boolean endWithFire;
	protected int maxTime, curTime;
	private byte nextState;
	
	public StateClock(byte type, int maxTime, byte nextState, boolean endWithFire)
	{
		super(type);
		this.maxTime = maxTime;
		this.endWithFire = endWithFire;
		this.nextState = nextState;
	}
	
	public void enter() throws IOException
	{
		curTime = 0;
		// Clearing firePressed keeps a fire key held from the previous screen from ending this one
		// on release.
		firePressed = false;
		done = false;
	}
	
	public void exit()
	{}
	
	public void update(int delta) throws IOException, MediaException
	{
		super.update(delta);
		curTime += delta;
		// The comparison is strict: with maxTime 3000 and delta 50, curTime is 3000 after 60
		// updates and done is set on the 61st.
		if (curTime > maxTime)
		{
			done = true;
		}
	}
	
	protected void fire()
	{
		if (endWithFire)
			done = true;
	}
	
	public byte nextState()
	{
		return nextState;
	}
}
