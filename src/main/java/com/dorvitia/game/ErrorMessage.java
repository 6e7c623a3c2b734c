/*
 * Canvas that paints a fixed error notice: a black fill over the given width and height, then
 * white text in the small system font with the message on its own line.
 */
package com.dorvitia.game;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class ErrorMessage extends Canvas
{
	private String msg;
	private int W,H;
	
	public ErrorMessage(String error,int W,int H)
	{
		msg = error;
		this.W = W;
		this.H = H;
	}
	
	protected void paint(Graphics g)
	{
		g.setColor(0x000000);
		g.fillRect(0,0,W,H);
		g.setColor(0xffffff);
		g.setFont(Font.getFont(Font.FACE_SYSTEM,Font.STYLE_PLAIN,Font.SIZE_SMALL));
		g.drawString("Error", 0, 0, 0);
		// Lines sit at fixed pixel offsets and drawString does not wrap, so a long message runs
		// off the right edge.
		g.drawString(msg, 0, 40, 0);
		g.drawString("The app will",0,80,0);
		g.drawString("stop now.",0,100,0);
	}
}
