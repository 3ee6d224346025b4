/*
 * Creates a multi-colored polyline in native code and hands the returned handle to Polyline. The
 * input is either Point or NdsPoint coordinates, plus the per-segment color indices, palette and
 * merge mode of a ColorfulPolylineOptions. After creation, the palette can be replaced or read
 * back through the handle. Every native call is made while holding NativeEnv.SyncObject. With a
 * zero handle, setPallette does nothing beyond a debug log.
 */
package com.talrirex.minenavi.map;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.NdsPoint;

/**
 * 彩色polyline
 *
 */
public class ColorfulPolyline extends Polyline {

    private final static String TAG = "[ColorfulPolyline]";

    /**
     * Static because it runs as the argument of super(...), before the instance exists. It splits
     * the points into parallel x and y arrays; Point's fields are already ints, so the casts
     * change nothing.
     */
    private static long create(Point[] pointList, ColorfulPolylineOptions colorfulPolylineOptions, boolean panoramaFlag) {


        int count = pointList.length;
        int parrayX[] = new int[count];
        int parrayY[] = new int[count];
        for (int i = 0; i < count; i++) {
            parrayX[i] = (int) (pointList[i].x);
            parrayY[i] = (int) (pointList[i].y);
        }

        // Holding NativeEnv.SyncObject keeps this call from running alongside other native calls
        // that lock the same object.
        synchronized (NativeEnv.SyncObject) {
            // The final false tells native code the coordinates came from Point; the NdsPoint
            // overload passes true with the same other arguments.
            return ColorfulPolyline.nativeCreate(parrayX, parrayY, colorfulPolylineOptions.segColorIndices, colorfulPolylineOptions.pallette,
                    colorfulPolylineOptions.mergeMode, panoramaFlag, false);
        }
    }

    private static long create(NdsPoint[] pointList, ColorfulPolylineOptions colorfulPolylineOptions, boolean panoramaFlag) {
        int count = pointList.length;
        int parrayX[] = new int[count];
        int parrayY[] = new int[count];
        for (int i = 0; i < count; i++) {
            parrayX[i] = pointList[i].x;
            parrayY[i] = pointList[i].y;
        }

        synchronized (NativeEnv.SyncObject) {
            return ColorfulPolyline.nativeCreate(parrayX, parrayY, colorfulPolylineOptions.segColorIndices, colorfulPolylineOptions.pallette,
                    colorfulPolylineOptions.mergeMode, panoramaFlag, true);
        }
    }

    /**
     * @param pointList
     * @param colorfulPolylineOptions
     * @param panoramaFlag            全景标记
     */
    public ColorfulPolyline(Point[] pointList, ColorfulPolylineOptions colorfulPolylineOptions, boolean panoramaFlag) {
        // The options object is read only during create; its arrays are handed to native code
        // here.
        super(ColorfulPolyline.create(pointList, colorfulPolylineOptions, panoramaFlag));
        mCreated = true;
    }

    /**
     * @param pointList               NDS 点
     * @param colorfulPolylineOptions
     * @param panoramaFlag            全景标记
     */
    public ColorfulPolyline(NdsPoint[] pointList, ColorfulPolylineOptions colorfulPolylineOptions, boolean panoramaFlag) {
        super(ColorfulPolyline.create(pointList, colorfulPolylineOptions, panoramaFlag));
        mCreated = true;
    }

    /**
     * 设置调色板
     *
     * @param pallette 调色板颜色数组
     */
    public void setPallette(int pallette[]) {
        if (MineNaviConfig.DEBUG)
            Logger.i(2,
                    TAG, "[setPallette] -> pallette size is " + pallette.length);
        // A handle of 0 means there is no native object, so the palette is not sent and only a
        // debug error is logged.
        if (this.mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                ColorfulPolyline.nativeSetPallette(mHandle, pallette);
            }
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[setPallette] Native Object is NULL");
        }
    }

    /**
     * 获取调色板
     *
     * @return 调色板颜色数组
     */
    public int[] getPallette() {
        // Stays null when the handle is 0, so in that case callers get null rather than an empty
        // array.
        int pallette[] = null;
        if (this.mHandle != 0) {
            synchronized (NativeEnv.SyncObject) {
                pallette = ColorfulPolyline.nativeGetPallette(mHandle);
            }
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[getPallette] Native Object is NULL");
        }
        if (MineNaviConfig.DEBUG)
            Logger.i(2,
                    TAG, "[getPallette] -> pallette size is " + (pallette != null ? pallette.length : 0));
        return pallette;
    }

    private static native long nativeCreate(int[] x, int[] y, byte segColorIndices[], int pallette[], int mergeMode, boolean panoramaFlag, boolean isNds);

    private static native void nativeSetPallette(long addr, int pallette[]);

    private static native int[] nativeGetPallette(long addr);
}
