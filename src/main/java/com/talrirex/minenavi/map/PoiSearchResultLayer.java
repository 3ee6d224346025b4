/*
 * Wraps a native POI search-result layer attached to a MineMap and forwards POI clicks from it to
 * Java listeners. The constructor creates the native object from the map's handle and a single
 * inner listener, which passes every click on to a copy of the registered listeners. Each public
 * setter first checks that the handle is nonzero, converts PoiItem objects to their native
 * handles, and calls the matching native method while holding NativeEnv.SyncObject. With a zero
 * handle it only logs in debug builds. release zeroes the handle, after which every such method
 * does nothing, and finalize calls release if that was never done.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.PoiItem;
import com.talrirex.minenavi.mapdal.Range;

import java.util.ArrayList;

public class PoiSearchResultLayer {
    private static final String TAG = "[PoiSearchResultLayer]";
    /**
     * Native object handle, where 0 means none exists or it has been released. Every method that
     * reaches native code checks it first.
     */
    private long mHandle = 0;

    /**
     * Listeners registered by callers, guarded by locking the list itself. As an ArrayList it
     * allows duplicates, so a listener added twice is called twice per click, and each remove
     * drops only one copy.
     */
    private ArrayList<PoiClickedListener> mOutListeners = new ArrayList<>();
    /**
     * The one listener handed to the native layer at creation. Because it is a field initializer,
     * it is already set when the constructor passes it to nativeCreate.
     */
    private PoiClickedListener mInnerListener = new PoiClickedListener() {
        @Override
        public void onPoiClicked(PoiItem poiItem) {
            // This iterates a copy of mOutListeners, so a listener may add or remove listeners
            // from inside onPoiClicked without changing the list during the loop.
            ArrayList<PoiClickedListener> listeners;
            // The lock is held only while copying, so listener callbacks run without it.
            synchronized (mOutListeners) {
                listeners = new ArrayList<>(mOutListeners);
            }
            for (PoiClickedListener listener : listeners) {
                listener.onPoiClicked(poiItem);
            }
        }
    };

    public PoiSearchResultLayer(MineMap mineMap) {
        // nativeCreate is the only native call here made without holding NativeEnv.SyncObject.
        mHandle = nativeCreate(mineMap.getMineMapHandle(), mInnerListener);
    }

    public interface PoiClickedListener {
        void onPoiClicked(PoiItem poiItem);
    }

    public void addPoiClickListener(PoiClickedListener listener) {
        synchronized (mOutListeners) {
            mOutListeners.add(listener);
        }
    }

    public void removePoiClickListener(PoiClickedListener listener) {
        synchronized (mOutListeners) {
            mOutListeners.remove(listener);
        }
    }

    private static native long nativeCreate(long mineMapHandle, PoiClickedListener interListener);
    private static native void nativeRelease(long handle);
    /**
     * Takes an array of item handles; clearAllPois passes null here.
     */
    private static native void nativeSetPoiItems(long handle, long[] poiItemHandles);
    private static native void nativeSyncPoiItems(long handle, long[] poiItemHandles);
    private static native void nativeSetSinglePoiItem(long handle, long poiItemHandle, boolean isWithSmallIcon);
    private static native void nativeSetSelectedPoiItem(long handle, long poiItemHandle);
    private static native void nativeUnselectPoiItem(long handle);
    private static native void nativeRemovePoiItem(long handle, long poiItemHandle);
    private static native void nativeSetTextDisplayLevelRange(long handle, float valueMin, float valueMax);
    private static native void nativeSetAlwaysEnableCollision(long handle, boolean isAlways);
    private static native void nativeSetAlwaysShowText(long handle, boolean isAlways);
    private static native void nativeSetBigIconTopN(long handle, int topN);


    public void setPoiItems(ArrayList<PoiItem> poiItems) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[setPoiItems]");
            }

            // Each PoiItem is converted to its native handle. If any item has handle 0, the method
            // returns before the native call and the layer is left unchanged: for items with
            // handles 7 and 0, slot 0 gets 7, then the second item ends the method. An empty list
            // yields a zero-length array, which is still passed on.
            long[] libPoiItems = new long[poiItems.size()];
            for (int i = 0; i < poiItems.size(); i++) {
                if (poiItems.get(i).getHandle() == 0) {
                    if (MineNaviConfig.DEBUG) {
                        Logger.e(TAG, "[setPoiItems] PoiItem Handle is null");
                    }
                    return;
                }
                libPoiItems[i] = poiItems.get(i).getHandle();
            }

            // Native calls are serialized on the shared NativeEnv.SyncObject lock, which every
            // setter in this class also takes.
            synchronized (NativeEnv.SyncObject) {
                nativeSetPoiItems(mHandle, libPoiItems);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setPoiItems] PoiSearchResultLayer Handle is null");
            }
        }
    }


    /**
     * Builds the handle array with the same all-or-nothing check as setPoiItems but hands it to
     * nativeSyncPoiItems. The debug log is written only after every handle has passed.
     */
    public void syncPoiItems(ArrayList<PoiItem> poiItems) {
        if (mHandle != 0) {
            long[] libPoiItems = new long[poiItems.size()];
            for (int i = 0; i < poiItems.size(); i++) {
                if (poiItems.get(i).getHandle() == 0) {
                    if (MineNaviConfig.DEBUG) {
                        Logger.e(TAG, "[syncPoiItems] PoiItem Handle is null");
                    }
                    return;
                }
                libPoiItems[i] = poiItems.get(i).getHandle();
            }

            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[syncPoiItems]");
            }

            synchronized (NativeEnv.SyncObject) {
                nativeSyncPoiItems(mHandle, libPoiItems);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[syncPoiItems] PoiSearchResultLayer Handle is null");
            }
        }
    }


    public void setSinglePoiItem(PoiItem poiItem, boolean isWithSmallIcon) {
        if (mHandle != 0) {
            // poiItem must not be null, since getHandle is called on it directly. A handle of 0 is
            // rejected with only a debug log and no native call.
            long poiItemHandle = poiItem.getHandle();
            if (poiItemHandle != 0) {
                if (MineNaviConfig.DEBUG) {
                    Logger.i(TAG, "[setSinglePoiItem] poiItemHandle = " + poiItemHandle
                            + ", isWithSmallIcon = " + isWithSmallIcon);
                }

                synchronized (NativeEnv.SyncObject) {
                    nativeSetSinglePoiItem(mHandle, poiItemHandle, isWithSmallIcon);
                }
            } else {
                if (MineNaviConfig.DEBUG) {
                    Logger.e(TAG, "[setSinglePoiItem] PoiItem Handle is null");
                }
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setSinglePoiItem] PoiSearchResultLayer Handle is null");
            }
        }
    }


    public void setSelectedPoiItem(PoiItem poiItem) {
        if (mHandle != 0) {
            long poiItemHandle = poiItem.getHandle();
            if (poiItemHandle != 0) {
                if (MineNaviConfig.DEBUG) {
                    Logger.i(TAG, "[setSelectedPoiItem] poiItemHandle = " + poiItemHandle);
                }

                synchronized (NativeEnv.SyncObject) {
                    nativeSetSelectedPoiItem(mHandle, poiItemHandle);
                }
            } else {
                if (MineNaviConfig.DEBUG) {
                    Logger.e(TAG, "[setSelectedPoiItem] PoiItem Handle is null");
                }
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setSelectedPoiItem] PoiSearchResultLayer Handle is null");
            }
        }
    }

    public void unselectPoiItem() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[unselectPoiItem]");
            }
            synchronized (NativeEnv.SyncObject) {
                nativeUnselectPoiItem(mHandle);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[unselectPoiItem] PoiSearchResultLayer Handle is null");
            }
        }
    }

    public void removePoiItem(PoiItem poiItem) {
        if (mHandle != 0) {
            long poiItemHandle = poiItem.getHandle();
            if (poiItemHandle != 0) {
                if (MineNaviConfig.DEBUG) {
                    Logger.i(TAG, "[removePoiItem] poiItemHandle = " + poiItemHandle);
                }

                synchronized (NativeEnv.SyncObject) {
                    nativeRemovePoiItem(mHandle, poiItemHandle);
                }
            } else {
                if (MineNaviConfig.DEBUG) {
                    Logger.e(TAG, "[removePoiItem] PoiItem Handle is null");
                }
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[removePoiItem] PoiSearchResultLayer Handle is null");
            }
        }
    }

    public void setTextDisplayLevelRange(Range zoom) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[setTextDisplayLevelRange]");
            }

            synchronized (NativeEnv.SyncObject) {
                // The Range's lower and upper fields go to native code as the minimum and maximum,
                // in that order.
                nativeSetTextDisplayLevelRange(mHandle, zoom.lower, zoom.upper);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setTextDisplayLevelRange] PoiSearchResultLayer Handle is null");
            }
        }
    }

    public void setAlwaysEnableCollision(boolean isAlways) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[enableTextDisplayAfterTopN]");
            }

            synchronized (NativeEnv.SyncObject) {
                nativeSetAlwaysEnableCollision(mHandle, isAlways);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[enableTextDisplayAfterTopN] PoiSearchResultLayer Handle is null");
            }
        }
    }


    public void setAlwaysShowText(boolean isAlways) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[enableCollisionDetection]");
            }

            synchronized (NativeEnv.SyncObject) {
                nativeSetAlwaysShowText(mHandle, isAlways);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[enableCollisionDetection] PoiSearchResultLayer Handle is null");
            }
        }
    }

    public void setBigIconTopN(int topN) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[setBigIconTopN]");
            }

            synchronized (NativeEnv.SyncObject) {
                nativeSetBigIconTopN(mHandle, topN);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setBigIconTopN] PoiSearchResultLayer Handle is null");
            }
        }
    }

    public void clearAllPois() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[clearAllPoisOnPoiSearchResultLayer]");
            }

            synchronized (NativeEnv.SyncObject) {
                // Clearing is done by passing a null array to the same native setter that
                // setPoiItems uses.
                nativeSetPoiItems(mHandle, null);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[clearAllPois] PoiSearchResultLayer Handle is null");
            }
        }
    }


    public void release() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[cleanup]");
            }
            // The handle is copied and the field zeroed before nativeRelease, all under the lock.
            // Any later call that takes the lock therefore sees 0 and skips native code instead of
            // using the freed handle.
            synchronized (NativeEnv.SyncObject) {
                long handle = mHandle;
                mHandle = 0;
                nativeRelease(handle);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[cleanup] PoiSearchResultLayer Handle is null");
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // Runs release only if the handle is still set, so after an explicit release, finalization
        // makes no native call.
        if (mHandle != 0) {
            release();
        }
    }
}
