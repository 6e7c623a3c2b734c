/*
 * Button that cycles an index through a fixed list of strings, with the label shown as name, colon
 * and the chosen string. Each step rewrites the label, then calls saveValue and then setSetting,
 * which subclasses implement.
 */
package com.dorvitia.game.buttons;

import javax.microedition.lcdui.Image;

public abstract class ButtonMultiple extends Button 
{
	protected byte value;
	protected String attribute;
	protected String name;
	protected String [] values;
	
	public ButtonMultiple(String name, String attribute, String [] values, Image img)
	{
		super(img, name);
		this.name = name;
		this.attribute = attribute;
		this.values = values;
		value = 0;		
	}
	public void right() 
	{
		// Wraps past the end: with three values, index 2 goes back to 0. The values array must not
		// be empty, because setStringValue indexes it.
		value++;
		if (value >= values.length) 
		{
			value = 0;
		}
		setStringValue();
		saveValue();
		setSetting();
	}
	public void left() 
	{
		value--;
		if (value < 0) 
		{
			value = (byte)(values.length - 1);
		} 
		setStringValue();
		saveValue();
		setSetting();
	}
	public void setStringValue()
	{
		text = null;
		text = name + DOUBLE_DOTS + values[value];
	}
	public void fire()
	{
		right();
	}
	public abstract void loadValue();	
	public abstract void setSetting();	
	public abstract void saveValue();
}
