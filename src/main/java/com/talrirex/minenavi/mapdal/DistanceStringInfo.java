package com.talrirex.minenavi.mapdal;

/**
 * A distance formatted for display, see {@link MineNaviUtil#distance2String(int, int, boolean)}.
 */
public class DistanceStringInfo {
    /** 单位：1 米，2 公里，3 英里，4 英尺 */
    public int unit;
    /** 带单位的距离文字，例如 "1.7公里" */
    public String distanceString;

    /**
     * Both values are stored as passed; nothing checks that the unit matches the text.
     */
    public DistanceStringInfo(int unit, String distanceString) {
        this.unit = unit;
        this.distanceString = distanceString;
    }
}
