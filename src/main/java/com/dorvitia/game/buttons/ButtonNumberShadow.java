/*
 * Integer button that wraps between min and max and draws its value in the regular font under a
 * small-font label that keeps the constructor's name. A highlight image shared by every instance
 * shows selection, and each step calls saveValue and then setSetting.
 */
package com.dorvitia.game.buttons;

import com.dorvitia.game.font.Font;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class ButtonNumberShadow extends Button 
{
	protected int value;
	protected String attribute;
	protected String name;
	protected int min;
	protected int max;
	protected static Image button;
	
	public ButtonNumberShadow(String name, String attribute, int min, int max, Image img)
	{
		super(img, name);
		if(ButtonNumberShadow.button == null)
		{
			ButtonNumberShadow.button = img;
		}
		this.name = name;
		this.attribute = attribute;
		this.min = min;
		this.max = max;
		value = min;
		// Starts at 0 regardless of min, until loadValue sets it.
		value = 0;
	}
	public void right() 
	{
		value ++;
		if(value > max)
		{
			value = min;
		}
		setStringValue();
		saveValue();
		setSetting();
	}
	public void left() 
	{
		value --;
		if(value < min)
		{
			value = max;
		}
		setStringValue();
		saveValue();
		setSetting();
	}
	public void setStringValue()
	{
		
	}
	public void fire()
	{
		right();
	}
	public void render(Graphics g)
	{
		if(getFrame() == 1)
		{
			// Unlike the other shadow buttons, the highlight sits a fixed 10 pixels left of sx
			// instead of being centred.
			g.drawImage(button, sx - 10, sy, 0);				
		}
		fontSmall.print(g, sx, sy, text, Font.CENTERED);
		font.print(g, sx, sy + fontSmall.getH(), "" + value, Font.CENTERED);
	}
	public abstract void loadValue();	
	public abstract void setSetting();	
	public abstract void saveValue();
}
