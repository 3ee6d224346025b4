/*
 * Holds a user-defined camera point: a CameraData built from a position, type and speed, plus a
 * name, a numeric id and a free-form user string. The public constructors start id at 0. The
 * private one takes every field and stores an empty userData as null.
 */
package com.talrirex.minenavi.navi;

import android.graphics.Point;

public class UserCameraData extends CameraData {

    /**
     * These limits are only declared here; the constructors store name and userData as given
     * without checking their length.
     */
    public static final int MAX_USER_CAMERA_NAME_LENGTH = 31;
    public static final int MAX_USER_CAMERA_USERDATA_LENGTH = 255;

    /** 电子眼名称，最大31字节 */
    public String name;

    /* 电子眼id */
    public int id = 0;

    /* 用户自定义字段 */
    public String userData;

    public UserCameraData(Point pt, int type, short speed, String name) {
        // pt.x and pt.y fill the first two CameraData arguments, the same positions the private
        // constructor uses for lon and lat.
        super(pt.x, pt.y, type, 0, (short) 0, speed, 0, 0, true);
        this.name = name;
        this.id = 0;
        this.userData = null;
    }

    public UserCameraData(Point pt, int type, short speed, String name, String userData) {
        super(pt.x, pt.y, type, 0, (short) 0, speed, 0, 0, true);
        this.name = name;
        this.id = 0;
        this.userData = userData;
    }

    private UserCameraData(int lon, int lat, int cameraType, int camera_bearing,
                           short speed_limit, short limit_type, int engine,
                           String camera_name, int camera_id, String userData) {
        super(lon, lat, cameraType, camera_bearing, speed_limit, limit_type, engine, 0, true);
        this.name = camera_name;
        this.id = camera_id;
        // An empty string becomes null, the same value the four-argument public constructor leaves
        // in userData.
        this.userData = userData.length() == 0 ? null : userData;
    }

    @Override
    public String toString() {
        return "UserCameraData [name=" + name + ", id=" + id + ", userData="
                + userData + ", " + super.toString() + "]";
    }
}
