/*
 * Plays a MIDI resource in an endless loop through the MMAPI Player, starting it on a new thread
 * each time play is called. The constructor realizes the player, run records in notLoaded whether
 * start failed, pause deallocates the player and stop closes it.
 */
package com.dorvitia.game.sound;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class MusicClass implements Runnable
{
	private Player player;
	public boolean notLoaded;
	private Thread thread;
	
	public MusicClass(String resourceName) throws IOException, MediaException
    {
    	InputStream is = getClass().getResourceAsStream(resourceName);
    	player = Manager.createPlayer(is, "audio/midi");
    	player.realize();
    	// A loop count of -1 makes the player repeat the tune until stopped.
    	player.setLoopCount(-1);
    }
	
	public void play()
	{
		thread = new Thread(this);
		thread.start();
	}
	
	public void run()
	{
		try
		{
			player.start();
			notLoaded = false;
		} catch (Exception ex)
		{
			// Any failure to start, including one thrown by a closed player, leaves notLoaded
			// true.
			notLoaded = true;
		}
	}
	
	public void pause()
	{
		player.deallocate();
	}
	
	public void stop()
	{
		player.close();
		player = null;
		notLoaded = true;
		thread = null;
		if (player != null) 
		{
			player.close();
			player = null;
		}
	}
}
