/*
 * Overlay that hands a list of screen points with colors to a native halo-circle object and drives
 * its radius. The native object is created in the constructor, and its handle is passed to
 * Overlay. setItems flattens the items into parallel x, y and color arrays for a single native
 * call, while updateRadius and setMaxRadius act on the same handle.
 */
package com.talrirex.minenavi.map;

import android.graphics.Color;
import android.graphics.Point;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

import java.util.List;

public class HaloCircleOverlay extends Overlay {
    private static final String TAG = "[HaloCircleOverlay]";
    protected volatile boolean mCreated = false;

    protected HaloCircleOverlay() {
        super(nativeCreate());
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[nativeCreate]");
        }
    }

    public void updateRadius() {
        nativeAddRadius(mHandle);
    }

    public void setMaxRadius(float maxRadius) {
        nativeSetMaxRadius(mHandle, maxRadius);
    }

    @Override
    protected void setCreated(boolean created) {
        mCreated = created;
    }

    @Override
    protected void setInvalid() {
        mHandle = 0L;
    }

    protected void setItems(List<HaloCircleItem> items) {
        int size = items.size();
        // An empty list makes no native call at all, so this method cannot send an empty item set.
        if (size < 1) {
            return;
        }

        int[] xs = new int[size];
        int[] ys = new int[size];
        int[] colors = new int[size];

        // All three arrays share index i, so item k of the list lands at xs[k], ys[k] and
        // colors[k]. For example, two items give three arrays of length 2.
        int i = 0;
        for (HaloCircleItem item : items) {
            xs[i] = item.point.x;
            ys[i] = item.point.y;
            colors[i] = item.color;
            ++i;
        }

        nativeSetItems(mHandle, xs, ys, colors);
    }

    protected static class HaloCircleItem {
        public Point point;
        /**
         * Defaults to opaque black: alpha 255 with red, green and blue all 0.
         */
        public int color = Color.argb(255, 0, 0, 0);
    }

    // native methods
    private static native long nativeCreate();
    private static native void nativeSetItems(long handle, int[] xs, int[] ys, int[] colors);
    private static native void nativeAddRadius(long handle);
    private static native void nativeSetMaxRadius(long handle, float maxRadius);
}
