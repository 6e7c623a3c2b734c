/*
 * Option button bound to TTTConstants.TURN_TIME that reads, writes back and persists the chosen
 * index.
 */
package buttons;

import com.dorvitia.game.buttons.ButtonMultipleShadow;

import java.io.IOException;

import javax.microedition.lcdui.Image;

import logic.TTTConstants;

public class ButtonTurnTime extends ButtonMultipleShadow
{
	public ButtonTurnTime(String text, String attribute, String[] option, Image tex) throws IOException
	{
		super(text, attribute, option, tex);
		value = TTTConstants.TURN_TIME;
	}

	public void setSetting()
	{
		TTTConstants.TURN_TIME = value;
		// Derives the timed-game flag from the index: 0 turns timing off and any higher index
		// turns it on; saveValue stores only the turn time.
		if(value > 0)
			TTTConstants.TIMED_GAME = true;
		else
			TTTConstants.TIMED_GAME = false;
	}
	
	public void loadValue()
	{
		value = TTTConstants.TURN_TIME;
	}
	
	public void saveValue()
	{
		TTTConstants.save(attribute,value);
	}
}
