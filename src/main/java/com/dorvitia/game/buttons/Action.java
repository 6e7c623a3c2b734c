/*
 * Callbacks each button implements to load, save, cycle left or right, and apply its value.
 */
package com.dorvitia.game.buttons;

public interface Action 
{
	public void loadValue();
	public void saveValue();
	public void left();
	public void right();
	public void setSetting();
}
