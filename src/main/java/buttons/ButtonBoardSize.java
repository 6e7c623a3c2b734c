/*
 * Binds the board-size option button to TTTConstants.BOARD_SIZE: the constructor and loadValue
 * copy the global into the inherited value, setSetting writes value back and saveValue persists it
 * under attribute.
 */
package buttons;

import com.dorvitia.game.buttons.ButtonMultipleShadow;

import java.io.IOException;

import javax.microedition.lcdui.Image;

import logic.TTTConstants;

public class ButtonBoardSize extends ButtonMultipleShadow
{
	private ButtonFinish finish;
	
	public ButtonBoardSize(String text, String attribute, String[] option,Image tex, ButtonFinish finish) throws IOException
	{
		super(text, attribute, option, tex);
		value = TTTConstants.BOARD_SIZE;
		
		this.finish = finish;
		// The linked ButtonFinish picks its labels by size index, so it is refreshed here and
		// again whenever the size is set or saved.
		finish.setValues(value);
	}

	public void setSetting()
	{
		TTTConstants.BOARD_SIZE = value;
		finish.setValues(value);
	}
	
	public void loadValue()
	{
		value = TTTConstants.BOARD_SIZE;
	}
	
	public void saveValue()
	{
		TTTConstants.save(attribute,value);
		finish.setValues(value);
	}
}
