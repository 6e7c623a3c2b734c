/*
 * Binds the player-piece option button to TTTConstants.PLAYER_PIECE: the constructor and loadValue
 * copy the global into value, setSetting writes it back and saveValue persists it under attribute.
 */
package buttons;

import com.dorvitia.game.buttons.ButtonMultipleShadow;

import java.io.IOException;

import javax.microedition.lcdui.Image;

import logic.TTTConstants;

public class ButtonPlayerPiece extends ButtonMultipleShadow
{
	public ButtonPlayerPiece(String text, String attribute, String[] option, Image tex) throws IOException
	{
		super(text, attribute, option, tex);
		value = TTTConstants.PLAYER_PIECE;
	}

	public void setSetting()
	{
		TTTConstants.PLAYER_PIECE = value;
	}
	
	public void loadValue()
	{
		value = TTTConstants.PLAYER_PIECE;
	}
	
	public void saveValue()
	{
		TTTConstants.save(attribute,value);
	}
}
