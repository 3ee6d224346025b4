package com.talrirex.minenavi.navi;

import android.graphics.Point;

/**
 * 路段匹配信息
 */
public class SegmentGrabInfo {

    public long dSegmentId;        //!< 路段Id
    public Point intersectionPos;  //!< 路口坐标
    /**
     * The direction is a 64-step scale rather than degrees, so each step is 360/64 = 5.625
     * degrees; for example, 16 is 90 degrees.
     */
    public short intersectionDir;  //!< 路口方向（顺时针），取值[0-63]
    public int deviation;          //!< 偏差
    public int priority;           //!< 路段类型,取值{@link SegmentPriority}
    public int length;             //!< 路段长度（米）
    public int widthLevel;         //!< 道路宽度 (0-15)
    public String name;            //!< 路段名称
    private int mPointsNum;        //!< 路段点串点数
    protected boolean valid;       //!< 是否为有效数据

    /**
     * 路段坐标信息
     *
     * @param valid            是否为有效数据
     * @param dSegmentId       Id
     * @param intersectionPosX 路口坐标 x
     * @param intersectionPosY 路口坐标 y
     * @param intersectionDir  路口方向，取值范围[0-63]
     * @param deviation        偏差
     * @param priority         路段类型,取值{@link SegmentPriority}
     * @param length           路段长度（米）
     * @param widthLevel       道路宽度 (0-15)
     * @param name             路段名称
     * @param pointsNum        路段点串点数
     */
    private SegmentGrabInfo(boolean valid, long dSegmentId, int intersectionPosX, int intersectionPosY,
                            short intersectionDir, int deviation, int priority, int length, int widthLevel, String name, int pointsNum) {
        this.valid = valid;

        // When the data is invalid, intersectionPos stays null and mPointsNum stays 0.
        if (valid) {
            this.dSegmentId = dSegmentId;
            this.intersectionPos = new Point(intersectionPosX, intersectionPosY);
            this.intersectionDir = intersectionDir;
            this.deviation = deviation;
            this.priority = priority;
            this.length = length;
            this.widthLevel = widthLevel;
            this.name = name;
            this.mPointsNum = pointsNum;
        }
    }

    /**
     * 获取路段点串点数
     * @return
     */
    public int getShapePointsNum() {
        return mPointsNum;
    }

    /**
     * 获取路段点串坐标点数组信息
     * @return
     */
    public Point[] getShapePoints() {
        return nativeGetShapePoints(dSegmentId, mPointsNum);
    }

    public String toString() {
        return "SegmentGrabInfo [dSegmentId=" + dSegmentId
                + ", intersectionPos=" + intersectionPos
                + ", intersectionDir=" + intersectionDir
                + ", deviation=" + deviation
                + ", priority=" + priority
                + ", length=" + length
                + ", widthLevel=" + widthLevel
                + ", name=" + name
                + ", pointsNum=" + mPointsNum
                + ", valid=" + valid
                + "]";
    }

    private static native Point[] nativeGetShapePoints(long dSegmentId, int pointsCount);
}
