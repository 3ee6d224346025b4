package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

/**
 * 单个城市的限行浏览器, obtained from {@link RegulationRestrictionBrowser#getCityRegulationByIndex(int)}.
 */
public class CityRegulationBrowser {
    private static final String TAG = "[CityRegulationBrowser]";

    /**
     * Native handle; zero after release().
     */
    private long mHandle = 0;

    /**
     * Takes over a native handle, which release() frees.
     */
    CityRegulationBrowser(long handle) {
        mHandle = handle;
    }

    /**
     * 释放
     */
    public void release() {
        if (MineNaviConfig.DEBUG)
            Logger.i(4, TAG, "[release]");

        // Zeroing the handle makes release() idempotent. A second call frees nothing.
        if (0 != mHandle) {
            nativeRelease(mHandle);
            mHandle = 0;
        }
    }

    private static native void nativeRelease(long browserHandle);
}
