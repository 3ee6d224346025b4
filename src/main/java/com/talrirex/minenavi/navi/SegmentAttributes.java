/*
 * Bundles the attributes of one road segment, including class, usage, toll and turn flags,
 * geometry counts, heading angles, lanes, signs, speed limit and name, into public fields set once
 * by the constructor. Three nested constant groups supply the integer codes stored in priority,
 * usage and trafficDirection, but those fields are plain ints and nothing checks that a value
 * belongs to its group. toString lists every field for logging.
 */
package com.talrirex.minenavi.navi;

/**
 * 路段属性
 */
public class SegmentAttributes {

    /**
     * 路段类型，取值{@link SegmentPriority}
     */
    public class SegmentPriority {
        /**
         * These codes are reached as SegmentAttributes.SegmentPriority, apart from the top-level
         * SegmentPriority class; highway through pedestrian run 0 to 11.
         */
        public static final int highway=0;
        public static final int expWay=1;
        public static final int arterial=2;
        public static final int localMajor=3;
        public static final int local=4;
        public static final int localPath=5;
        public static final int localMinor=6;
        public static final int poiConnector=7;
        public static final int other=8;
        public static final int bicycleLane=9;
        public static final int sailingRoute=10;
        public static final int pedestrian=11;
        /**
         * MAXNUM is 16, above the highest named code 11, so it is not itself a segment type and 12
         * to 15 have no name here.
         */
        public static final int MAXNUM=16;
    }

    /**
     * 获取路段当前用途
     * 取值{@link SegmentUsage}
     */
    public class SegmentUsage {

        /**
         * Usage codes are not contiguous: 9 and 10 are not defined, and unknown is 1 rather than
         * 0.
         */
        public static final int rotary=0;
        public static final int unknown=1;
        public static final int divided=2;
        public static final int highBridge=3;
        public static final int junction=4;
        public static final int exitrance=5;
        public static final int parkingLot=6;
        public static final int serviceArea=7;
        public static final int bridge=8;
        public static final int immediateRightTurn=11;
        public static final int uTurn=12;
        public static final int leftTurn=13;
        public static final int rightTurn=14;
    }

    /** 通行方向，取值{@link TrafficDirection} */
    public class TrafficDirection {
        /**
         * Only two values exist, 0 for right-hand and 1 for left-hand traffic.
         */
        public static final int rightHand = 0; //!< 右
        public static final int leftHand = 1;  //!< 左
    }

    /**
     * Holds a SegmentAttributes.SegmentPriority code, so 0 means highway.
     */
    public int priority;       //!< 路段类型，取值{@link SegmentPriority}
    public int usage;          //!< 当前用途，取值{@link SegmentUsage}
    public boolean tollFree;   //!< 是否免费
    public boolean reversible; //!< 可逆行
    public boolean endTrafficLight; //!< 最后路段是否为红路灯
    public boolean endComplex; //!< 最后路段是否为复杂路口
    public boolean pedestrianEnable; //!< 非机动车可通行
    public boolean sideRoad; //!< 是否为辅路
    public int length;         //!< 路段长度（米）
    public int widthLevel;     //!< 路宽
    public int trafficDirection; //!< 通行方向，取值{@link TrafficDirection}
    /**
     * Both headings are in [0,360), so differences must wrap: from 350 to 10 degrees the segment
     * turns 20 degrees, not 340.
     */
    public int startHeadingAngle; //!< 起始角度[0,360)
    public int endHeadingAngle; //!< 结束角度[0,360)
    public boolean elevated; //!< 是否为高架
    public boolean tunnel;     //!< 是否在隧道内
    public int forwardLaneNum; //!< 当前方向车道数
    /**
     * shapePointNum, laneInfoNum and signInfoNum are counts only; this class holds no shape
     * points, lane entries or signs.
     */
    public int shapePointNum;    //!< 路段形状点数
    public int laneInfoNum;    //!< 车道数
    public int signInfoNum;    //!< 路牌数
    public int speedLimit;     //!< 限速
    public String name;        //!< 路段名称

    /**
     * 构造函数
     * @param priority 路段类型，取值{@link SegmentPriority}
     * @param usage 当前用途，取值{@link SegmentUsage}
     * @param tollFree 是否免费
     * @param reversible 可逆行
     * @param endTrafficLight 最后路段是否为红路灯
     * @param endComplex 最后路段是否为复杂路口
     * @param pedestrianEnable 非机动车可通行
     * @param sideRoad 是否为辅路
     * @param length 路段长度（米）
     * @param widthLevel 路宽
     * @param trafficDirection 通行方向，取值{@link TrafficDirection}
     * @param startHeadingAngle 起始角度[0,360)
     * @param endHeadingAngle 结束角度[0,360)
     * @param elevated 是否为高架
     * @param tunnel 是否在隧道内
     * @param forwardLaneNum 当前方向车道数
     * @param shapePointNum 路段形状点数
     * @param laneInfoNum 车道数
     * @param signInfoNum 路牌数
     * @param speedLimit 限速
     * @param name 路段名称
     */
    public SegmentAttributes(
            int priority,
            int usage,
            boolean tollFree,
            boolean reversible,
            boolean endTrafficLight,
            boolean endComplex,
            boolean pedestrianEnable,
            boolean sideRoad,
            int length,
            int widthLevel,
            int trafficDirection,
            int startHeadingAngle,
            int endHeadingAngle,
            boolean elevated,
            boolean tunnel,
            int forwardLaneNum,
            int shapePointNum,
            int laneInfoNum,
            int signInfoNum,
            int speedLimit,
            String name)
    {
        // Each argument is stored unchanged; nothing is validated, so out-of-range codes or angles
        // pass through.
        this.priority = priority;
        this.usage = usage;
        this.tollFree = tollFree;
        this.reversible = reversible;
        this.endTrafficLight = endTrafficLight;
        this.endComplex = endComplex;
        this.pedestrianEnable = pedestrianEnable;
        this.sideRoad = sideRoad;
        this.length = length;
        this.widthLevel = widthLevel;
        this.trafficDirection = trafficDirection;
        this.startHeadingAngle = startHeadingAngle;
        this.endHeadingAngle = endHeadingAngle;
        this.elevated = elevated;
        this.tunnel = tunnel;
        this.forwardLaneNum = forwardLaneNum;
        this.shapePointNum = shapePointNum;
        this.laneInfoNum = laneInfoNum;
        this.signInfoNum = signInfoNum;
        this.speedLimit = speedLimit;
        this.name = name;
    }

    /**
     * name is wrapped in single quotes so leading or trailing spaces stay visible; a null name
     * prints as 'null'.
     */
    public String toString() {
        return "SegmentAttributes{" +
                "priority=" + priority +
                ", usage=" + usage +
                ", tollFree=" + tollFree +
                ", reversible=" + reversible +
                ", endTrafficLight=" + endTrafficLight +
                ", endComplex=" + endComplex +
                ", pedestrianEnable=" + pedestrianEnable +
                ", sideRoad=" + sideRoad +
                ", length=" + length +
                ", widthLevel=" + widthLevel +
                ", trafficDirection=" + trafficDirection +
                ", startHeadingAngle=" + startHeadingAngle +
                ", endHeadingAngle=" + endHeadingAngle +
                ", elevated=" + elevated +
                ", tunnel=" + tunnel +
                ", forwardLaneNum=" + forwardLaneNum +
                ", shapePointNum=" + shapePointNum +
                ", laneInfoNum=" + laneInfoNum +
                ", signInfoNum=" + signInfoNum +
                ", speedLimit=" + speedLimit +
                ", name='" + name + '\'' +
                '}';
    }
}
