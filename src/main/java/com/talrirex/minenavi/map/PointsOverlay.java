/*
 * Map overlay that draws styled, labelled points through a native object whose handle is kept by
 * the Overlay base class. Both constructors create that object as the argument to the base
 * constructor and then set mCreated. The setters forward point coordinates, style codes and texts
 * to native code under NativeEnv.SyncObject, and only log in debug builds when the handle is 0.
 */
package com.talrirex.minenavi.map;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;

public class PointsOverlay extends Overlay {
    private static final String TAG = "[PointsOverlay]";

    public PointsOverlay(int renderOrder, boolean depthTest, int minLevel, int maxLevel) {
        // Without explicit bounds, the value range defaults to -32768 through 32767, the limits of
        // a signed 16-bit integer.
        super(nativeCreate(renderOrder, depthTest, minLevel, maxLevel, -32768.0F, 32767.0F));
        mCreated = true;
    }

    public PointsOverlay(int renderOrder, boolean depthTest, int minLevel, int maxLevel, float minValue, float maxValue) {
        super(nativeCreate(renderOrder, depthTest, minLevel, maxLevel, minValue, maxValue));
        mCreated = true;
    }

    public void setPoint(Point point, int style, String text) {
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetPoint(mHandle, point.x, point.y, style, text);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[SetPoint] Native object is NULL");
            }
        }
    }

    public void setPoints(Point[] points, String[] texts, int[] styles) {
        // All three arrays must have the same length, pairing points[i] with texts[i] and
        // styles[i]; otherwise nothing is sent. This check runs before the handle check.
        if (points.length != texts.length || points.length != styles.length) {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setPoints] three arrays should be equal");
            }
            return;
        }

        // Points are split into parallel x and y int arrays, the form nativeSetPoints takes.
        int[] points_x = new int[points.length];
        int[] points_y = new int[points.length];

        for (int i = 0; i < points.length; i++) {
            points_x[i] = points[i].x;
            points_y[i] = points[i].y;
        }

        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetPoints(mHandle, points_x, points_y, styles, texts);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[addPoints] Native object is NULL");
            }
        }
    }

    public void clearPoints() {
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeClearPoints(mHandle);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[clearPoints] Native object is NULL");
            }
        }
    }

    private static native long nativeCreate(int renderOrder, boolean depthTest, int minLevel, int maxLevel, float valueMin, float valueMax);

    private static native void nativeSetPoint(long handle, int x, int y, int style, String text);

    private static native void nativeSetPoints(long handle, int[] x, int[] y, int[] styles, String[] texts);

    private static native void nativeClearPoints(long handle);
}
