/*
 * Yes/no button bound to TTTConstants.TIMED_GAME: construction and loadValue read the flag,
 * setSetting writes it back and saveValue persists it.
 */
package buttons;

import com.dorvitia.game.buttons.ButtonYesNo;

import javax.microedition.lcdui.Image;

import logic.TTTConstants;

public class ButtonTimedGame extends ButtonYesNo
{
	public ButtonTimedGame(String text, String attribute, Image tex)
	{
		super(text, attribute, tex);
		value = TTTConstants.TIMED_GAME;
	}

	public void setSetting()
	{
		TTTConstants.TIMED_GAME = value;
	}
	
	public void loadValue()
	{
		value = TTTConstants.TIMED_GAME;
	}
	
	public void saveValue()
	{
		TTTConstants.save(attribute, value);
	}
}
