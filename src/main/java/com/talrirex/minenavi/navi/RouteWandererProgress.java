/*
 * Holds one snapshot of free-driving progress: the matched route, whether the vehicle is drifting
 * off it, displayed speed in km/h, current segment index, travelled distance in metres and a
 * timestamp. The constructor is private and the class never calls it, so instances come from
 * outside ordinary Java construction and are read through public fields.
 */
package com.talrirex.minenavi.navi;

/**
 * 导航会话进展查询，车辆在自由行驶中，实时给出当前路线与匹配状态、与起点的距离、所在路段序号、偏航状态等信息
 */
public class RouteWandererProgress {
    /**
     * 当前路线对象引用
     */
    public RouteBase route;

    /**
     * 是否偏航
     */
    public boolean isDrifting;

    /**
     * 当前显示速度，单位（公里/小时）
     */
    public int displaySpeed; // 当前显示速度，单位km/h

    /**
     * 当前所在路段片段序号
     */
    public int currentSegmentIndex; // 当前所在路段片段序号

    /**
     * 匹配点所在路段起点到终点距离，单位（米）
     */
    public int travelledDistance; // 匹配点离起点的投影距离,单位:m

    /**
     * 进展数据生成系统时间戳
     */
    public long timestamp;

    /**
     * 构造函数
     * @param route {@link RouteBase}
     * @param isDrifting 是否偏航
     * @param displaySpeed 当前显示速度（公里/小时）
     * @param currentSegmentIndex 当前所在路段片段序号
     * @param travelledDistance 匹配点所在路段起点到终点距离，单位（米）
     * @param timestamp 进展数据生成系统时间戳
     */
    private RouteWandererProgress(
            RouteBase route,
            boolean isDrifting,
            int displaySpeed,
            int currentSegmentIndex,
            int travelledDistance,
            long timestamp
    ) {
        this.route = route;

        this.isDrifting = isDrifting;

        this.displaySpeed = displaySpeed;

        this.currentSegmentIndex = currentSegmentIndex;

        this.travelledDistance = travelledDistance;

        this.timestamp = timestamp;
    }

    /**
     * route.toString() is called directly, so this throws NullPointerException when route is null;
     * the other fields are appended as they are.
     */
    public String toString() {
        return "RouteWandererProgress{" +
                "route=" + route.toString() +
                ", isDrifting=" + isDrifting +
                ", displaySpeed=" + displaySpeed +
                ", currentSegmentIndex=" + currentSegmentIndex +
                ", travelledDistance=" + travelledDistance +
                ", timestamp=" + timestamp + "}";
    }
}
