/*
 * Shows one centered line of text at a fixed point until maxtime has passed; fire does not end it.
 */
package com.dorvitia.game.states;

import com.dorvitia.game.font.Font;

import javax.microedition.lcdui.Graphics;

public class StateMessage extends StateClock
{
	private String message;
	private int x, y;
	
	public StateMessage(byte type, int maxtime, byte nextState, String msg, int x, int y)
	{
		super(type, maxtime, nextState, false);
		message = msg;
		this.x = x;
		this.y = y;
	}
	
	public void render(Graphics g)
	{
		font.print(g, x, y, message, Font.CENTERED);
	}
}
