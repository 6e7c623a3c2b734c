/*
 * Maps the boolean TTTConstants.COMPUTER_OPONENT onto a two-option index, where index 0 stands for
 * true and 1 for false; construction and loadValue read the flag and setSetting writes it back.
 */
package buttons;

import com.dorvitia.game.buttons.ButtonMultipleShadow;

import java.io.IOException;

import javax.microedition.lcdui.Image;

import logic.TTTConstants;

public class ButtonComputerOponent extends ButtonMultipleShadow
{
	public ButtonComputerOponent(String text, String attribute, String[] option, Image tex) throws IOException
	{
		super(text, attribute, option, tex);
		if(TTTConstants.COMPUTER_OPONENT)
			value = 0;
		else
			value = 1;
	}

	public void setSetting()
	{
		if(value==0)
			TTTConstants.COMPUTER_OPONENT = true;
		else
			TTTConstants.COMPUTER_OPONENT = false;
	}
	
	public void loadValue()
	{
		if(TTTConstants.COMPUTER_OPONENT)
			value = 0;
		else
			value = 1;
	}
	
	public void saveValue()
	{
		// Persists the boolean rather than the index, so index 0 is saved as true.
		TTTConstants.save(attribute,value == 0);
	}
}
