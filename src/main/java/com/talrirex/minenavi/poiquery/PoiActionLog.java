/*
 * Records a sequence of POI user actions into a native log: new sessions, searches with their
 * query, center point and result, routing to or selecting a POI, and clears. The constructor
 * allocates the handle, action methods append entries, flush forwards to native code, deleteAll
 * empties the log, and release frees the handle.
 */
package com.talrirex.minenavi.poiquery;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.PoiItem;

/**
 * Owns one native log handle from construction until release; after that, every
 * action method logs in debug mode and does nothing else.
 */
class PoiActionLog {
    private final static String TAG = "[PoiActionLog]";

    /**
     * Marked volatile so that a handle zeroed by release on one thread is read as 0 by calls on
     * other threads.
     */
    private volatile long mHandle = 0;

    protected PoiActionLog() {
        // If nativeAlloc returns 0, the object behaves as already released from the start: every
        // call only logs in debug builds.
        mHandle = nativeAlloc();
    }

    protected void release() {
        if (mHandle != 0) {
            // The handle is copied and the field zeroed before nativeFree. Later calls and a
            // second release then see 0 and skip the native side instead of reusing a freed
            // handle.
            long h = mHandle;
            mHandle = 0;
            nativeFree(h);
        } else if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[release] handle is NULL!");
        }
    }

    /**
     * Clears the entries of the native log; the handle stays valid for later actions and flushes.
     */
    protected void deleteAll() {
        if (mHandle != 0) {
            nativeDeleteAll(mHandle);
        } else if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "b[deleteAll] handle is NULL!");
        }
    }

    protected void addActionNewSession() {
        if (mHandle != 0) {
            nativeAddActionNewSession(mHandle);
        } else if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[addActionNewSession] handle is NULL!");
        }
    }

    protected void addActionSearch(String query, Point center, PoiSearchResult result) {
        if (mHandle != 0) {
            // The center is split into x and y, and the result contributes only its native handle.
            // A null center or result throws NullPointerException before the native call.
            nativeAddActionSearch(mHandle, query, center.x, center.y, result.getHandle());
        } else if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[addActionSearch] handle is NULL!");
        }
    }

    protected void addActionRouteTo(PoiItem posItem) {
        if (mHandle != 0) {
            // Only the POI's native handle is passed, and the same holds for addActionSelect. A
            // null item throws NullPointerException.
            nativeAddActionRouteTo(mHandle, posItem.getHandle());
        } else if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[addActionRouteTo] handle is NULL!");
        }
    }

    protected void addActionSelect(PoiItem posItem) {
        if (mHandle != 0) {
            nativeAddActionSelect(mHandle, posItem.getHandle());
        } else if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[addActionSelect] handle is NULL!");
        }
    }

    protected void addActionClear() {
        if (mHandle != 0) {
            nativeAddActionClear(mHandle);
        } else if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[addActionClear] handle is NULL!");
        }
    }

    /**
     * Has no effect if called after release, because the handle is then 0.
     */
    protected void flush() {
        if (mHandle != 0) {
            nativeFlush(mHandle);
        } else if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[flush] handle is NULL!");
        }
    }

    //native
    private static native long  nativeAlloc();

    private static native void nativeFree(long handle);

    private static native void nativeDeleteAll(long handle);

    private static native void nativeAddActionNewSession(long handle);

    private static native void nativeAddActionSearch(long handle, String query, int pointX, int pointY, long poiSearchResultHandle);

    private static native void nativeAddActionRouteTo(long handle, long posItemHandle);

    private static native void nativeAddActionSelect(long handle, long posItemHandle);

    private static native void nativeAddActionClear(long handle);

    private static native void nativeFlush(long handle);
}
