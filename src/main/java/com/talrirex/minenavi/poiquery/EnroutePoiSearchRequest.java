/*
 * Wraps a native en-route POI search request that lives behind a long handle, where zero means
 * there is no native object. The protected constructor makes a new native request, while the
 * public one adopts a handle made elsewhere; either way this object frees it on release or
 * finalization. The instance accessors check the handle before each native call and fall back to
 * null or 0 when it is zero. The static native setters and getters take a raw handle and do no
 * such check, so callers pass getHandle() and must not use them after release.
 */
package com.talrirex.minenavi.poiquery;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

/**
 * Internal call
 *
 * @hide
 */
class EnroutePoiSearchRequest {

    private static final String TAG = "[EnroutePoiSearchRequest]";
    /**
     * Zero marks a missing or released native object; each instance accessor and release test it
     * before crossing into native code.
     */
    protected long mHandle = 0;

    protected EnroutePoiSearchRequest() {
        mHandle = nativeCreate();
    }

    /**
     * Takes ownership of the given handle: release and finalize will free it, so the same handle
     * must not be wrapped twice or freed elsewhere.
     */
    public EnroutePoiSearchRequest(long handle) {
        if (MineNaviConfig.DEBUG)
            Logger.d(TAG, this + "[init] EnroutePoiSearchRequest constructor");

        mHandle = handle;
    }

    protected long getHandle() {
        return mHandle;
    }

    private static native long nativeCreate();

    /**
     * 设置Poi关键字
     *
     * @param keyword Poi关键字
     */
    protected void setKeyword(String keyword) {
        if (mHandle != 0) {

            if (MineNaviConfig.DEBUG)
                Logger.i(8, TAG, "[setKeyword] keyword = " + keyword);

            nativeSetKeyword(mHandle, keyword);

        } else {

            if (MineNaviConfig.DEBUG)
                Logger.i(8, TAG, "[setKeyword] handle = NULL");
        }
    }

    private static native void nativeSetKeyword(long handle, String keyword);

    /**
     * 获取Poi关键字
     *
     * @return String Poi关键字
     */
    protected String getKeyword() {
        if (mHandle != 0) {

            if (MineNaviConfig.DEBUG)
                Logger.i(8, TAG, "[getKeyword]");

            return nativeGetKeyword(mHandle);

        } else {

            if (MineNaviConfig.DEBUG)
                Logger.i(8, TAG, "[getKeyword] handle = NULL");
        }

        // Reached only when the handle is zero, giving callers null instead of a native lookup.
        return null;
    }

    private static native String nativeGetKeyword(long handle);

    /**
     * 设置poi搜索返回数量
     *
     * @param maxPoiCount poi搜索返回数量
     */
    protected void setMaxPoiCount(int maxPoiCount) {
        if (mHandle != 0) {

            if (MineNaviConfig.DEBUG)
                Logger.i(8, TAG, "[setMaxPoiCount] maxPoiCount = " + maxPoiCount);

            nativeSetMaxPoiCount(mHandle, maxPoiCount);

        } else {

            if (MineNaviConfig.DEBUG)
                Logger.i(8, TAG, "[setMaxPoiCount] handle = NULL");
        }
    }

    private static native void nativeSetMaxPoiCount(long handle, int maxPoiCount);

    /**
     * 获取poi搜索返回数量
     */
    protected int getMaxPoiCount() {
        if (mHandle != 0) {

            if (MineNaviConfig.DEBUG)
                Logger.i(8, TAG, "[getMaxPoiCount]");

            return nativeGetMaxPoiCount(mHandle);

        } else {

            if (MineNaviConfig.DEBUG)
                Logger.i(8, TAG, "[getMaxPoiCount] handle = NULL");
        }

        // A zero here cannot be told apart from a native count of zero.
        return 0;
    }

    private static native int nativeGetMaxPoiCount(long handle);

    protected static native void nativeSetEnrouteSearchDistance(long handle, int distance);

    protected static native int nativeGetEnrouteSearchDistance(long handle);

    protected static native void nativeSetStartDistance(long handle, int distance);

    protected static native int nativeGetStartDistance(long handle);

    protected static native void nativeSetSearchRadius(long handle, int radius);

    protected static native int nativeGetSearchRadius(long handle);

    protected static native void nativeSetEnrouteSearchWidth(long handle, int distance);

    protected static native int nativeGetEnrouteSearchWidth(long handle);

    protected static native void nativeEnableEnrouteSearchCompensation(long handle, boolean enable);

    protected static native boolean nativeEnrouteSearchCompensationEnabled(long handle);

    protected static native void nativeSetCarPosition(long handle, int longitude, int latitude);

    protected static native void nativeSetRouteLinks(long handle, int[] routeLinks);

    protected static native void nativeSetRouteLinksWithRouteBase(long handle, long routeBaseHandle);

    protected static native void nativeSetRoute(long handle, long routeHandle);

    private static native void nativeRelease(long handle);

    protected void release() {
        if (mHandle != 0) {

            if (MineNaviConfig.DEBUG)
                Logger.d(TAG, "[release] handle is " + mHandle);

            nativeRelease(mHandle);
            // Clearing the handle means a second release, or the later finalize call, only logs a
            // warning instead of freeing the native object again.
            mHandle = 0;

        } else {

            if (MineNaviConfig.DEBUG)
                Logger.w(TAG, "[release] invalid handle!");
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // Frees the native request if the owner never called release; after an explicit release
        // this only logs.
        release();
        super.finalize();
    }
}
