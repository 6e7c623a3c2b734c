/*
 * Binds the X-colour option button to TTTConstants.X_COLOR: the constructor and loadValue copy the
 * global into value, setSetting writes it back and saveValue persists it under attribute.
 */
package buttons;

import com.dorvitia.game.buttons.ButtonMultipleShadow;

import java.io.IOException;

import javax.microedition.lcdui.Image;

import logic.TTTConstants;

public class ButtonXColor extends ButtonMultipleShadow
{
	public ButtonXColor(String text, String attribute, String[] option, Image tex) throws IOException
	{
		super(text, attribute, option, tex);
		value = TTTConstants.X_COLOR;
	}

	public void setSetting()
	{
		TTTConstants.X_COLOR = value;
	}
	
	public void loadValue()
	{
		value = TTTConstants.X_COLOR;
	}
	
	public void saveValue()
	{
		TTTConstants.save(attribute,value);
	}
}
