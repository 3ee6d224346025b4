/*
 * Ripple-circle overlay whose native object comes from nativeCreate and is held in the inherited
 * mHandle. setItems flattens the item list into parallel x, y and color arrays for the native
 * side. updateRadius grows the circles by one step toward the limit set with setMaxRadius.
 * setInvalid zeroes the handle, but the methods here still pass it to native code without checking
 * it.
 */
package com.talrirex.minenavi.map;

import android.graphics.Color;
import android.graphics.Point;
import android.util.Log;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

import java.util.List;

/**
 * 扩散圆叠加物。
 *
 */
public class RippleCircleOverlay extends Overlay {

    private static final String TAG = "[RippleCircleOverlay]";

    /**
     * Volatile, so a flag set by setCreated on one thread is seen by readers on another.
     */
    protected volatile boolean mCreated = false;

    /**
     * 扩散圆叠加物属性值类。
     */
    protected static class RippleCircleItem {
        /**
         * 中心点坐标
         */
        public Point point;
        /**
         * 扩散圆颜色
         */
        public int color = Color.argb(255, 0, 0, 0);
    }

    protected RippleCircleOverlay() {
        super(nativeCreate());
        if (MineNaviConfig.DEBUG)
            Logger.i(Log.VERBOSE, TAG, "[nativeCreate]");
    }

    private static native long nativeCreate();

    protected void setItems(List<RippleCircleItem> items) {
        int count = items.size();

        // An empty list returns before any native call, so the items set earlier are kept as they
        // are.
        if (count < 1)
            return;

        int[] x = new int[count];
        int[] y = new int[count];
        int[] color = new int[count];
        int i = 0;

        // Entries go in list order, so index i in x, y and color all describe the same item. Every
        // item must have a non-null point.
        for (RippleCircleItem item : items) {
            x[i] = item.point.x;
            y[i] = item.point.y;
            color[i] = item.color;
            i++;
        }

        nativeSetItems(mHandle, x, y, color);
    }

    private static native void nativeSetItems(long handle, int[] x, int[] y, int[] color);

    /**
     * 更新扩散圆半径.
     */
    public void updateRadius() {
        // Each call adds one radius step on the native side. Callers drive the animation by
        // calling it repeatedly.
        nativeAddRadius(mHandle);
    }

    private static native void nativeAddRadius(long handle);

    public void setMaxRadius(float radius) {
        nativeSetMaxRadius(mHandle, radius);
    }

    private static native void nativeSetMaxRadius(long handle, float radius);

    @Override
    protected void setCreated(boolean flag) {
        mCreated = flag;
    }

    @Override
    protected void setInvalid() {
        // Zeroing the handle stops later code that checks for 0 from using the released native
        // object.
        mHandle = 0;
    }
}
