/*
 * Simulates a particle burst. Each particle holds a position in tenths of a pixel, a velocity and
 * the distance it has travelled, and step moves it until that distance passes explosionDistance.
 * paint draws live particles as 2x1 rectangles in random colours, and finished turns true once
 * step has retired all of them. restart rebuilds the same state as the constructor so one object
 * can be reused.
 */
package com.dorvitia.game.animations;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

public class Explosion
{

    /**
     * One row per particle: [0] x and [1] y in tenths of a pixel, [2] dx and [3] dy added each
     * step, [4] distance travelled; an x of -999 marks a retired particle.
     */
    public short[][] positions;
    public short xStart;
    public short yStart;
  
    public byte xSpeed = 2,ySpeed = 2;
    public short explosionDistance;
    public byte numberKilled;
    public static Random rand;
    public boolean finished;
     /**
      * A loop counter kept as a field, so the constructors, restart, step and paint all reuse it.
      */
     public byte i;
     public int size = 5;
     
     public int colour;
     
     int saveColour;
     
    
    public Explosion(int x,int y,int number,int explosionDistance)
    {
        this.explosionDistance = (short)explosionDistance;
        positions = new short[number][5];
        xStart = (short)(x *10);
        yStart = (short)(y *10);
        numberKilled = 0;
       
        if(rand == null)
            rand = new Random();
        
        for(i = 0;i < positions.length;++i)
        {
             positions[i][0] = xStart;
             positions[i][1] = yStart;
             // nextInt() % 30 keeps the sign, so each velocity part is in -29..29; for example dx
             // 15 with dy -7 sums to 8 and is rolled again, while dx 15 with dy 5 is kept.
             positions[i][2] = (short)(rand.nextInt()%30);
             positions[i][3] = (short)(rand.nextInt()%30);
             
             // reroll particles that would barely move
             if((positions[i][2] == 0 && positions[i][3] == 0) || Math.abs(positions[i][2] + positions[i][3]) <10) 
                i--;
        }
        finished = false;
    }
    
     public void restart(int x,int y,int number,int explosionDistance)
    {
        this.explosionDistance = (short)explosionDistance;
        positions = new short[number][5];
        xStart = 
                (short)(x *10);
        yStart = (short)(y *10);
        numberKilled = 0;
       
        if(rand == null)
            rand = new Random();
        
        for(i = 0;i < positions.length;++i)
        {
             positions[i][0] = xStart;
             positions[i][1] = yStart;
            positions[i][2] = (short)(rand.nextInt()%30);
             positions[i][3] = (short)(rand.nextInt()%30);
            if((positions[i][2] == 0 && positions[i][3] == 0) || Math.abs(positions[i][2] + positions[i][3]) <10) 
                i--;
        }
        finished = false;
    }
     
    public void step()
    {
       
        for(i = 0;i < positions.length;++i)
        {
            if(positions[i][0] == -999)
                continue;
            
            // With dx 15 and dy 5 the distance grows by 2 per step, so with explosionDistance 20
            // it reaches 22 after eleven moves and the particle is retired on the twelfth call.
            if(positions[i][4] > explosionDistance )
            {
                numberKilled++;
                // The -999 marker makes later steps and paint skip this particle, so numberKilled
                // counts each particle once.
                positions[i][0] = -999;
                
            
            }
            else
            {
                
                
                positions[i][0] +=positions[i][2];
                positions[i][1] += positions[i][3];
                
                positions[i][4] += (Math.abs(positions[i][2]) + Math.abs(positions[i][3])) /10;
            }

        }
    
        if(numberKilled == positions.length)
            finished = true;
    }
    
    public void paint(Graphics g)
    {
        if(finished)
            return;
                
        
        for(i = 0;i < positions.length;++i)
        {
            g.setColor(rand.nextInt());
            if(positions[i][0] == -999)
                continue;
            
                g.fillRect(positions[i][0]/10 , positions[i][1]/10 , 2 ,1);
        }
    }
}
