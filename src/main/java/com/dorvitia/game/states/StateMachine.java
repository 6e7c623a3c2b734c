/*
 * Runs one child State at a time out of an array, entering the default first. When the current
 * child is done, it switches to the child whose type equals that child's nextState. Being a State
 * itself, a machine can be nested in another machine, and it finishes when a child answers
 * STATE_END.
 */
package com.dorvitia.game.states;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.media.MediaException;

public class StateMachine extends State
{
	private State[] states;
	private State currentState, defaultState, goalState;
	private byte goalID, nextState;
	
	protected static final byte STATE_END = -1;
	
	public StateMachine(byte type, byte nextState)
	{
		super(type);
		this.nextState = nextState;
	}
	public StateMachine(byte type, byte nextState, State[] states, State init) throws IOException, MediaException
	{
		super(type);
		this.nextState = nextState;
		addStates(states);
		setDefaultState(init);
	}
	
	/**
	 * Based on goalID, which changes only when a child finishes, rather than on the done field.
	 */
	public boolean isDone()
	{
		return goalID == STATE_END;
	}
	
	public void addStates(State[] s)
	{
		states = s;
	}
	public void setDefaultState(State s) throws IOException, MediaException
	{
		defaultState = s;
	}
	
	/**
	 * A linear search that takes the first state whose type matches. goalState becomes null when
	 * none does.
	 */
	private void stateTransition(byte id)
	{
		for (int i = 0; i < states.length; i++)
		{
			if (states[i].type == id)
			{
				goalState = states[i];
				return;
			}
		}
		goalState = null;
	}

	public void updateMachine(int delta) throws IOException, MediaException
	{
		if (states.length == 0)
			return;
		// If no child is running yet, the default state is entered on the first update.
		if (currentState == null)
		{
			currentState = defaultState;
			currentState.enter();
		}
		if (currentState == null)
			return;
		// The old child exits before the new one enters, so its resources are released first. If
		// the child answers 3, the state with type 3 is entered and updated in the same call.
		if (currentState.isDone())
		{
			goalID = currentState.nextState();
			// End Machine
			if (goalID == StateMachine.STATE_END)
			{
				done = true;
				return;
			}
			stateTransition(goalID);
			currentState.exit();
			currentState = goalState;
			currentState.enter();
		}
		currentState.update(delta);
	}
	
	public void enter() throws IOException, MediaException
	{
		done = false;
		currentState = defaultState;
		currentState.enter();
		// Resetting goalID to a value other than STATE_END makes isDone false again after
		// re-entry.
		goalID = 0;
	}
	
	public void exit() throws MediaException
	{
		currentState.exit();
	}
	
	public void update(int delta) throws IOException, MediaException
	{
		updateMachine(delta);
	}
	
	public byte nextState()
	{
		return nextState;
	}
	
	public void render(Graphics g)
	{
		currentState.render(g);
	}
	
	public byte getCurrent()
	{
		return currentState.type;
	}
}
