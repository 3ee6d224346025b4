/*
 * Polygon overlay backed by a native object, built from either android Points or NdsPoints. Each
 * public constructor turns the vertices into parallel x/y int arrays for nativeCreate, with a flag
 * saying which point type they came from. It then keeps its own vertex array for the Java-side hit
 * tests isIn and isInNds. Fill style, border colour, border width and border style are read and
 * written on the native object under NativeEnv.SyncObject. With a zero handle, setters do nothing
 * and getters return 0.
 */
package com.talrirex.minenavi.map;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.NdsPoint;

public class Polygon extends Overlay {
    private static final String TAG = "[Polygon]";

    /**
     * Only the array matching the constructor used is set, and the other stays null. isIn reads
     * mPoints and isInNds reads mNdsPoints.
     */
    private Point[] mPoints = null;
    private NdsPoint[] mNdsPoints = null;

    /**
     * Wraps an existing handle without setting the layer or mCreated, unlike the public
     * constructors.
     */
    private Polygon(long handle) {
        super(handle);
    }

    public Polygon(Point[] points) {
        // The handle is built by a static helper because the call to super must come first. The
        // array is then stored by reference, so later edits to it change hit tests but not the
        // native shape, which received copies of the coordinates.
        super(create(points));
        mPoints = points;
        setLayer(0);
        mCreated = true;
    }

    public Polygon(NdsPoint[] points) {
        super(create(points));
        this.mNdsPoints = points;
        setLayer(0);
        mCreated = true;
    }

    private static long create(Point[] points) {
        int[] pointX = new int[points.length];
        int[] pointY = new int[points.length];
        for (int i = 0; i < points.length; i++) {
            pointX[i] = points[i].x;
            pointY[i] = points[i].y;
        }
        return nativeCreate(pointX, pointY, false);
    }

    private static long create(NdsPoint[] ndsPoints) {
        int[] pointX = new int[ndsPoints.length];
        int[] pointY = new int[ndsPoints.length];
        for (int i = 0; i < ndsPoints.length; i++) {
            pointX[i] = ndsPoints[i].x;
            pointY[i] = ndsPoints[i].y;
        }
        // true marks the coordinates as NdsPoint values; the Point variant passes false.
        return nativeCreate(pointX, pointY, true);
    }

    /**
     * Even-odd ray casting: each edge from vertex j to vertex i that straddles point.y toggles the
     * result when its crossing lies left of point.x. The straddle test guarantees the two y values
     * differ, so the division is never by zero, and the float cast keeps the fraction from being
     * truncated. For the square (0,0),(10,0),(10,10),(0,10) and point (5,5), only the left edge
     * crosses, at x 0, so the result is true. Fewer than 3 vertices give false.
     */
    public boolean isIn(Point point) {
        int count = mPoints.length;
        if (count < 3) {
            return false;
        }
        // j starts at the last vertex, so the first edge tested closes the ring from the last
        // vertex back to the first.
        int j = count - 1;
        boolean isIn = false;
        for (int i = 0; i < count; i++) {
            if (((mPoints[j].y <= point.y && mPoints[i].y > point.y) ||
                    (mPoints[j].y > point.y && mPoints[i].y <= point.y)) &&
                    (mPoints[i].x + (float) (point.y - mPoints[i].y) /
                            (mPoints[j].y - mPoints[i].y) * (mPoints[j].x - mPoints[i].x) < point.x)) {
                isIn = !isIn;
            }
            j = i;
        }
        return isIn;
    }

    /**
     * Same even-odd test as isIn, run over the NdsPoint vertices.
     */
    public boolean isInNds(NdsPoint point) {
        int count = mNdsPoints.length;
        if (count < 3) {
            return false;
        }
        int j = count - 1;
        boolean isIn = false;
        for (int i = 0; i < count; i++) {
            if (((mNdsPoints[j].y <= point.y && mNdsPoints[i].y > point.y) ||
                    (mNdsPoints[j].y > point.y && mNdsPoints[i].y <= point.y)) &&
                    (mNdsPoints[i].x + (float) (point.y - mNdsPoints[i].y) /
                            (mNdsPoints[j].y - mNdsPoints[i].y) * (mNdsPoints[j].x - mNdsPoints[i].x) < point.x)) {
                isIn = !isIn;
            }
            j = i;
        }
        return isIn;
    }

    public void setStyle(int style) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[setStyle] -> style = " + style);
        }
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetStyle(mHandle, style);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setStyle] Native Object is NULL");
            }
        }
    }

    public int getStyle() {
        // Stays 0 when the handle is 0, so callers get 0 rather than an error.
        int style = 0;
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                style = nativeGetStyle(mHandle);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getStyle] Native Object is NULL");
            }
        }
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[getStyle] -> style = " + style);
        }
        return style;
    }

    public void setBorderColor(int color) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[setBorderColor] -> color = " + color);
        }
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetBorderColor(mHandle, color);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setBorderColor] Native Object is NULL");
            }
        }
    }

    public int getBorderColor() {
        int color = 0;
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                color = nativeGetBorderColor(mHandle);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getBorderColor] Native Object is NULL");
            }
        }
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[getBorderColor] -> color = " + color);
        }
        return color;
    }

    public void setBorderWidth(float width) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[setBorderWidth] -> widthInPixel = " + width);
        }
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetBorderWidth(mHandle, width);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setBorderWidth] Native Object is NULL");
            }
        }
    }

    public float getBorderWidth() {
        float width = 0;
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                width = nativeGetBorderWidth(mHandle);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getBorderWidth] Native Object is NULL");
            }
        }
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[getBorderWidth] -> widthInPixel = " + width);
        }
        return width;
    }

    public void setBorderStyle(int style) {
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[setBorderStyle] -> style = " + style);
        }
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                nativeSetBorderStyle(mHandle, style);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setBorderStyle] Native Object is NULL");
            }
        }
    }

    public int getBorderStyle() {
        int style = 0;
        if (mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                style = nativeGetBorderStyle(mHandle);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getBorderStyle] Native Object is NULL");
            }
        }
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[getBorderStyle] -> style = " + style);
        }
        return style;
    }

    private static native long nativeCreate(int[] pointX, int[] pointY, boolean isNdsPoint);

    private static native int nativeGetStyle(long handle);

    private static native void nativeSetStyle(long handle, int style);

    private static native int nativeGetBorderColor(long handle);

    private static native void nativeSetBorderColor(long handle, int color);

    private static native float nativeGetBorderWidth(long handle);

    private static native void nativeSetBorderWidth(long handle, float width);

    private static native int nativeGetBorderStyle(long handle);

    private static native void nativeSetBorderStyle(long handle, int style);

    /**
     * 样式定义
     */
    public class Style {
        public static final int areaOnly = 1;
        public static final int borderOnly = 2;
        public static final int both = 3;
    }
}
