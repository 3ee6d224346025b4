/*
 * Wraps a native location-cursor overlay: each public constructor gets a native handle for an icon
 * from a file path, a resource id or a Bitmap and hands it to Overlay. Fluent setters return this
 * so calls can chain. Setters for the icon, animation, scale, position, angle, pivot and display
 * area forward to native functions under NativeEnv.SyncObject, the lock NaviMapView also holds
 * while drawing a frame. When the handle is 0 they only log in debug builds. Visibility, location
 * type, interval, icon path and anchor are mirrored in Java fields, so their getters stay in Java,
 * while scale, position and angle are read back from native code.
 */
package com.talrirex.minenavi.map;

import android.graphics.Bitmap;
import android.graphics.Point;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.NdsRect;

/**
 * 定位光标的板。
 */
public class MyLocationStyle extends Overlay {

    private static final String       TAG              = "[MyLocationStyle]";

    /**
     * 定位一次，且将视角移动到地图中心点。
     */
    public static final int LOCATION_TYPE_LOCATE = 2;

    /**
     * 定位、且将视角移动到地图中心点，定位点依照设备方向旋转，并且会跟随设备移动。
     */
    public static final int LOCATION_TYPE_FOLLOW = 3;

    /**
     * 定位、且将视角移动到地图中心点，随着地图的旋转，定位点会跟随原点方向旋转。
     */
    public static final int LOCATION_TYPE_MAP_ROTATE = 4;

    /**
     * 显示定位位置。
     */
    public static final int LOCATION_TYPE_SHOW = 1;

    /**
     * 常定位到巨图旋转模式 显示位置图标旋转.
     */
    public static final int LOCATION_TYPE_LOCATION_ROTATE = 5;

    /**
     *
     * 不移动视角（即，当定位点不在地图可视区域中心时，地图不会将其移动至中心点）。
     * 定位点依照设备方向旋转，并且会跟随设备移动。
     */
    public static final int LOCATION_TYPE_LOCATION_ROTATE_NO_CENTER = 6;

    /**
     * 连续定位、蓝点和视角均不会移动到地图中心点，定位蓝点依照设备方向旋转。
     */
    public static final int LOCATION_TYPE_FOLLOW_NO_CENTER = 7;

    /**
     * 地图位置不会移动到中心点，地图依照设备方向旋转，并且定位点会跟随设备移动。
     */
    public static final int LOCATION_TYPE_MAP_ROTATE_NO_CENTER = 8;

    /**
     * 隐藏定位位置。
     */
    public static final int LOCATION_TYPE_EXTERNAL = 0;

    /**
     * Java-side copy of the visibility last set through showMyLocation; it starts true, matching
     * the documented default of showing the location.
     */
    private   boolean                 myLocationVisible = true;
    /**
     * Location mode, one of the LOCATION_TYPE_* values; defaults to 5
     * (LOCATION_TYPE_LOCATION_ROTATE), and only myLocationType writes it.
     */
    private   int                     type         = LOCATION_TYPE_LOCATION_ROTATE;
    /**
     * Auto-locate interval in milliseconds, default 1000 (one second); it is kept in Java only and
     * is not range-checked.
     */
    private   long                    interval     = 1000;
    /**
     * Last icon path sent to native code by myLocationIcon; it changes only when a native handle
     * existed at that call.
     */
    private   String                  imageFile    = "";
    /**
     * Last anchor sent through anchor(); both start at 0 and change only when a native handle
     * existed.
     */
    private   float                   anchorU, anchorV;

    /**
     * 生成默认定位图标。
     */
    public MyLocationStyle() {
        // Uses the built-in icon path with full set to true, so per the parameter docs the icon is
        // padded by one pixel on each side.
        super(nativeCreate("res/icons/1408.png", true));
        mCreated = true;
    }

    /**
     * 指定图标资源ID创建定位类型样式
     * @param imageResourceId 	图标ID
     * @param full    true（四边扩充1个像素） 、	false（ 不要扩充）
     */
    public MyLocationStyle(int imageResourceId, boolean full) {
        super(nativeCreateWithIconId(imageResourceId, full));
        mCreated = true;
    }

    /**
     * Wraps a handle that already exists; unlike the public constructors it does not set mCreated.
     */
    protected MyLocationStyle(long handle) {
        super(handle);
    }

    /**
     * 指定图标 Bitmap 创建定位类型样式
     * @param image     bitmap 图片
     * @param deepClone 深拷贝
     */
    public MyLocationStyle(Bitmap image, boolean deepClone) {
        super(nativeCreateWithBitmap(image, deepClone));
        mCreated = true;
    }

    /**
     * 指定文件名（需全路径）创建定位类型样式
     * @param filePath 	图标路径
     * @param full	true（四边扩充1个像素） 、	false（ 不要扩充）
     */
    public MyLocationStyle(String filePath, boolean full) {
        super(nativeCreate(filePath, full));
        mCreated = true;
    }

    /**
     * 设置是否显示定位位置，默认显示。
     *
     * @param showMyLocation 是否显示
     * @return 定位类型样式
     */
    public MyLocationStyle showMyLocation(boolean showMyLocation) {
        myLocationVisible = showMyLocation;
        // Also pushes the flag to Overlay's visibility so the drawn state follows it;
        // isMyLocationShowing reads only the Java field.
        setVisible(showMyLocation);
        return this;
    }

    /**
     * 定位位置是否会显示
     *
     * @return 定位位置是否显示
     */
    public boolean isMyLocationShowing() {
        return myLocationVisible;
    }

    /**
     * 设置定位类型，如定位一次，定位、跟随或地图根据面向方向旋转等{@link #LOCATION_TYPE_FOLLOW}
     *
     * @param type 定位类型
     * @return 定位类型样式
     */
    public MyLocationStyle myLocationType(int type) {
        // No validation is done, so any int is stored, including values outside 0..8.
        this.type = type;
        return this;
    }

    /**
     * 获取定位类型枚举值
     *
     * @return 定位类型
     */
    public int getMyLocationType() {
        return type;
    }

    /**
     * 设置自动定位时间间隔，单位：毫秒。
     *
     * @param interval 自动定位时间间隔，单位：毫秒
     * @return 定位类型样式
     */
    public MyLocationStyle interval(long interval) {
        this.interval = interval;
        return this;
    }

    /**
     * 获取自动定位的时间间隔
     *
     * @return 自动定位时间间隔
     */
    public long getInterval() {
        return interval;
    }

    /**
     * 设置定位标记Icon图标。
     *
     * @param ImagePath 图标文件路径
     * @return 定位类型样式
     */
    public MyLocationStyle myLocationIcon(String ImagePath) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[setImage] -> imageFile path = " + ImagePath);
        }

        if (mHandle != 0) {
            // The field and the native icon are updated inside the same lock, so another holder of
            // NativeEnv.SyncObject sees both change together.
            synchronized (NativeEnv.SyncObject) {
                this.imageFile = ImagePath;
                nativeSetImage(mHandle, ImagePath);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setImage] Native Object is NULL");
            }
        }
        return this;
    }

    /**
     * 获取定位标签的图标地址
     * @return 获取定位标签的图标地址
     */
    public String getMyLocationIcon() {
        return imageFile;
    }

    /**
     * 将定位标记 （点、光环、图标等）标记为动画，以便根据 flashPattern指定的样式 （快速闪烁、慢速闪烁）显示它。 * number 需要启用动画的标记数（如1， 2， 3...）
     *
     * @param numOfImages  指定对象的子图数量
     * @param flashPattern 闪烁类型
     * @return 定位类型样式
     */
    public MyLocationStyle animated(int numOfImages, String flashPattern) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[markAsAnimated] -> subimageNumber = " + numOfImages
                    + " flashPattern = " + flashPattern);
        }
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                // numOfImages and flashPattern go to native code unchanged; this method does not
                // check them.
                nativeMarkAsAnimated(mHandle, numOfImages, flashPattern);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[markAsAnimated] Native Object is NULL");
            }
        }

        return this;
    }

    /**
     * Sets the icon's scale in native code; the value is not stored in Java, so getScaleFactor
     * reads it back from native.
     */
    public MyLocationStyle scaleFactor(float scale) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[setScaleFactor] -> scale = " + scale);
        }

        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetScaleFactor(mHandle, scale);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setScaleFactor] Native Object is NULL");
            }
        }
        return this;
    }

    /**
     * 获取自定义定位图标的缩放比例
     * @return 比例系数
     */
    public float getScaleFactor() {
        // Stays 0 when there is no native handle, so a 0 result can mean either a real factor of 0
        // or no native object.
        float scale = 0;
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                scale = (float) nativeGetScaleFactor(mHandle);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getScaleFactor] Native Object is NULL");
            }
        }
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[getScaleFactor] -> scale = " + scale);
        }
        return scale;
    }

    @Override
    public void setPosition(Point p) {
        if (MineNaviConfig.DEBUG) {
            // p must be non-null whenever debugging is on or a handle exists, since p.toString()
            // or p.x is read.
            Logger.i(2, TAG, "[setPosition] -> " + p.toString());
        }
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetPosition(mHandle, p.x, p.y);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setPosition] Native Object is NULL");
            }
        }
    }

    @Override
    public Point getPosition() {
        // Remains null when there is no native handle, so callers must handle a null result.
        Point pt = null;
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                pt = nativeGetPosition(mHandle);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getPosition] Native Object is NULL");
            }
        }

        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[getPosition] -> " + pt);
        }
        return pt;
    }

    /**
     * 设置图标的方向于设备的角度（北向）位置从 0 到  360 内指定，顺时针（东 90，南180， 西270）。
     *
     * @param angle 图标显示的方向(0-360)度
     * @return 定位类型样式
     */
    public MyLocationStyle orientAngle(float angle) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[setOrientAngle] -> oriAngle = " + angle);
        }
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                // The angle is passed as is, without wrapping into 0..360; for example 90 turns
                // the icon to face east.
                nativeSetOrientAngle(mHandle, angle);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setOrientAngle] Native Object is NULL");
            }
        }

        return this;
    }
    /**
     * 获取定位光标的方向
     *
     * @return 图标显示的方向(0-360)度
     */
    public float getOrientAngle() {
        // Returns 0 when no handle exists, which looks the same as a north-facing angle.
        float angle = 0;
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                angle = (float) nativeGetOrientAngle(mHandle);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getOrientAngle] Native Object is NULL");
            }
        }

        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[getOrientAngle] -> oriAngle = " + angle);
        }
        return angle;
    }

    /**
     * 设置定位图标的锚点。
     * 作用：比如在做一个用定位图标绘制的轨迹时，需要指定绘制的点在绘制图标的方位，然后图标平移的时候，
     * 才能根据该锚点来移动图标进而使轨迹的点准确定位在地图的特定点位。
     *
     * @param anchorU Tip: 表示图标的X坐标的锚点。0~1
     * @param anchorV Tip: 表示图标的Y坐标的锚点。0~1
     * @return 定位类型样式
     */
    public MyLocationStyle anchor(float anchorU, float anchorV) {
        // With no handle the whole update is skipped, so getAnchorU and getAnchorV keep their
        // previous values, not the new arguments.
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                if (MineNaviConfig.DEBUG) {
                    Logger.i(2, TAG, "[anchor] U = " + anchorU + "，V = " + anchorV);
                }
                this.anchorU = anchorU;
                this.anchorV = anchorV;
                // Values are not clamped to 0..1 before they reach native code.
                nativeSetPivot(mHandle,anchorU, anchorV);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[anchor] Native Object is NULL");
            }
        }
        return this;
    }
    /**
     * 获取定位图标锚点的X值
     * @return 定位图标锚点的X值
     */
    public float getAnchorU() {
        return anchorU;
    }

    /**
     * 获取定位图标锚点的Y值
     * @return 定位图标锚点的Y值
     */
    public float getAnchorV() {
        return anchorV;
    }

    /**
     * 设置显示区域
     * @param   displayArea 显示区域
     * @return 定位类型样式
     */
    public MyLocationStyle displayArea(NdsRect displayArea) {
        // displayArea must be non-null when a handle exists, because its fields are read inside
        // the lock.
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                if (MineNaviConfig.DEBUG) {
                    Logger.i(2, TAG, "[setDisplayArea] displayArea = " + displayArea.toString());
                }
                // Edges are passed in left, top, right, bottom order as the NdsRect int fields.
                nativeSetDisplayArea(mHandle, displayArea.left, displayArea.top, displayArea.right, displayArea.bottom);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setDisplayArea] Native Object is NULL");
            }
        }

        return this;
    }

    /********************************** JNI 接口 ********************************/

    private static native long nativeCreate(String filePath, boolean deepClone);

    private static native long nativeCreateWithIconId(int imageResourceId, boolean deepClone);

    private static native long nativeCreateWithBitmap(Bitmap bitmap, boolean deepClone);

    private static native void nativeMarkAsAnimated(long handle, int numOfImages, String flashPattern);

    private static native void nativeSetImage(long pHandle, String filePath);

    private static native void nativeSetPosition(long pHandle, int x, int y);

    private static native float nativeGetScaleFactor(long pHandle);

    private static native Point nativeGetPosition(long pHandle);

    private static native void nativeSetOrientAngle(long pHandle, float rotation);

    private static native void nativeSetPivot(long pHandle, float x, float y);

    private static native float nativeGetOrientAngle(long pHandle);

    private static native void nativeSetDisplayArea(long pHandle, int left, int top, int right, int bottom);

    private static native void nativeSetScaleFactor(long pHandle, float scale);

}
