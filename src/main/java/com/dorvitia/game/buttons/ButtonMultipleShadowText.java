/*
 * Choice button drawn as a small-font label with the current string from values below it in the
 * regular font. When selected, it also draws a highlight image shared by all instances. Left and
 * right wrap the index, then call saveValue and setSetting.
 */
package com.dorvitia.game.buttons;

import com.dorvitia.game.font.Font;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class ButtonMultipleShadowText extends Button 
{
	protected byte value;
	protected String attribute;
	protected String name;
	protected String [] values;
	protected static Image button;
	
	public ButtonMultipleShadowText(String name, String attribute, String [] values, Image img) throws IOException
	{
		super(img, name);

		if(ButtonMultipleShadowText.button == null)
		{
			// Set once by the first instance of this class; images passed to later instances are
			// not used for the highlight.
			ButtonMultipleShadowText.button = img;
		}
		
		this.name = name;
		this.attribute = attribute;
		this.values = values;
		value = 0;		
	}
	public void right() 
	{
		value ++;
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
		
	}
	public void fire()
	{
		right();
	}
	public void render(Graphics g)
	{
		if(getFrame() == 1)
		{
			g.drawImage(button, sx - button.getWidth() / 2, sy, 0);				
		}
		fontSmall.print(g, sx, sy, text, Font.CENTERED);
		// The value row starts one small-font line height below the label.
		font.print(g, sx, sy + fontSmall.getH(), values[value], Font.CENTERED);
	}
	public abstract void loadValue();	
	public abstract void setSetting();	
	public abstract void saveValue();
}
