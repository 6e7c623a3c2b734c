package states.play;

import com.dorvitia.game.Game;
import com.dorvitia.game.animations.Animation;
import com.dorvitia.game.animations.Point;

import javax.microedition.lcdui.Graphics;

import net.jscience.math.kvm.MathFP;

public final class MovingText extends Animation
{ 
    private Point start;   
    private int xFP;
    private int yFP;
    private Point destination;
    private int dxFP;
    private int dyFP;
    
    private int curTime;
    private int maxTime;
    
    private String line1;
    private String line2;
 
    public MovingText(String line1, String line2, Point start, Point destination, int maxTime)
    {
        this.line1 = line1;
        this.line2 = line2;
        this.start = start;
        this.destination = destination;
        this.maxTime = maxTime + 2 * Game.frameRate;
        
        enter();
    }
   
    
    public void enter()
    {
        xFP = MathFP.toFP(start.x);
        yFP = MathFP.toFP(start.y);
        
      
        dxFP = MathFP.div(MathFP.mul(MathFP.toFP(destination.x - start.x), MathFP.toFP(Game.frameRate)), MathFP.toFP(maxTime));
        dyFP = MathFP.div(MathFP.mul(MathFP.toFP(destination.y - start.y), MathFP.toFP(Game.frameRate)), MathFP.toFP(maxTime));
        
        done = false;
        curTime = 0;
    }
    
    
    public void update(int time)
    {
        curTime += time;
        if(curTime >= maxTime)
        {
            done = true;
            return;
        }
        
        xFP = MathFP.add(xFP, dxFP);
        yFP = MathFP.add(yFP, dyFP);
    }
    
    
    public void render(Graphics g)
    {
        fontSmall.print(g, MathFP.toInt(xFP), MathFP.toInt(yFP), line1, (byte) 0);
        font.print(g, MathFP.toInt(xFP), MathFP.toInt(yFP) + fontSmall.getH(), line2, (byte) 0);
    }
    
    
    public void setText(String line2)
    {
        this.line2 = line2;
    }
}
