/*
 * Wraps a native map polyline that is referred to only by the long handle held in the Overlay base
 * class. Each public constructor builds the native object through a static create helper, fed
 * screen points, NDS points or a route handle. It then hands the handle to the Overlay
 * constructor, puts the line on layer 0 and sets mCreated. The stroke style, outline color and
 * width accessors each check that the handle is nonzero and call the matching native method while
 * holding NativeEnv.SyncObject. With a zero handle they skip the native call and log only in debug
 * builds, and the getters return zero.
 */
package com.talrirex.minenavi.map;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.NdsPoint;

/**
 * 此类用来表示地图上的线段
 */
public class Polyline extends Overlay {

    private static final String TAG = "[Polyline]";

    /**
     * Splits the points into two parallel arrays, so index i of pointX and pointY together hold
     * points[i]; for example {(10,20),(30,40)} becomes pointX {10,30} and pointY {20,40}. The
     * final false tells nativeCreate the values are screen coordinates. An empty array gives two
     * empty arrays, while a null array or a null element throws NullPointerException before any
     * native call.
     */
    private static long create(Point[] points, boolean isDottedLineVisible) {
        int[] pointX = new int[points.length];
        int[] pointY = new int[points.length];
        for (int i = 0; i < points.length; i++) {
            pointX[i] = points[i].x;
            pointY[i] = points[i].y;
        }
        return nativeCreate(pointX, pointY,isDottedLineVisible,false);
    }

    /**
     * Same split as the screen-point helper, but reads NdsPoint fields and passes true so
     * nativeCreate treats the values as NDS coordinates.
     */
    private static long create(NdsPoint[] ndsPoints, boolean isDottedLineVisible) {
        int[] pointX = new int[ndsPoints.length];
        int[] pointY = new int[ndsPoints.length];
        for (int i = 0; i < ndsPoints.length; i++) {
            pointX[i] = ndsPoints[i].x;
            pointY[i] = ndsPoints[i].y;
        }
        return nativeCreate(pointX, pointY,isDottedLineVisible,true);
    }
    /**
     * Builds the native line from an existing route handle instead of a point list, so no
     * coordinates cross the JNI boundary here.
     */
    private static long create(long baseRouteHandle, boolean isDottedLineVisible) {
        return nativeCreateWithSegmentInfo(baseRouteHandle,isDottedLineVisible);
    }
    /**
     * Wraps a handle that already exists, for subclasses; unlike the public constructors it
     * neither sets layer 0 nor sets mCreated.
     */
    protected Polyline(long handle) {
        super(handle);
    }

    /**
     * 创建Polyline对象
     * @param screenPoints 包含折线的屏幕点数组
     * @param isDottedLineVisible 折线是否以虚线方式绘制
     */
    public Polyline(Point[] screenPoints, boolean isDottedLineVisible) {
        // The helper must be static because it runs as the argument of super, before this object
        // exists; the handle it returns is the one every later native call uses.
        super(create(screenPoints,isDottedLineVisible));
        // Each public constructor places the new line on layer 0.
        setLayer(0);
        mCreated = true;
    }

    /**
     * 创建Polyline对象
     * @param naviPoints 包含折线的地理点数组
     * @param isDottedLineVisible 折线是否以虚线方式绘制
     */
    public Polyline(NdsPoint[] naviPoints, boolean isDottedLineVisible) {
        super(create(naviPoints,isDottedLineVisible));
        setLayer(0);
        mCreated = true;
    }
    /**
     * 创建Polyline对象
     * @param baseRouteHandle 路线句柄
     * @param isDottedLineVisible 折线是否以虚线方式绘制
     */
    public Polyline(long baseRouteHandle, boolean isDottedLineVisible) {
        super(create(baseRouteHandle,isDottedLineVisible));
        setLayer(0);
        mCreated = true;
    }
    /**
     * 设置线段绘制方式（实线或虚线）
     * @param style 线段绘制方式，见{@link PolylineOptions#getDottedLineType ()}
     */
    public void setStrokeStyle(int style) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[setStrokeStyle] -> style = " + style);
        }

        // A zero handle means there is no native object, so the call is dropped and nothing
        // reaches native code.
        if (mHandle != 0) {
            // Native calls are serialized on the shared NativeEnv.SyncObject, the same lock Real3d
            // takes, so they do not interleave with other native calls made under it.
            synchronized (NativeEnv.SyncObject) {
                nativeSetStrokeStyle(mHandle, style);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setStrokeStyle] Native Object is NULL");
            }
        }
    }

    /**
     * 获取线段绘制方式
     * @return 线段绘制方式
     */
    public int getStrokeStyle() {
        // Stays 0 when the handle is zero, so from the return value alone a missing native object
        // looks the same as a style of 0.
        int style = 0;

        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                style = nativeGetStrokeStyle(mHandle);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getStrokeStyle] Native Object is NULL");
            }
        }

        // Logged after either branch, so debug output also shows the default 0 returned when no
        // native object exists.
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[getStrokeStyle] -> style = " + style);
        }

        return style;
    }

    /**
     * 设置线段轮廓颜色
     * @param outlineColor 线段轮廓颜色
     */
    public void setOutlineColor(int outlineColor) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[setOutlineColor] -> color = " + outlineColor);
        }

        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetOutlineColor(mHandle, outlineColor);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setOutlineColor] Native Object is NULL");
            }
        }
    }

    /**
     * 获取线段轮廓颜色
     * @return 线段轮廓颜色
     */
    public int getOutlineColor() {
        // Returned unchanged as 0 when the handle is zero.
        int outlineColor = 0;

        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                outlineColor = nativeGetOutlineColor(mHandle);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getOutlineColor] Native Object is NULL");
            }
        }

        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[getOutlineColor] -> color = " + outlineColor);
        }

        return outlineColor;
    }

    /**
     * 设置线段宽度
     * @param width 线段宽度
     */
    public void setWidth(float width) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[setWidth] -> width = " + width);
        }

        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetWidth(mHandle, width);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setWidth] Native Object is NULL");
            }
        }
    }

    /**
     * 获取线段宽度
     * @return 线段宽度
     */
    public float getWidth() {
        // Returned as 0.0f when the handle is zero, so a zero width can also mean there is no
        // native object.
        float width = 0.0f;

        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                width = nativeGetWidth(mHandle);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getWidth] Native Object is NULL");
            }
        }

        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[getWidth] -> width = " + width);
        }

        return width;
    }

    /**
     * 创建Polyline对象的JNI调用
     * @param pointX 各点的X坐标数组
     * @param pointY 各点的Y坐标数组
     * @param isDottedLineVisible 是否以虚线方式绘制
     * @param useNds true为NDS坐标系，false为屏幕坐标系
     * @return native层Polyline对象指针
     */
    private static native long nativeCreate(int[] pointX, int[] pointY, boolean isDottedLineVisible, boolean useNds);
    /**
     * Native side of the route-handle constructor; returns the new native handle that the Overlay
     * base stores.
     */
    private static native long nativeCreateWithSegmentInfo(long baseRouteHandle, boolean isDottedLineVisible);
    /**
     * 设置线段绘制方式（实线/虚线）
     * @param nativeHandle native层Polyline对象指针
     * @param style 线段绘制方式，见{@link PolylineOptions#getDottedLineType ()}
     */
    private static native void nativeSetStrokeStyle(long nativeHandle, int style);

    /**
     * 获取线段绘制方式（实线/虚线）
     * @param nativeHandle native层Polyline对象指针
     * @return 线段绘制方式
     */
    private static native int nativeGetStrokeStyle(long nativeHandle);

    /**
     * 设置线段轮廓颜色的JNI调用
     * @param nativeHandle native层Polyline对象指针
     * @param outlineColor 轮廓颜色值
     */
    private static native void nativeSetOutlineColor(long nativeHandle, int outlineColor);

    /**
     * 获取线段轮廓颜色的JNI调用
     * @param nativeHandle native层Polyline对象指针
     * @return 轮廓颜色
     */
    private static native int nativeGetOutlineColor(long nativeHandle);

    /**
     * 设置线段宽度的JNI调用
     * @param nativeHandle native层Polyline对象指针
     * @param width 线段宽度
     */
    private static native void nativeSetWidth(long nativeHandle, float width);

    /**
     * 获取线段宽度的JNI调用
     * @param nativeHandle native层Polyline对象指针
     * @return 线段宽度
     */
    private static native float nativeGetWidth(long nativeHandle);
}
