/*
 * Yes/no button bound to the shared Utils.vibrate flag: construction and loadValue read it,
 * setSetting assigns it and saveValue persists it through TTTConstants.save.
 */
package buttons;

import com.dorvitia.game.Utils;
import com.dorvitia.game.buttons.ButtonYesNoShadow;

import java.io.IOException;

import javax.microedition.lcdui.Image;

import logic.TTTConstants;

public class ButtonVibration extends ButtonYesNoShadow
{
	public ButtonVibration(String text,String attribute, Image tex) throws IOException
	{
		super(text, attribute, tex);
		value = Utils.vibrate;
	}

	public void setSetting()
	{
		Utils.vibrate = value;
	}
	
	public void loadValue()
	{
		value = Utils.vibrate;
	}
	
	public void saveValue()
	{
		TTTConstants.save(attribute,value);
	}
}
