/*
 * Binds the O-colour option button to TTTConstants.O_COLOR: the constructor and loadValue copy the
 * global into value, setSetting writes it back and saveValue persists it.
 */
package buttons;

import com.dorvitia.game.buttons.ButtonMultipleShadow;

import java.io.IOException;

import javax.microedition.lcdui.Image;

import logic.TTTConstants;

public class ButtonOColor extends ButtonMultipleShadow
{
	public ButtonOColor(String text, String attribute, String[] option, Image tex) throws IOException
	{
		super(text, attribute, option, tex);
		value = TTTConstants.O_COLOR;
	}

	public void setSetting()
	{
		TTTConstants.O_COLOR = value;
	}
	
	public void loadValue()
	{
		value = TTTConstants.O_COLOR;
	}
	
	public void saveValue()
	{
		TTTConstants.save(attribute, value);
	}
}
