/*
 * Base menu button: a two-frame sprite with a text label centred on it, drawn with the fonts
 * inherited from Utils. Subclasses supply the Action callbacks, and frame 1 marks the highlighted
 * button.
 */
package com.dorvitia.game.buttons;

import com.dorvitia.game.Utils;
import com.dorvitia.game.font.Font;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public abstract class Button extends Utils implements Action 
{
	public static final String DOUBLE_DOTS = ":";
	
	protected String text;
	protected int sx, sy;
	
	private Sprite sprite;
	public Button(Image img, String text)
	{
		// Each frame is half the image width and the full image height, so the image holds two
		// frames side by side.
		sprite = new Sprite(img, img.getWidth() / 2, img.getHeight());		
		this.text = text;
	}
	public void updatePosition(int dx, int dy)
	{
		sprite.setPosition(sprite.getX() + dx, sprite.getY() + dy);
		sx += dx;
		sy += dy;
	}
	public void setPos(int x, int y)
	{
		sprite.setPosition(x, y);
		// This reduces to x plus half the sprite width, which is the label's centre. For x 40 and
		// width 60, sx is 70.
		sx = x + HALF_W - (HALF_W - sprite.getWidth() / 2);
		sy = y;
	}
	public void render(Graphics g)
	{
		sprite.paint(g);
		font.print(g, sx, sy, text, Font.CENTERED);
	}
	public void setText(String text)
	{
		this.text = text;
	}
	public void exit()
	{
		text = null;
	}
	public void setStringValue()
	{
		
	}
	public void fire()
	{
		
	}
	public int getWidth()
	{
		return sprite.getWidth();
	}
	public int getHeight()
	{
		return sprite.getHeight();
	}
	public void setFrame(int frameSequenceIndex)
	{
		sprite.setFrame(frameSequenceIndex);
	}
	public int getFrame()
	{
		return sprite.getFrame();
	}
	public int getX()
	{
		return sprite.getX();
	}
	public int getY()
	{
		return sprite.getY();
	}
	public int getSX()
	{
		return sx;
	}
	/**
	 * This equals sy, since setPos and updatePosition always move both by the same amount.
	 */
	public int getSY()
	{
		return sprite.getY();
	}
}
