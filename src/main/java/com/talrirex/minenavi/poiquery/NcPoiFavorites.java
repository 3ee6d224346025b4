/*
 * Wraps a native store of favorite POIs behind one lazily created instance. Add, remove, exists
 * and save each pass only the item's native handle to a static native method, after logging the
 * item when debug is on. Count and index lookups go straight to native code. The Java object keeps
 * no state of its own, so every result reflects whatever the native store currently holds.
 */
package com.talrirex.minenavi.poiquery;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NcPoiFavoriteItem;

class NcPoiFavorites {
    private final static String TAG = "[NcPoiFavorites]";

    protected static NcPoiFavorites getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * The holder class is initialized on the first getInstance call. Java's class-initialization
     * rules then create the single instance once and lazily, without explicit locking.
     */
    private static class SingletonHolder {
        public static final NcPoiFavorites instance = new NcPoiFavorites();
    }

    protected boolean addItem(NcPoiFavoriteItem ncPoiFavoriteItem) {
        if (MineNaviConfig.DEBUG) {
            Logger.d(8, TAG, "[addItem] item is " + ncPoiFavoriteItem);
        }
        // A null item throws NullPointerException at getHandle. In debug builds the log line is
        // built first and shows "null".
        return nativeAddItem(ncPoiFavoriteItem.getHandle());
    }

    protected boolean removeItem(NcPoiFavoriteItem ncPoiFavoriteItem) {
        if (MineNaviConfig.DEBUG) {
            Logger.d(8, TAG, "[removeItem] item is " + ncPoiFavoriteItem);
        }
        return nativeRemoveItem(ncPoiFavoriteItem.getHandle());
    }

    protected boolean itemExists(NcPoiFavoriteItem ncPoiFavoriteItem) {
        if (MineNaviConfig.DEBUG) {
            Logger.d(8, TAG, "[itemExists] item is " + ncPoiFavoriteItem);
        }
        return nativeItemExists(ncPoiFavoriteItem.getHandle());
    }

    protected boolean saveItem(NcPoiFavoriteItem ncPoiFavoriteItem) {
        if (MineNaviConfig.DEBUG) {
            Logger.d(8, TAG, "[saveItem] item is " + ncPoiFavoriteItem);
        }
        return nativeSaveItem(ncPoiFavoriteItem.getHandle());
    }

    protected int getItemCount() {
        // Count and item lookup share no Java-side snapshot, so the count can change between calls
        // if items are added or removed in between.
        return nativeGetItemCount();
    }

    protected NcPoiFavoriteItem getItemAtIndex(int index) {
        return nativeGetItemAtIndex(index);
    }

    //native
    private static native boolean nativeAddItem(long ncPoiFavoriteItemHandle);

    private static native boolean nativeRemoveItem(long ncPoiFavoriteItemHandle);

    private static native boolean nativeItemExists(long ncPoiFavoriteItemHandle);

    private static native boolean nativeSaveItem(long ncPoiFavoriteItemHandle);

    private static native int nativeGetItemCount();

    private static native NcPoiFavoriteItem nativeGetItemAtIndex(int index);
}
