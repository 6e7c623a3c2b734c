/*
 * Button holding an integer that steps between min and max inclusive and wraps at either end. Its
 * label reads name, colon and the number, and each step calls saveValue and then setSetting.
 */
package com.dorvitia.game.buttons;

import javax.microedition.lcdui.Image;

public abstract class ButtonNumber extends Button 
{
	protected int value;
	protected String attribute;
	protected String name;
	protected int min;
	protected int max;
	
	public ButtonNumber(String name, String attribute, int min, int max, Image img)
	{
		super(img, name);
		this.name = name;
		this.attribute = attribute;
		this.min = min;
		this.max = max;
		value = min;
		// The value starts at 0 whatever min is, until loadValue sets it.
		value = 0;
	}
	public void right() 
	{
		value ++;
		// With min 1 and max 5, stepping right from 5 gives 6, which wraps to 1.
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
		text = null;
		text = name + DOUBLE_DOTS + String.valueOf(value);
	}
	public void fire()
	{
		right();
	}
	public abstract void loadValue();	
	public abstract void setSetting();	
	public abstract void saveValue();
}
