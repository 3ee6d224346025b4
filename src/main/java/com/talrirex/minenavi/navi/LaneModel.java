/*
 * Plain holder for a lane count, the drive-arrow value and the lane array, which the constructor
 * stores by reference without copying.
 */
package com.talrirex.minenavi.navi;

import java.util.Arrays;

public class LaneModel
{
    /**
     * 车道数
     */
    public int   laneNumber;
    /**
     * 驾驶区域的车道
     */
    public int   driveArrow;
    /**
     * 所有车道, 包括道路两边的
     */
    public LaneUsage[] lanes;
    
    public LaneModel(int laneNumber, int driveArrow, LaneUsage[] lanes)
    {
        this.laneNumber = laneNumber;
        this.driveArrow = driveArrow;
        this.lanes = lanes;
    }
    
    public String toString()
    {
        return "LaneModel [laneNumber=" + laneNumber + ", driveArrow=" + driveArrow + ", lanes=" + Arrays.toString(lanes) + "]";
    }
}
