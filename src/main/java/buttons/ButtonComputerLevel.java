/*
 * Binds the computer-level option button to TTTConstants.COMPUTER_LEVEL: the constructor and
 * loadValue copy the global into the inherited value, setSetting writes value back and saveValue
 * persists it under attribute.
 */
package buttons;

import com.dorvitia.game.buttons.ButtonMultipleShadow;

import java.io.IOException;

import javax.microedition.lcdui.Image;

import logic.TTTConstants;

public class ButtonComputerLevel extends ButtonMultipleShadow
{
	public ButtonComputerLevel(String text, String attribute, String[] option, Image tex) throws IOException
	{
		super(text, attribute, option, tex);
		value = TTTConstants.COMPUTER_LEVEL;
	}

	public void setSetting()
	{
		TTTConstants.COMPUTER_LEVEL = value;
	}
	
	public void loadValue()
	{
		value = TTTConstants.COMPUTER_LEVEL;
	}
	
	public void saveValue()
	{
		TTTConstants.save(attribute,value);
	}
}
