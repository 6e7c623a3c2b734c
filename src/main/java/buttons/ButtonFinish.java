/*
 * Text option button bound to TTTConstants.FINISH_CRITERIA that reads, writes back and persists
 * the chosen index. Its two labels are not fixed: ButtonBoardSize calls setValues with the
 * board-size index so the labels match that size.
 */
package buttons;

import com.dorvitia.game.buttons.ButtonMultipleShadowText;

import game.Locale;

import java.io.IOException;

import javax.microedition.lcdui.Image;

import logic.TTTConstants;

public class ButtonFinish extends ButtonMultipleShadowText
{
	/**
	 * Label pairs for board-size indexes 0, 1 and 2, built once when the class loads.
	 */
	private static final String[] Three = new String[] { Locale.getString("Options.Normal"), Locale.getString("Options.Normal") };
	private static final String[] Four  = new String[] { Locale.getString("Options.Normal"), Locale.getString("Options.Normal") };
	private static final String[] Five  = new String[] { Locale.getString("Options.Normal"), Locale.getString("Options.4inLine")};

	
	public ButtonFinish(String name, String attribute, String[] values, Image tex) throws IOException
	{
		super(name, attribute, values, tex);
		value = TTTConstants.FINISH_CRITERIA;
	}

	public void setSetting()
	{
		TTTConstants.FINISH_CRITERIA = value;
	}
	
	public void loadValue()
	{
		value = TTTConstants.FINISH_CRITERIA;
	}
	
	public void saveValue()
	{
		TTTConstants.save(attribute, value);
	}
	
	/**
	 * Overwrites the first two entries of the inherited values array in place; a size outside 0 to
	 * 2 leaves the current labels unchanged.
	 */
	public void setValues(int size)
	{
		switch(size)
		{
			case 0:values[0] = Three[0];values[1] = Three[1];break;
			case 1:values[0] = Four[0];values[1] = Four[1];break;
			case 2:values[0] = Five[0];values[1] = Five[1];break;
		}
	}
}
