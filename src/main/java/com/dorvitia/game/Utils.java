package com.dorvitia.game;

import com.dorvitia.game.font.Font;

import java.io.IOException;
import java.util.Random;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Image;
import javax.microedition.midlet.MIDlet;

public class Utils
{
	/** length of one vibration in milliseconds */
	private static final int VIBRATION_TIME = 200;
	
	public static int W, H, HALF_W, HALF_H;
	
	public static Font font, fontSmall;
	
	public static boolean soundOn;
	public static boolean vibrate;
	
	private static Random random = new Random();
	
	public static void setSize(int w, int h)
	{
		W = w;
		H = h;
		HALF_W = w / 2;
		HALF_H = h / 2;
	}
	
	public static void changeSound(boolean on)
	{
		soundOn = on;
	}
	
	public static void vibrate(MIDlet mid)
	{
		if(vibrate)
			Display.getDisplay(mid).vibrate(VIBRATION_TIME);
	}
	
	public static boolean inBounds(int x, int y, int rectX, int rectY, int rectW, int rectH)
	{
		return x >= rectX && x < rectX + rectW && y >= rectY && y < rectY + rectH;
	}
	
	/** a random number from 0 to n - 1 */
	public static int nextInt(int n)
	{
		return random.nextInt(n);
	}
	
	public static Image loadImage(String path) throws IOException
	{
		return Image.createImage(path);
	}
	
	/** the image turned by the given degrees about its centre, same size, transparent where nothing lands */
	public static Image rotateImage(Image img, int degrees)
	{
		int w = img.getWidth();
		int h = img.getHeight();
		int[] src = new int[w * h];
		int[] dest = new int[w * h];
		img.getRGB(src, 0, w, 0, 0, w, h);
		
		double angle = Math.toRadians(degrees);
		double cos = Math.cos(angle);
		double sin = Math.sin(angle);
		double cx = (w - 1) / 2.0;
		double cy = (h - 1) / 2.0;
		for(int y = 0; y < h; y++)
		{
			for(int x = 0; x < w; x++)
			{
				// the source pixel that lands here, turned back by the angle
				int sx = (int) Math.floor(cx + (x - cx) * cos + (y - cy) * sin + 0.5);
				int sy = (int) Math.floor(cy - (x - cx) * sin + (y - cy) * cos + 0.5);
				if(sx >= 0 && sx < w && sy >= 0 && sy < h)
					dest[y * w + x] = src[sy * w + sx];
			}
		}
		return Image.createRGBImage(dest, w, h, true);
	}
}
