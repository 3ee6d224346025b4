/*
 * Wraps a native compass overlay created from an image path and radius, and passes its handle to
 * Overlay. Target direction, facing direction, indicator line width, dot radius, dot color and
 * scale factor each have a setter and a getter. All of them follow one pattern: check that the
 * handle is nonzero, take NativeEnv.SyncObject, then make one native call. With a zero handle,
 * setters only log and getters return 0. All logging happens only when MineNaviConfig.DEBUG is
 * set.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;

/**
 * 指南针覆盖物类
 *
 */
public class CompassOverlay extends Overlay {

    private final static String TAG = "[CompassOverlay]";

    /**
     * nativeCreate runs as the super argument, so the handle exists before any setter can be
     * called; the debug log runs only after creation.
     */
    public CompassOverlay(String imagePathSrc, float radius) {
        super(nativeCreate(imagePathSrc, radius));
        if (MineNaviConfig.DEBUG)
            Logger.i(2, TAG, "[nativeCreate] -> path = " + imagePathSrc + "; radius = "
                    + radius);
    }

    /**
     * 设置目标方向
     *
     * @param angle 方向传入
     */
    public void setTargetDirection(float angle) {
        if (MineNaviConfig.DEBUG)
            Logger.i(2, TAG, "[setTargetDirection] -> direction = " + angle);
        // A zero handle means there is no native object: the angle is dropped and only a debug
        // error is logged.
        if (this.mHandle != 0) {
            // Locking NativeEnv.SyncObject keeps this call from running alongside other native
            // calls that take the same lock.
            synchronized (NativeEnv.SyncObject) {
                CompassOverlay.nativeSetTargetDirection(mHandle, angle);
            }
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[setTargetDirection] Native Object is NULL");
        }
    }

    /**
     * 获取目标方向
     *
     * @return 目标方向
     */
    public float getTargetDirection() {
        // Returned unchanged when the handle is 0, so a result of 0.0 cannot tell a missing native
        // object from a real zero angle.
        float angle = 0.0f;
        if (this.mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                angle = CompassOverlay.nativeGetTargetDirection(mHandle);
            }
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[getTargetDirection] Native Object is NULL");
        }
        if (MineNaviConfig.DEBUG)
            Logger.i(2, TAG, "[getTargetDirection] -> direction = " + angle);
        return angle;
    }

    /**
     * 设置当前方向
     *
     * @param angle 方向传入
     */
    public void setFacingDirection(float angle) {
        if (MineNaviConfig.DEBUG)
            Logger.i(2, TAG, "[setFacingDirection] -> direction = " + angle);
        // Same guard and lock as setTargetDirection, but the value goes to a separate native
        // setter, so facing and target are stored apart.
        if (this.mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                CompassOverlay.nativeSetFacingDirection(mHandle, angle);
            }
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[setFacingDirection] Native Object is NULL");
        }
    }

    /**
     * 获取当前方向
     *
     * @return 当前方向
     */
    public float getFacingDirection() {
        // Falls back to 0.0 when there is no native object, as getTargetDirection does.
        float angle = 0.0f;
        if (this.mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                angle = CompassOverlay.nativeGetFacingDirection(mHandle);
            }
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[getFacingDirection] Native Object is NULL");
        }
        if (MineNaviConfig.DEBUG)
            Logger.i(2, TAG, "[getFacingDirection] -> direction = " + angle);
        return angle;
    }

    /**
     * 设置指示线宽度
     *
     * @param width 宽度
     */
    public void setLineWidth(float width) {
        if (MineNaviConfig.DEBUG)
            Logger.i(2, TAG, "[setLineWidth] -> width = " + width);
        if (this.mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                CompassOverlay.nativeSetLineWidth(mHandle, width);
            }
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[setLineWidth] Native Object is NULL");
        }
    }

    /**
     * 获取指示线宽度
     *
     * @return 指示线宽度
     */
    public float getLineWidth() {
        // 0.0 comes back both for a zero handle and for a native width of 0.
        float width = 0.0f;
        if (this.mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                width = CompassOverlay.nativeGetLineWidth(mHandle);
            }
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[getLineWidth] Native Object is NULL");
        }
        if (MineNaviConfig.DEBUG)
            Logger.i(2, TAG, "[getLineWidth] -> lineWidth = " + width);
        return width;
    }

    /**
     * 设置圆点半径
     *
     * @param dotRadius 圆点半径
     */
    public void setDotRadius(float dotRadius) {
        if (MineNaviConfig.DEBUG)
            Logger.i(2, TAG, "[setDotRadius] -> dotRadius = " + dotRadius);
        // The radius is passed on unchecked; any range limits would be applied in native code.
        if (this.mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                CompassOverlay.nativeSetDotRadius(mHandle, dotRadius);
            }
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[setDotRadius] Native Object is NULL");
        }
    }

    /**
     * 获取圆点半径
     *
     * @return 圆点半径
     */
    public float getDotRadius() {
        // A zero handle yields 0.0, the same as a dot with no radius.
        float dotRadius = 0.0f;
        if (this.mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                dotRadius = CompassOverlay.nativeGetDotRadius(mHandle);
            }
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[getDotRadius] Native Object is NULL");
        }
        if (MineNaviConfig.DEBUG)
            Logger.i(2, TAG, "[getDotRadius] -> dotRadius = " + dotRadius);
        return dotRadius;
    }

    /**
     * 设置圆点颜色
     *
     * @param color 颜色
     */
    public void setDotColor(int color) {
        // The log messages for the dot color are tagged setColor and getColor rather than the
        // method names.
        if (MineNaviConfig.DEBUG)
            Logger.i(2, TAG, "[setColor] -> color = " + color);
        if (this.mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                CompassOverlay.nativeSetDotColor(mHandle, color);
            }
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[setColor] Native Object is NULL");
        }
    }

    /**
     * 获取圆点颜色
     *
     * @return 颜色
     */
    public int getDotColor() {
        // 0 is returned when the handle is 0; as an Android ARGB int, that is also fully
        // transparent black.
        int color = 0;
        if (this.mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                color = CompassOverlay.nativeGetDotColor(mHandle);
            }
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[getColor] Native Object is NULL");
        }
        if (MineNaviConfig.DEBUG)
            Logger.i(2, TAG, "[getColor] -> color = " + color);
        return color;
    }

    /**
     * 设置缩放因子
     *
     * @param factor 因子
     */
    public void setScaleFactor(float factor) {
        if (MineNaviConfig.DEBUG)
            Logger.i(2, TAG, "[setScaleFactor] -> factor = " + factor);
        if (this.mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                CompassOverlay.nativeSetScaleFactor(mHandle, factor);
            }
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[setScaleFactor] Native Object is NULL");
        }
    }

    /**
     * 获取缩放因子
     *
     * @return 缩放因子
     */
    public float getScaleFactor() {
        // A zero handle gives a factor of 0.0 rather than 1.0, so a missing native object looks
        // like a scale to nothing.
        float factor = 0.0f;
        if (this.mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                factor = CompassOverlay.nativeGetScaleFactor(mHandle);
            }
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[getScaleFactor] Native Object is NULL");
        }
        if (MineNaviConfig.DEBUG)
            Logger.i(2, TAG, "[getScaleFactor] -> scaleFactor = " + factor);
        return factor;
    }

    /**
     * Returns the native address handed to Overlay; the methods here read it back as mHandle and
     * treat 0 as no object.
     */
    private static native long nativeCreate(String imagePathSrc, float radius);

    private static native void nativeSetTargetDirection(long addr, float angle);

    private static native float nativeGetTargetDirection(long addr);

    private static native void nativeSetFacingDirection(long addr, float angle);

    private static native float nativeGetFacingDirection(long addr);

    private static native void nativeSetLineWidth(long addr, float lineWidth);

    private static native float nativeGetLineWidth(long addr);

    private static native void nativeSetDotRadius(long addr, float dotRadius);

    private static native float nativeGetDotRadius(long addr);

    private static native void nativeSetDotColor(long addr, int color);

    private static native int nativeGetDotColor(long addr);

    private static native void nativeSetScaleFactor(long addr, float scaleFactor);

    private static native float nativeGetScaleFactor(long addr);
}
