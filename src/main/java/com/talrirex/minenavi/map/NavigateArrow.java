/*
 * Wraps a native 3D arrow overlay built from route points. A handle comes either from an
 * ArrowInfo's points value and count, or from a Point array that create splits into parallel x and
 * y arrays. Width, height, border and color setters forward to native code when the handle is
 * non-zero; otherwise they only log in debug builds, and the getters return 0. The constructors
 * are protected, so instances are made in this package or by subclasses.
 */
package com.talrirex.minenavi.map;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.navi.ArrowInfo;

/**
 * 在导航中用于显示一条导航轨迹。是一个3d的对象。其中的关于NavigateArrow的具体属性，请根据接口进行设置。
 */
public class NavigateArrow extends Overlay {

    private static final String TAG = "[NavigateArrow]";

    /**
     * arrowInfo must be non-null; its points value and point count go to native code unchanged.
     */
    protected NavigateArrow(ArrowInfo arrowInfo) {
        super(nativeCreate(arrowInfo.getPoints(), arrowInfo.getPointNumber()));
        mCreated = true;
    }

    /**
     * @param points 线的点集
     */
    protected NavigateArrow(Point[] points) {
        // Same as the two-argument form with enabled set to false.
        super(create(points, false));
        mCreated = true;
    }

    /**
     * @param points   线的点集
     * @param mEnabled 是否启用
     */
    protected NavigateArrow(Point[] points, boolean mEnabled) {
        super(create(points, mEnabled));
        mCreated = true;
    }

    /**
     * @param points  线的点集
     * @param enabled 是否启用
     * @return native句柄
     */
    private static long create(Point[] points, boolean enabled) {
        // Splits points into two arrays of equal length; for (10,20),(30,40) it gives x={10,30}
        // and y={20,40}. A null array or element throws before any native call, and an empty array
        // yields empty arrays.
        int[] x = new int[points.length];
        int[] y = new int[points.length];
        for (int i = 0; i < points.length; i++) {
            x[i] = points[i].x;
            y[i] = points[i].y;
        }

        return nativeCreateWithPoints(x, y, enabled);
    }

    /**
     * 设置宽度
     *
     * @param fWidth 路线箭头的宽度
     */
    public void setWidth(float fWidth) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[setWidth] -> width = " + fWidth);
        }

        if (mHandle != 0) {
            // Takes NativeEnv.SyncObject, the lock NaviMapView holds while drawing, so the width
            // change does not overlap a frame.
            synchronized (NativeEnv.SyncObject) {
                nativeSetWidth(mHandle, fWidth);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setWidth] Native Object is NULL");
            }
        }
    }

    /**
     * 获取NavigateArrow的宽度
     *
     * @return NavigateArrow的宽度
     */
    public float getWidth() {
        // Returns 0 when no native handle exists.
        float fWidth = 0;
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                fWidth = nativeGetWidth(mHandle);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getWidth] Native Object is NULL");
            }
        }
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[getWidth] -> width = " + fWidth);
        }
        return fWidth;
    }

    /**
     * 启用或禁用NavigateArrow的边框
     *
     * @param enableBorder boolean，是否启用边框，默认为true（启用）
     */
    public void enableBorder(boolean enableBorder) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[enableBorder] -> enableBorder = " + enableBorder);
        }

        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeEnableBorder(mHandle, enableBorder);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[enableBorder] Native Object is NULL");
            }
        }
    }

    /**
     * 设置NavigateArrow的高度
     *
     * @param height float，NavigateArrow的高度
     */
    public void setHeight(float height) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[setHeight] height: " + height);
        }

        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetHeight(mHandle, height);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setHeight] Native Object is NULL");
            }
        }
    }

    /**
     * 获取NavigateArrow的高度
     *
     * @return NavigateArrow的高度
     */
    public float getHeight() {
        // Stays 0 if the handle is 0.
        float height = 0;
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[getHeight]");
        }

        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                height = nativeGetHeight(mHandle);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getHeight] Native Object is NULL");
            }
        }
        return height;
    }

    /**
     * The int color goes to native code unchanged; no Java copy is kept.
     */
    public void setBorderColor(int borderColor) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[setBorderColor] borderColor = " + borderColor);
        }
        if (mHandle != 0) {
            nativeSetBorderColor(mHandle, borderColor);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setBorderColor] Native Object is NULL");
            }
        }
    }

    /**
     * Colors the arrow's side faces through nativeSetSideFaceColor, passing the int unchanged.
     */
    public void setSideColor(int sideColor) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[setSideColor] sideColor = " + sideColor);
        }
        if (mHandle != 0) {
            nativeSetSideFaceColor(mHandle, sideColor);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setSideColor] Native Object is NULL");
            }
        }
    }

    /**
     * Border thickness goes to native code unchanged; no Java copy is kept, and this class has no
     * matching getter.
     */
    public void setBorderWidth(float borderWidth) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[setBorderWidth] borderWidth = " + borderWidth);
        }
        if (mHandle != 0) {
            nativeSetBorderWidth(mHandle, borderWidth);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setBorderWidth] Native Object is NULL");
            }
        }
    }

    /**********************************
     * JNI 接口
     ********************************/
    private static native long nativeCreateWithPoints(int[] x, int[] y, boolean enabled);

    private static native void nativeSetWidth(long handle, float width);

    private static native float nativeGetWidth(long handle);

    private static native void nativeEnableBorder(long handle, boolean enabled);

    private static native void nativeSetHeight(long handle, float height);

    private static native float nativeGetHeight(long handle);

    private static native void nativeSetBorderColor(long handle, int borderColor);

    private static native void nativeSetSideFaceColor(long handle, int sideFace);

    private static native void nativeSetBorderWidth(long handle, float borderWidth);

    /**
     * Takes the ArrowInfo points as a long together with their count; only the ArrowInfo
     * constructor calls it.
     */
    private static native long nativeCreate(long points, int pointCount);
}
