/*
 * Splash screen on a white background: one logo slides down from the top and another up from the
 * bottom edge, each then combined with a shaking animation at its resting point. Timing comes from
 * StateClock, and fire always ends it early. The images and animations are built in enter and
 * dropped in exit.
 */
package com.dorvitia.game.states;

import com.dorvitia.game.animations.Animation;
import com.dorvitia.game.animations.Composed;
import com.dorvitia.game.animations.Moving;
import com.dorvitia.game.animations.Point;
import com.dorvitia.game.animations.Shaking;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.MediaException;

public final class StateIntro extends StateClock
{
	private Image imgLogo, imgCellup;
	private Animation moving, moving2;

	public StateIntro(byte type, int maxTime, byte nextState, boolean endWithFire)
	{
		super(type, maxTime, nextState, endWithFire);
	}

	public void enter() throws IOException
	{
		super.enter();
		imgLogo = Image.createImage("/images/paz.png");
		imgCellup = Image.createImage("/images/cellulup.png");
		// The first logo moves from the top edge to the screen center over 2000 units of delta
		// time.
		moving = new Moving(imgLogo, new Point(HALF_W - imgLogo.getWidth() / 2, 0),
				new Point(HALF_W - imgLogo.getWidth() / 2, HALF_H - imgLogo.getHeight() / 2), 2000);
		// The animation is wrapped, together with a 2000-unit Shaking at the same centered point,
		// in a Composed animation.
		moving = new Composed(new Animation[] { moving, new Shaking(imgLogo, 2000, new Point(HALF_W - imgLogo.getWidth() / 2,
				HALF_H - imgLogo.getHeight() / 2)) }, false);
		// The second image starts at y = H, just below the screen, and rises until its top edge is
		// at half height.
		moving2 = new Moving(imgCellup, new Point(HALF_W - imgCellup.getWidth() / 2, H), new Point(HALF_W - imgCellup.getWidth() / 2,
				HALF_H), 2000);
		moving2 = new Composed(new Animation[] { moving2, new Shaking(imgCellup, 2000, new Point(HALF_W - imgCellup.getWidth() / 2,
				HALF_H)) }, false);
	}

	public void exit()
	{
		imgLogo = null;
		imgCellup = null;
		moving = null;
		moving2 = null;
	}

	public void update(int delta) throws IOException, MediaException
	{
		super.update(delta);
		moving.update(delta);
		moving2.update(delta);
	}

	public void render(Graphics g)
	{
		// The whole screen is cleared each frame because the animations only draw their images.
		g.setColor(0xFFFFFF);
		g.fillRect(0, 0, W, H);
		moving.render(g);
		moving2.render(g);
	}

	/**
	 * This overrides StateClock.fire, so fire ends the intro whatever endWithFire was given.
	 */
	public void fire()
	{
		done = true;
	}
}
