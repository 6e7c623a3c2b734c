/*
 * Boolean button drawn as a small-font label with YES or NO below it in the regular font, plus a
 * shared highlight image when selected. Left and right both toggle the value, then call saveValue
 * and setSetting.
 */
package com.dorvitia.game.buttons;

import com.dorvitia.game.font.Font;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class ButtonYesNoShadow extends Button 
{

	public static String YES = "Yes";
	public static String NO = "No";
	
	protected static Image  imgYes, imgNo;
	
	protected boolean value;
	protected String attribute;
	protected String name;
	
	protected static Image button;
	public ButtonYesNoShadow(String name, String attribute, Image img) throws IOException
	{
		super(img, name);
		this.name = name;
		this.attribute = attribute;
		if(button == null)
		{
			// Only the first instance's image becomes the highlight for the whole class.
			button = img;
		}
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

	}
	public void fire()
	{
		right();
	}
	public void render(Graphics g)
	{		
		if(getFrame() == 1)
		{
			// The highlight starts left of sx by a quarter of the whole image's width.
			g.drawImage(button, sx - button.getWidth() / 4, sy, 0);				
		}
		fontSmall.print(g, sx, sy, text, Font.CENTERED);
		
		// YES and NO are public non-final statics, so other code can change what every instance
		// shows.
		if(value)
		{
			font.print(g, sx, sy + fontSmall.getH(), YES, Font.CENTERED);
		}
		else
		{
			font.print(g, sx, sy + fontSmall.getH(), NO, Font.CENTERED);
		}
	}
	public abstract void saveValue();
	public abstract void loadValue();
	public abstract void setSetting();
}
