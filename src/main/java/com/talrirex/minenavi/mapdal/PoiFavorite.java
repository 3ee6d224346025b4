package com.talrirex.minenavi.mapdal;

import android.graphics.Point;

/**
 * A place used as route start, way point or destination.
 */
public class PoiFavorite {
    /** POI类型 */
    public int type;
    /** 显示位置 */
    public Point displayPos;
    /** 导航入口位置，路线规划使用 */
    public Point entryPoint;
    /** POI ID */
    public long poiId;
    /** 子POI个数 */
    public int childPoiNum;
    /** 名称 */
    public String name;
    /** 地址 */
    public String address;
    /** 电话 */
    public String phoneNumber;
    /** 所在行政区名称 */
    public String regionName;
    /** 类型名称 */
    public String typeName;

    /**
     * A place given only by its position and name; the position is used as both display position
     * and entry point.
     */
    public PoiFavorite(Point pos, String name) {
        // Copies are taken, so later changes to pos move neither field, and the two fields stay
        // independent.
        this.displayPos = new Point(pos);
        this.entryPoint = new Point(pos);
        // type, poiId and childPoiNum stay 0, and the other text fields stay null.
        this.name = name;
    }

    /**
     * Each coordinate pair, in world units, becomes a new Point.
     */
    public PoiFavorite(int type, int displayX, int displayY, int entryX, int entryY, long poiId, int childPoiNum,
                       String name, String address, String phoneNumber, String regionName, String typeName) {
        this.type = type;
        this.displayPos = new Point(displayX, displayY);
        this.entryPoint = new Point(entryX, entryY);
        this.poiId = poiId;
        this.childPoiNum = childPoiNum;
        this.name = name;
        this.address = address;
        this.phoneNumber = phoneNumber;
        this.regionName = regionName;
        this.typeName = typeName;
    }
}
