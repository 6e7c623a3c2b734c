/*
 * About screen that draws studio credits in text and two logo images over a shared background. The
 * images are loaded in enter and dropped in exit, so render is only valid between the two. Fire or
 * any screen click ends it and hands control to the state given to the constructor.
 */
package com.dorvitia.game.states;

import com.dorvitia.game.Game;
import com.dorvitia.game.displayable.Background;
import com.dorvitia.game.font.Font;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.MediaException;

public final class StateAbout extends State
{
	private Image imgPaz, imgCellup;
	private byte next;
	private Background back;
	
	public StateAbout(byte type, byte next, Background back) throws IOException, MediaException
	{
		super(type);
		this.next = next;
		this.back = back;
	}
	
	public void enter() throws IOException, MediaException
	{
		done = false;
		imgPaz = loadImage("/images/paz.png");
		imgCellup = loadImage("/images/cellulup.png");
	}
	
	public void exit()
	{
		imgPaz = null;
		imgCellup = null;
	}
	
	public byte nextState()
	{
		return next;
	}
	
	public void update(int delta) throws IOException, MediaException
	{
		super.update(delta);
		// Besides the base click handling, any pointer contact ends the screen.
		if (Game.screenClicked)
			done = true;
	}
	
	public void fire()
	{
		done = true;
	}
	
	public void render(Graphics g)
	{
		// The background is drawn first because the text and images are painted over it.
		back.render(g);
		font.print(g, HALF_W, 0, "Paz", Font.CENTERED);
		font.print(g, HALF_W, font.getH(), "Interactive", Font.CENTERED);
		font.print(g, HALF_W, font.getH() * 2, "Limited", Font.CENTERED);
		font.print(g, HALF_W, font.getH() * 4, "Entertainment", Font.CENTERED);
		font.print(g, HALF_W, font.getH() * 5, "innovations", Font.CENTERED);
		// The first logo is centered horizontally from half height down, and the second is placed
		// directly below it.
		g.drawImage(imgPaz, HALF_W - imgPaz.getWidth() / 2, HALF_H, 0);
		g.drawImage(imgCellup, HALF_W - imgCellup.getWidth() / 2, HALF_H + imgPaz.getHeight(), 0);
	}
}
