/*
 * Computes a point on a circle's edge from its centre, radius and an angle in degrees, for chart
 * drawing. The second overload adds a starting offset to the angle and then delegates to the
 * first.
 */
package com.rensanex.smart.smarthome.view.Tools;

import android.graphics.PointF;

public class ChartUtils
{

    /**
     * Works in screen coordinates, where y grows downward, so angles run clockwise from the
     * positive x axis. Each branch reduces the angle to an acute one for its quadrant and sets the
     * signs by hand, so every branch gives the same result as x + r·cos(θ), y + r·sin(θ).
     */
    public static PointF calcArcEndPointXY(float cirX, float cirY, float cirR, float cirAngle)
    {

        // 将角度转换为弧度  
        float arcAngle = (float) (Math.PI * cirAngle / 180.0);
        // Negative angles also land here, and cos/sin handle them directly.
        if (cirAngle < 90)
        {
            cirX += cirR * (float) Math.cos(arcAngle);
            cirY += cirR * (float) Math.sin(arcAngle);
        }
        else if (cirAngle == 90)
        {
            cirX += 0;
            cirY += cirR;
        }
        else if (cirAngle > 90 && cirAngle < 180)
        {
            // Example: 120° gives an acute angle of 60°, so x moves left by r·0.5 and y moves down
            // by r·0.866.
            arcAngle = (float) (Math.PI * (180 - cirAngle) / 180.0);
            cirX -= cirR * (float) Math.cos(arcAngle);
            cirY += cirR * (float) Math.sin(arcAngle);
        }
        else if (cirAngle == 180)
        {
            cirX -= cirR;
            cirY -= 0;
        }
        else if (cirAngle > 180 && cirAngle < 270)
        {
            arcAngle = (float) (Math.PI * (cirAngle - 180) / 180.0);
            cirX -= cirR * (float) Math.cos(arcAngle);
            cirY -= cirR * (float) Math.sin(arcAngle);
        }
        else if (cirAngle == 270)
        {
            cirX += 0;
            cirY -= cirR;
        }
        else
        {
            arcAngle = (float) (Math.PI * (360 - cirAngle) / 180.0);
            cirX += cirR * (float) Math.cos(arcAngle);
            cirY -= cirR * (float) Math.sin(arcAngle);
        }

        return new PointF(cirX, cirY);
    }
    
    /**
     * 已知圆心坐标和半径，以及圆上A点的初始位置，求旋转一定角度的B点坐标 
     * @param cirX 圆心X坐标 
     * @param cirY 圆心Y坐标
     * @param cirR 半径
     * @param cirAngle 旋转角度
     * @param orginAngle 初始位置角度偏移值
     */
    public static PointF calcArcEndPointXY(float cirX, float cirY, float cirR, float cirAngle, float orginAngle){
        
        // Java's % keeps the sign of the dividend. Offset 300 plus angle 90 gives 390 % 360 = 30,
        // while a negative sum stays negative and falls into the first branch.
        return calcArcEndPointXY(cirX, cirY, cirR, (orginAngle + cirAngle) % 360);
        
    }
}
