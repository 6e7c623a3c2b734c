/*
 * An Animation that draws two lines of text centred on a fixed point, the first in the small font
 * and the second one small-font line height below it, and marks itself done after a set time.
 */
package logic;

import com.dorvitia.game.Game;
import com.dorvitia.game.animations.Animation;
import com.dorvitia.game.animations.Point;
import com.dorvitia.game.font.Font;

import javax.microedition.lcdui.Graphics;

public final class StaticText extends Animation
{
	private int maxTime;
	private int curTime;
	private Point current;
	private String line1;
	private String line2;
	
	public StaticText(String line1,String line2,Point current,int time)
	{
		this.line1		= line1;
		this.line2		= line2;
		this.current	= current;
		// The lifetime is the requested time plus twice Game.frameRate; time 30 with frameRate 15
		// gives 60.
		this.maxTime	= time + ( Game.frameRate * 2 );
		
		done	= false;
		curTime	= 0;
	}

	public void enter()
	{
		curTime = 0;
		done	= false;
	}
	
	public void update(int time)
	{
		curTime += time;		
		// enter() resets curTime and done, so the same instance can be replayed.
		if( curTime >= maxTime )
		{
			done		= true;
			return;
		}
	}
	
	public void render(Graphics g)
	{
		fontSmall.print(g,current.x,current.y,line1,Font.CENTERED );
		font.print(g, current.x, current.y+fontSmall.getH(), line2	,Font.CENTERED 	);
	}
	
	public void setText( String line2 ){
		this.line2 = line2;
	}
}
