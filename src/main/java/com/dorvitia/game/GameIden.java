/*
 * Game variant whose key handling knows only codes -20 and -21 as left and right soft keys, plus
 * pound and the 2, 4, 5, 6 and 8 keys; any other key only updates message and myKeyCode.
 */
package com.dorvitia.game;

import javax.microedition.midlet.MIDlet;

public abstract class GameIden extends Game
{
	public GameIden(MIDlet mid)
	{
		super(mid);
	}
	
	protected void keyPressed(int keyCode)
	{
		message = getKeyName(keyCode);
		myKeyCode = keyCode;
		
		if(keyCode == -20)
			leftActionPressed = true;
		else if(keyCode == -21)
			rightActionPressed = true;
		
		// Separate if blocks, so pound is still checked after a soft-key match, while the digit
		// tests form one chain.
		if(keyCode == KEY_POUND)
			poundPressed = true;
		
		if(keyCode == KEY_NUM2)
			twoPressed = true;
		else if(keyCode == KEY_NUM4)
			fourPressed = true;
		else if(keyCode == KEY_NUM6)
			sixPressed = true;
		else if(keyCode == KEY_NUM8)
			eightPressed = true;
		else if(keyCode == KEY_NUM5)
			fivePressed = true;
	}
	
	protected void keyReleased(int keyCode)
	{
		// Cleared on any release, as in Game, even if another key is still held.
		message = null;
		myKeyCode = -1;

		if(keyCode == -20)
			leftActionPressed = false;
		else if(keyCode == -21)
			rightActionPressed = false;
		
		if(keyCode == KEY_POUND)
			poundPressed = false;
		
		if(keyCode == KEY_NUM2)
			twoPressed = false;
		else if(keyCode == KEY_NUM4)
			fourPressed = false;
		else if(keyCode == KEY_NUM6)
			sixPressed = false;
		else if(keyCode == KEY_NUM8)
			eightPressed = false;
		else if(keyCode == KEY_NUM5)
			fivePressed = false;
	}
}
