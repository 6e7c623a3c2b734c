/*
 * Binds the who-starts option button to TTTConstants.WHO_STARTS: the constructor and loadValue
 * copy the global into value, setSetting writes it back and saveValue persists it under attribute.
 */
package buttons;

import com.dorvitia.game.buttons.ButtonMultipleShadow;

import java.io.IOException;

import javax.microedition.lcdui.Image;

import logic.TTTConstants;

public class ButtonWhoStarts extends ButtonMultipleShadow
{
	public ButtonWhoStarts(String text, String attribute, String[] option, Image tex) throws IOException
	{
		super(text, attribute, option, tex);
		value = TTTConstants.WHO_STARTS;
	}

	public void setSetting()
	{
		TTTConstants.WHO_STARTS = value;
	}
	
	public void loadValue()
	{
		value = TTTConstants.WHO_STARTS;
	}
	
	public void saveValue()
	{
		TTTConstants.save(attribute, value);
	}
}
