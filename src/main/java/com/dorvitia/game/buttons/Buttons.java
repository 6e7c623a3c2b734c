/*
 * Vertical list of buttons where the selected entry, curOption, is shown with sprite frame 1 and
 * all others with frame 0. Calling enter lays the buttons out and loads their values, and later
 * calls forward navigation, touch hits and fire, left or right to the selected button. The list
 * must not be empty.
 */
package com.dorvitia.game.buttons;

import com.dorvitia.game.Utils;
import com.dorvitia.game.states.State;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public class Buttons extends Utils 
{
	protected Button [] buttons;
	protected byte curOption;
	protected int startX, startY;
	
	public Buttons(Button [] buttons)
	{		
		this.buttons = buttons;		
		curOption = 0;
	}
	
	public void enter(int x, int y) throws IOException
	{
		startX = x;
		startY = y;
		for (int i = 0; i < buttons.length; i++) 
		{
			buttons[i].setStringValue();
			// Centres each button on x plus HALF_W and stacks the buttons by their height. With
			// height 20, the third button sits 40 pixels below y.
			buttons[i].setPos(x + HALF_W - buttons[i].getWidth() / 2, y + i * buttons[i].getHeight());
			buttons[i].loadValue();
			buttons[i].setFrame(0);
		}
		// curOption is not reset here, so entering again keeps the previous selection.
		buttons[curOption].setFrame(1);
	}
	public void setPosition(int x, int y)
	{
		for(int i = 0; i < buttons.length; i++)
		{
			buttons[i].setPos(x + State.HALF_W - buttons[i].getWidth() / 2, y + i * buttons[i].getHeight());			
		}
	}
	public void updatePosition(int dx, int dy)
	{
		for(int i = 0; i < buttons.length; i++)
		{
			buttons[i].updatePosition(dx, dy);
		}
	}
	public void render(Graphics g)
	{
		for(int i = 0; i < buttons.length; i++)
		{
			buttons[i].render(g);
		}
	}
	public void moveDown()
	{
		buttons[curOption].setFrame(0);
		curOption++;
		if(curOption >= buttons.length)
		{
			curOption = 0;			
		}
		buttons[curOption].setFrame(1);
	}
	public void moveUp()
	{
		buttons[curOption].setFrame(0);
		curOption--;
		if(curOption < 0)
		{
			// curOption is a byte, so stepping up from 0 gives -1, which wraps to the last button.
			curOption = (byte)(buttons.length - 1);
		}
		buttons[curOption].setFrame(1);
	}
	public byte getCurOption()
	{
		return curOption;
	}
	public void exit()
	{

	}
	public boolean checkButton(int inX, int inY)
	{
		for(byte i = 0; i < buttons.length; i++)
		{
			// The hit test uses each sprite's top-left corner and size. The first button that
			// matches becomes selected and ends the search.
			if(Utils.inBounds(inX, inY, buttons[i].getX(), buttons[i].getY() , buttons[i].getWidth(), buttons[i].getHeight()))
			{
				buttons[curOption].setFrame(0);
				curOption = i;
				buttons[curOption].setFrame(1);
				return true;
			}
		}
		return false;
	}
	public void fire()
	{
		buttons[curOption].fire();
	}
	public void left()
	{
		buttons[curOption].left();
	}
	public void right()
	{
		buttons[curOption].right();
	}
	public int getCurrentX()
	{
		// X is the label centre set by setPos, and Y is the sprite's top edge.
		return buttons[curOption].getSX();
	}
	public int getCurrentY()
	{
		return buttons[curOption].getSY();
	}
}
