/*
 * Wraps a native favorite-POI record reached through the mHandle inherited from PoiItem, created
 * from an existing PoiItem's handle, from plain fields via a temporary PoiItem, or from a JSON
 * string. The alias is read and written through native calls on that handle. When the handle is 0,
 * both accessors log in debug builds, setAlias does nothing and getAlias returns null.
 */
package com.talrirex.minenavi.mapdal;

import android.graphics.Point;

public class NcPoiFavoriteItem extends PoiItem {
    private static final String TAG = "[NcPoiFavoriteItem]";

    /**
     * Wraps an existing native pointer by passing it straight to the superclass constructor.
     */
    private NcPoiFavoriteItem(long ptr) {
        super(ptr);
    }

    public NcPoiFavoriteItem(PoiItem poiItem) {
        // The native allocator receives this wrapper plus the source item's handle and returns the
        // handle of the new favorite record.
        this.mHandle = nativeAllocWithPoiItem(this, poiItem.getHandle());
    }

    public NcPoiFavoriteItem(String poiName, Point locationPoint, Point managePoint,
                             String alias) {
        // The temporary PoiItem, built with -1 for its first two arguments, exists only to supply
        // a handle for the allocator. The alias is applied after mHandle is assigned because
        // setAlias does nothing while the handle is 0.
        this.mHandle = nativeAllocWithPoiItem(this, new PoiItem(-1, -1, poiName,
                locationPoint, managePoint).getHandle());
        // The alias is stored through setAlias, so it lands in the alias field.
        if (alias != null) {
            this.setAlias(alias);
        }
    }

    public NcPoiFavoriteItem(String poiItemJsonString) {
        this.mHandle = nativeAllocWithJson(this, poiItemJsonString);
    }

    /**
     * 设置别名.
     *
     * @param alias 别名.
     */
    public void setAlias(String alias) {
        if (this.mHandle != 0) {
            nativeSetAlias(this.mHandle, alias);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setAlias] handle is NULL!");
            }
        }
    }

    /**
     * 返回别名.
     *
     * @return 返回别名.
     */
    @Override
    public String getAlias() {
        // Overrides the PoiItem accessor so the alias is read from the favorite's own native
        // record.
        if (this.mHandle != 0) {
            return nativeGetAlias(this.mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getAlias] handle is NULL!");
            }
            return null;
        }
    }

    @Override
    public String toString() {
        return "NcPoiFavoriteItem [" + super.toString() + "]";
    }

    private static native long nativeAllocWithPoiItem(NcPoiFavoriteItem favoriteItem,
                                                      long nativePoiItem);

    private static native long nativeAllocWithJson(NcPoiFavoriteItem favoriteItem,
                                                   String jsonString);

    private static native void nativeSetAlias(long nativeFavoriteItem, String alias);

    private static native String nativeGetAlias(long nativeFavoriteItem);
}
