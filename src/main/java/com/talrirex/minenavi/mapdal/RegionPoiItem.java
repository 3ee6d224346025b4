/*
 * A region POI that stores a full name, an admin code, a center point and a level on top of
 * PoiItem. It can be built from a native handle, from GeoJSON text decoded by native code, or
 * directly from Java values.
 */
package com.talrirex.minenavi.mapdal;

import android.graphics.Point;

public class RegionPoiItem extends PoiItem {

    /** 地区名称 **/
    public String completeName = null;
    /** 地区管理代码 **/
    public String adminCode = null;
    /** 地区中心点 **/
    public Point center = null;
    /** 地区级别 **/
    public int level = 0;

    private RegionPoiItem(long handle) {

        super(handle);
    }

    public RegionPoiItem(String geoJson) {
        // The object passes itself and the JSON text to the native allocator, and keeps the handle
        // that comes back.
        mHandle = nativeAllocWithJson(this, geoJson);
    }

    @Override
    public String toString() {
        return "RegionPoiItem [completeName=" + completeName + ", adminCode="
                + adminCode + ", center=" + center + ", level=" + level + "]";
    }

    /**
     * center must be non-null. Its x and y are copied into a new Point, so later changes to the
     * caller's Point do not affect this item.
     */
    public RegionPoiItem(String completeName, String adminCode, Point center,
            int level) {

        type = 5;

        set(completeName, adminCode, center.x, center.y, level);
    }

    private void set(String completeName, String adminCode, int x, int y,
            int level) {
        this.completeName = completeName;
        this.adminCode = adminCode;
        this.center = new Point(x, y);
        this.level = level;
    }

    private static native long nativeAllocWithJson(RegionPoiItem item,
            String jsonStr);

}
