/*
 * Menu button with no adjustable value: its Action callbacks do nothing, and firing it stores its
 * byte code in the static StateMainMenu.NEXT_STATE.
 */
package com.dorvitia.game.buttons;

import com.dorvitia.game.states.StateMainMenu;

import javax.microedition.lcdui.Image;

public final class ButtonMenu extends Button 
{
	public byte value;
	
	public ButtonMenu(Image img, String text, byte value)
	{
		super(img, text);
		this.value = value;
	}
	public void loadValue() 
	{
				
	}
	public void saveValue() 
	{
		
	}
	public void left() 
	{
		
	}
	public void right() 
	{
		
	}
	public void setSetting()
	{
		
	}
	public void fire()
	{
		StateMainMenu.NEXT_STATE = value;
	}
}
