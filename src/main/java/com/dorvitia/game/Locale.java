/*
 * Loads key=value lines from a classpath resource into a static table that getString looks up
 * case-insensitively, returning the key itself when no entry exists. map is static and reassigned
 * in the constructor, so each new Locale replaces the table for every caller, and getString needs
 * a Locale constructed first.
 */
package com.dorvitia.game;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Hashtable;

public class Locale
{
	private static Hashtable map;
	
	public Locale(String path,boolean reverse)
	{
		map = new Hashtable();
		
		InputStream is = null;
		InputStreamReader isr = null;
	
		try
		{
			is = getClass().getResourceAsStream(path);
			isr = new InputStreamReader(is,"UTF-8");
	
			boolean done = false;
			StringBuffer line = new StringBuffer();
	
			while(!done)
			{
				int c = isr.read();
				// Keeps looping while characters arrive or text is buffered, so a last line
				// without a trailing newline is parsed at end of stream and the next pass ends the
				// loop.
				if(c != -1 || line.length() > 0)
				{
					if(c == '\n' || c == -1)
					{
						// Trimming also drops the carriage return of CRLF lines.
						String s = line.toString().trim();
			
						// skip comments, short lines and lines without key=value
						if(!(s.startsWith("#") || s.length() <= 2 || s.indexOf('=') == -1))
						{
							// Only the first = splits, so a=b=c stores key a with value b=c; keys
							// are lowercased to match getString, and a later duplicate key
							// overwrites an earlier one.
							String key = s.substring(0, s.indexOf('=')).trim().toLowerCase();
							String value = s.substring(s.indexOf('=')+ 1).trim();
							map.put(key, value);
						}
						line.setLength(0);
					}
					else
					{
						line.append((char)c);
					}
				}
				else
				{
					done = true;
				}
			}
		}
		catch(IOException io)
		{
			io.printStackTrace();
		}
		finally
		{
			try
			{
				is.close();
			}
			catch(IOException io)
			{}
		}
	}
	
	public static String getString(String key)
	{
		// Trims and lowercases like the loader, so Options.Normal and options.normal find the same
		// entry; on a miss the key comes back exactly as given.
		String s = (String)map.get(key.trim().toLowerCase());
		if(s != null)
		{
			return s;
		}
		return key;
	}
	
	private static final int readNextCharFromStreamUTF8(InputStream is) throws IOException
    {
        int c = -1;
        
        if (is == null)
        {
            return(c);
        }
        
        boolean complete = false;
        int expecting = 0;
        int contrib = 0;
        int composedVal = 0;
        int byteVal;
        
        while (complete == false && (byteVal = is.read()) != -1)
        {
            if (expecting > 0 && ((byteVal & 0xc0) == 0x80))
            {
                contrib = byteVal & 0x3f;
                expecting --;
                contrib <<= (6 * expecting);
                composedVal |= contrib;
                if (expecting == 0)
                {
                    c = composedVal;
                    complete = true;
                }
            }
            else
            {
                composedVal = 0;
                expecting = 0;
                if ((byteVal & 0x80) == 0)
                {
                	c = byteVal;
                    complete = true;
                }
                else if ((byteVal & 0xe0) == 0xc0)
                {
                    expecting = 1;
                    byteVal &= 0x1f;
                    composedVal = byteVal << 6;
                }
                else if ((byteVal & 0xf0) == 0xe0)
                {
                    expecting = 2;
                    byteVal &= 0x0f;
                    composedVal = byteVal << 12;
                }
                else if ((byteVal & 0xf8) == 0xf0)
                {
                    expecting = 3;
                    byteVal &= 0x07;
                    composedVal = byteVal << 18;
                }
            }
        }
        
        return(c);
    }
}
