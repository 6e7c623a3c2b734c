/*
 * Wraps one sound effect read from the resource named by adding the shared EXTENSION, decoded as
 * the shared TYPE. play starts the player on a new thread so the caller is not held up. deactivate
 * releases the player's resources but keeps it usable, while stop closes it and drops the
 * reference.
 */
package com.dorvitia.game.sound;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public final class SoundClass implements Runnable
{
	public static String TYPE = "audio/amr";
	public static String EXTENSION = ".amr";
	/**
	 * When true, each constructor prefetches the player, acquiring its resources before the first
	 * play.
	 */
	public static boolean PREFETCH = false;
	
	private Player player;
	private Thread thread;
	
    public SoundClass(String resourceName) throws IOException, MediaException
    {
    	// The name is given without its extension, so "/s/hit" with the defaults opens
    	// "/s/hit.amr".
    	InputStream is = getClass().getResourceAsStream(resourceName + EXTENSION);
    	player = Manager.createPlayer(is, TYPE);
    	if(PREFETCH)
    		player.prefetch();
    }
    
	public void run()
	{
		try
		{
			player.start();
		} catch (MediaException ex)
		{
			ex.printStackTrace();
		}
	}
    
    public void play()
    {
    	thread = new Thread(this);
		thread.start();
    }
    
    public void stop()
    {
    	player.close();
    	player = null;
    	thread = null;
    }
    
    public void deactivate()
    {
    	player.deallocate();
    	thread = null;
    }
}
