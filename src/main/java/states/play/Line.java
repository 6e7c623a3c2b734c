/*
 * A thick yellow segment between two points, drawn as ten parallel one-pixel lines, which can be
 * shifted vertically.
 */
package states.play;

import javax.microedition.lcdui.Graphics;

import net.jscience.math.kvm.MathFP;

public class Line
{
    public static final int NUM_LINES = 10;
    public static final int YELLOW = 0x00FFFF00;
    
    private int x1;
    private int y1;
    
    private int x2;
    private int y2;
    private int step;
    
    public Line(int x1, int y1, int x2, int y2, int time)
    {
        this.x1 = x1;
        this.x2 = x2;
        this.y1 = y1;
        this.y2 = y2;
        
        // step is the length divided by time, in fixed point. For example, (0,0) to (30,40) with
        // time 10 gives distance 50 and step 5. toInt drops any fraction.
        int fpDistance = MathFP.sqrt(MathFP.toFP((x2 - x1) * (x2 - x1) + (y2 - y1) * (y2 - y1)));
        step = MathFP.toInt(MathFP.div(fpDistance, MathFP.toFP(time)));
    }
    
    
    public void moveLine(int dy)
    {
        y1 += dy;
        y2 += dy;
    }
    
    
    public void render(Graphics g)
    {
        g.setColor(YELLOW);
        // Vertical segments thicken to the right; all other segments thicken downward.
        for(int i = 0; i < NUM_LINES; i++)
            if(x1 == x2)
                g.drawLine(x1 + i, y1, x2 + i, y2);
            else if(y1 == y2)
                g.drawLine(x1, y1 + i, x2, y2 + i);
            else
            {
                g.drawLine(x1, y1 + i, x2, y2 + i);
            }
    }
}
