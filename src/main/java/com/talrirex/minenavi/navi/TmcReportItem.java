/*
 * Holds one traffic report item: a type, the current road name, the distance ahead and the
 * congestion length. The private constructor is never called in the class, so items are created
 * outside ordinary Java construction.
 */
package com.talrirex.minenavi.navi;

/**TMC信息播报项*/
public class TmcReportItem {
    public class CongestionState {
        public static final int unknown = 0;
        public static final int blocked = 0;
        public static final int heavy = 0;
        public static final int partialHeavy = 0;
        public static final int slowlyMoving = 0;
    }

    /**
     * 类型
     */
    public int type;


    /**
     * 当前道路名称
     */
    public String roadName;

    /**
     * 前方距离
     */
    public int aheadDistance;

    /**
     * 拥堵距离
     */
    public int congestionDistance;

    private TmcReportItem(int type, String roadName, int aheadDistance, int congestionDistance) {
        this.type = type;
        this.roadName = roadName;
        this.aheadDistance = aheadDistance;
        this.congestionDistance = congestionDistance;
    }

    /**
     * roadName is concatenated directly, so a null name prints as null.
     */
    public String toString() {
        return "TmcReportItem [type=" + type + ", roadName=" + roadName +
                ", aheadDistance=" + aheadDistance + ", congestionDistance=" + congestionDistance + "]";
    }
}
