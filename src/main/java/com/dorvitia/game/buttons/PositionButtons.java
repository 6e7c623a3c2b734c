/*
 * Button list placed at offsets from the enter point instead of in a centred column. When the
 * selection moves past index 6, every button shifts up 30 pixels per extra step, and render skips
 * buttons outside a vertical band.
 */
package com.dorvitia.game.buttons;

import com.dorvitia.game.animations.Point;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;

public final class  PositionButtons extends Buttons
{
	private Point [] positions;
	
	public PositionButtons(Button [] buttons, Point [] positions)
	{
		super(buttons);
		this.positions = positions;	
	}	
	public void enter(int x, int y) throws IOException
	{
		startX = x;
		startY = y;
		for (int i = 0; i < buttons.length; i++) 
		{
			buttons[i].setStringValue();
			buttons[i].setPos(x + positions[i].x, y + positions[i].y);
			buttons[i].loadValue();
			buttons[i].setFrame(0);
		}
		buttons[curOption].setFrame(1);
	}
	public void setPosition(int x, int y)
	{
		for(int i = 0; i < buttons.length; i++)
		{
			buttons[i].setPos(x + positions[i].x, y + positions[i].y);			
		}
	}
	/**
	 * Keeps each button's x and sets its y to startY plus its offset minus y. The positions array
	 * must not be longer than buttons.
	 */
	private void increaseY(int y)
	{
		for(int i = 0; i < positions.length; i++)
		{
			buttons[i].setPos(buttons[i].getX(), startY + positions[i].y - y);			
		}		
	}
	public void moveUp()
	{
		super.moveUp();
		if(curOption <= 6)
		{
			increaseY(0);	
		}
		else
		{
			// For curOption 8, the list shifts up by 60 pixels.
			increaseY((curOption - 6) * 30);
		}
	}
	public void moveDown()
	{
		super.moveDown();
		if(curOption <= 6)
		{
			increaseY(0);	
		}
		else
		{
			increaseY((curOption - 6) * 30);
		}
	}
	public void render(Graphics g)
	{
		for(int i = 0; i < buttons.length; i++)
		{
			// Draws only buttons whose top lies at or below startY and above H minus startY.
			if(buttons[i].getY() >= startY && buttons[i].getY() < H - startY)
			{
				buttons[i].render(g);
			}
		}
	}
}
