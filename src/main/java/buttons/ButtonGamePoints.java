/*
 * Number button bound to TTTConstants.GAME_POINTS with the lower and upper bounds given to the
 * superclass; it reads the global, and writes back and persists the value as a byte.
 */
package buttons;

import com.dorvitia.game.buttons.ButtonNumberShadow;

import javax.microedition.lcdui.Image;

import logic.TTTConstants;

public class ButtonGamePoints extends ButtonNumberShadow
{
	public ButtonGamePoints(String text,String attribute,int lower,int upper, Image tex)
	{
		super(text, attribute, lower, upper, tex);
		value = TTTConstants.GAME_POINTS;
	}
	
	public void setSetting()
	{
		TTTConstants.GAME_POINTS = (byte)value;
	}
	
	public void loadValue()
	{
		value = TTTConstants.GAME_POINTS;
	}
	
	public void saveValue()
	{
		TTTConstants.save(attribute,(byte)value);
	}
}
