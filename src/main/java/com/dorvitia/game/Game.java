/*
 * Base game canvas for a MIDlet that drives a StateMachine on a fixed-period timer. start launches
 * a thread whose run takes the graphics and schedules TimerMain, which on each tick calls update
 * and then render. update measures the milliseconds since the previous tick and hands them to the
 * machine, or ends the MIDlet once the machine reports it is done. Key and pointer callbacks only
 * set public flags and static coordinates that states poll. Errors during setup or a tick go to
 * setErrorMessage, which shows an ErrorMessage screen, waits five seconds and ends the app.
 */
package com.dorvitia.game;

import com.dorvitia.game.states.State;
import com.dorvitia.game.states.StateMachine;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.media.MediaException;
import javax.microedition.midlet.MIDlet;

public abstract class Game extends GameCanvas implements Runnable
{
	protected MIDlet mid;
	protected StateMachine machine;	
	protected boolean done;
	public static int frameRate = 60; //timer period in milliseconds
	/**
	 * Replaced by a fresh Timer in run; this first one lets setErrorMessage call cancel even if
	 * setup fails before run.
	 */
	private Timer timer = new Timer();
	
	/**
	 * Last pointer position; pointerDragged also moves it, so during a drag it tracks the current
	 * point, not the first touch.
	 */
	public static int clickX;
	public static int clickY;
	public static boolean screenClicked;
	/**
	 * Drag flags stay set until the pointer is released.
	 */
	public static boolean dragDown;
	public static boolean dragUp;
	
	private Graphics g;
	
	/**
	 * Held-key flags, set in keyPressed and cleared in keyReleased, for states to poll.
	 */
	public boolean onePressed,twoPressed,threePressed,fourPressed,fivePressed,sixPressed,sevenPressed,eightPressed,ninePressed;
	public boolean poundPressed, rightActionPressed, leftActionPressed;
	
	/**
	 * Name of the key being held, or null after any release; error texts append it.
	 */
	public static String message = "";
	public int myKeyCode = -1;
	
	private long prevTime;
	private long curTime;
	/**
	 * Milliseconds between the last two ticks, handed to the machine.
	 */
	private int time;
	
	public Game(MIDlet mid)
	{
		// true asks GameCanvas to suppress key events for the game-action keys.
		super(true);
		this.mid = mid;
		setFullScreenMode(true);
		

		// Hands the canvas size to State after the switch to full-screen mode.
		State.setSize(getWidth(), getHeight());
		State.soundOn = true;
		
		
		try
		{
			// Subclass hook; it must set machine, since update and render use it on every tick.
			initSettings();
		}
		catch(IOException ex)
		{
			setErrorMessage("IO Error");
			ex.printStackTrace();
		}
		catch(MediaException ex)
		{
			setErrorMessage("Media error");
			ex.printStackTrace();
		}
		catch(OutOfMemoryError ex)
		{
			setErrorMessage("Memory not enough");
			ex.printStackTrace();
		}
		catch(Exception ex)
		{
			setErrorMessage("Something bad happened");
			ex.printStackTrace();
		}
	}
	
	/**
	 * run only schedules the timer, so this new thread ends at once and the Timer's own thread
	 * does the ticking.
	 */
	public void start()
	{
		done = false;
		new Thread(this).start();
	}
	
	public void stop()
	{}
	
	public void run()
	{
		// Seeding prevTime here makes the first tick's elapsed time near zero.
		prevTime = System.currentTimeMillis();
		g = getGraphics();
		TimerMain timerMain = new TimerMain(this);
		timer = new Timer();
		// Ticks start with no delay and run every frameRate ms on the one Timer thread, so a slow
		// tick delays the next rather than overlapping it.
		timer.schedule(timerMain, 0, frameRate);
	}
	
	/**
	 * One frame per run: update, then render, with each failure turned into a message for
	 * setErrorMessage.
	 */
	static class TimerMain extends TimerTask
	{
		private final Game game;
		
		TimerMain(Game game)
		{
			this.game = game;
		}

		public void run()
		{
			try
			{
				game.update();
				game.render(game.g);
			}
			catch(MediaException ex)
			{
				game.setErrorMessage(ex.getMessage());
				ex.printStackTrace();
			}
			catch(InterruptedException ex)
			{
				game.setErrorMessage("Interrupted execution");
				ex.printStackTrace();
			}
			catch(IOException ex)
			{
				game.setErrorMessage(ex.getMessage());
				ex.printStackTrace();
			}
			catch(IllegalArgumentException ex)
			{
				game.setErrorMessage("An argument is wrong");
				ex.printStackTrace();
			}
			catch(OutOfMemoryError ex)
			{
				game.setErrorMessage("Memory not enough");
				ex.printStackTrace();
			}
			catch(NullPointerException ex)
			{
				// message is the held key name, or null after a release.
				game.setErrorMessage("Some null pointer: "+Game.message);
				ex.printStackTrace();
			}
			catch(Exception ex)
			{
				game.setErrorMessage("Unknown error"+Game.message);
				ex.printStackTrace();
			}
		}
	}
	
	public void update() throws InterruptedException,IOException,MediaException,IllegalArgumentException
	{
		// here is how we find how much time has elapsed
		// we give this to the state machine which might need it
		curTime = System.currentTimeMillis();
		// For example, ticks at 1000 and 1060 ms give time 60 and make 1060 the new baseline.
		time = (int)(curTime - prevTime);
		prevTime = curTime;
		// ok now lets process it
		if(machine.isDone())
		{
			done = true;
			// Cancelling stops further ticks, and done makes the render call in this same tick
			// return early.
			timer.cancel();
			mid.notifyDestroyed();
		}
		else
		{
			machine.update(time);
		}
	}
	
	public void render(Graphics g)
	{
		if(done) return;
		
		machine.render(g);
		
		// Copies the off-screen buffer drawn through getGraphics to the display.
		flushGraphics();
	}
	
	protected abstract void initSettings() throws IOException,MediaException;
	
	/**
	 * Called from the constructor or a tick, it blocks that thread for five seconds so the notice
	 * stays visible, then stops the timer and ends the MIDlet.
	 */
	public void setErrorMessage(String msg)
	{
		ErrorMessage error = new ErrorMessage(msg,getWidth(),getHeight());
		Display.getDisplay(mid).setCurrent(error);
		try
		{
			Thread.sleep(5000L);
		}
		catch(InterruptedException ex)
		{
			ex.printStackTrace();
		}
		timer.cancel();
		mid.notifyDestroyed();
	}
	
	public MIDlet getMidlet()
	{
		return mid;
	}
	
	protected void keyPressed(int keyCode)
	{
		// Soft keys differ between devices, so they are matched by the platform's key name as well
		// as by code.
		message = getKeyName(keyCode);
		myKeyCode = keyCode;
		
		//Soft keys recognised by their key name:
		if(message.startsWith("SOFT") || message.startsWith("SELECTION") || message.startsWith("ACTION"))
		{
			if(message.endsWith("LEFT") || message.endsWith("1"))
				leftActionPressed = true;
			if(message.endsWith("RIGHT") || message.endsWith("2"))
				rightActionPressed = true;
		}
		
		// A key named 6 or 7 whose code is not that digit counts as a soft key; from here one
		// else-if chain sets at most one flag, so the real 6 key falls through to sixPressed.
		if(keyCode != KEY_NUM6 && message.startsWith("6"))
			leftActionPressed = true;
		else if(keyCode != KEY_NUM7 && message.startsWith("7"))
			rightActionPressed = true;
		
		//Device specific soft key codes:
		else if(keyCode == -6)
			leftActionPressed = true;
		else if(keyCode == -7)
			rightActionPressed = true;
		else if(keyCode == -20)
			leftActionPressed = true;
		else if(keyCode == -21)
			rightActionPressed = true;
		else if(keyCode == -23)
			fivePressed = true;
		
		//General keys:
		else if(keyCode == KEY_POUND)
			poundPressed = true;
		else if(keyCode == KEY_NUM1)
			onePressed = true;
		else if(keyCode == KEY_NUM2)
			twoPressed = true;
		else if(keyCode == KEY_NUM3)
			threePressed = true;
		else if(keyCode == KEY_NUM4)
			fourPressed = true;
		else if(keyCode == KEY_NUM5)
			fivePressed = true;
		else if(keyCode == KEY_NUM6)
			sixPressed = true;
		else if(keyCode == KEY_NUM7)
			sevenPressed = true;
		else if(keyCode == KEY_NUM8)
			eightPressed = true;
		else if(keyCode == KEY_NUM9)
			ninePressed = true;	
	}
	
	/**
	 * Mirrors keyPressed, clearing the same flag, but message and myKeyCode are cleared on any
	 * release even if another key is still held.
	 */
	protected void keyReleased(int keyCode)
	{
		message = null;
		myKeyCode = -1;
		String value = getKeyName(keyCode);
		
		//Soft keys recognised by their key name:
		if(value.startsWith("SOFT") || value.startsWith("SELECTION") || value.startsWith("ACTION"))
		{
			if(value.endsWith("LEFT") || value.endsWith("1"))
				leftActionPressed = false;
			if(value.endsWith("RIGHT") || value.endsWith("2"))
				rightActionPressed = false;
		}
		
		if(keyCode != KEY_NUM6 && value.startsWith("6"))
			leftActionPressed = false;
		else if(keyCode != KEY_NUM7 && value.startsWith("7"))
			rightActionPressed = false;
		
		//Device specific soft key codes:
		else if(keyCode == -6)
			leftActionPressed = false;
		else if(keyCode == -7)
			rightActionPressed = false;
		else if(keyCode == -20)
			leftActionPressed = false;
		else if(keyCode == -21)
			rightActionPressed = false;
		else if(keyCode == -23)
			fivePressed = false;
		
		//General keys:
		else if(keyCode == KEY_POUND)
			poundPressed = false;
		else if(keyCode == KEY_NUM1)
			onePressed = false;
		else if(keyCode == KEY_NUM2)
			twoPressed = false;
		else if(keyCode == KEY_NUM3)
			threePressed = false;
		else if(keyCode == KEY_NUM4)
			fourPressed = false;
		else if(keyCode == KEY_NUM5)
			fivePressed = false;
		else if(keyCode == KEY_NUM6)
			sixPressed = false;
		else if(keyCode == KEY_NUM7)
			sevenPressed = false;
		else if(keyCode == KEY_NUM8)
			eightPressed = false;
		else if(keyCode == KEY_NUM9)
			ninePressed = false;
	}
	
	protected void pointerPressed(int x,int y)
	{
		// Starts a new touch; later drags compare against this point.
		clickX = x;
		clickY = y;
		screenClicked = true;
	}
	
	protected void pointerReleased(int x,int y)
	{
		// Releasing clears the touch and both drag flags together.
		screenClicked = false;
		dragDown = false;
		dragUp = false;
	}
	
	protected void pointerDragged(int x,int y)
	{
		// Compared with the previous point: clickY 100 then y 90 sets dragDown, 100 then 110 sets
		// dragUp; both can be set in one gesture.
		if(clickY > y)
			dragDown = true;
		if(clickY < y)
			dragUp = true;
		
		clickX = x;
		clickY = y;
	}
}
