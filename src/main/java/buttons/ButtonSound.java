/*
 * Yes/no button for sound that reads State.soundOn, applies a change through State.changeSound
 * instead of assigning the flag directly, and persists the value through TTTConstants.save under
 * attribute.
 */
package buttons;

import com.dorvitia.game.buttons.ButtonYesNoShadow;
import com.dorvitia.game.states.State;

import java.io.IOException;

import javax.microedition.lcdui.Image;

import logic.TTTConstants;

public class ButtonSound extends ButtonYesNoShadow
{	
	public ButtonSound(String text,String attribute, Image tex) throws IOException
	{
		super(text, attribute, tex);
		value = State.soundOn;
	}

	public void setSetting()
	{
		State.changeSound(value);
	}
	
	public void loadValue()
	{
		value = State.soundOn;
	}
	
	public void saveValue()
	{
		TTTConstants.save(attribute,value);
	}
}
