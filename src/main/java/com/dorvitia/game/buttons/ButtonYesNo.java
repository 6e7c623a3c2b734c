/*
 * Boolean button whose label reads name, colon and Yes or No. Left and right both toggle the
 * value, then call saveValue and setSetting.
 */
package com.dorvitia.game.buttons;

import javax.microedition.lcdui.Image;

public abstract class ButtonYesNo extends Button 
{
	public static final String [] VALUES = 
	{
		"Yes", "No"
	};
	
	/**
	 * Defaults to false, shown as No, until loadValue sets it.
	 */
	protected boolean value;
	protected String attribute;
	protected String name;
	
	public ButtonYesNo(String name, String attribute, Image img)
	{
		super(img, name);
		this.name = name;
		this.attribute = attribute;
	}
	public void left() 
	{
		if(value)
		{
			value = false;
		}
		else
		{
			value = true;
		}
		setStringValue();
		saveValue();
		setSetting();
	}
	public void right() 
	{
		if(value)
		{
			value = false;
		}
		else
		{
			value = true;
		}
		setStringValue();
		saveValue();
		setSetting();
	}
	public void setStringValue()
	{
		text = null;
		if(value)
		{
			// True maps to VALUES[0] and false to VALUES[1].
			text = name + DOUBLE_DOTS + VALUES[0];
		}
		else
		{
			text = name + DOUBLE_DOTS + VALUES[1];
		}
	}
	public void fire()
	{
		right();
	}
	public abstract void saveValue();
	public abstract void loadValue();
	public abstract void setSetting();
}
