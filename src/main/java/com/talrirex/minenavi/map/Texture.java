package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

/**
 * 纹理: an image loaded by the engine, used e.g. as mask of a {@link MaskDrawer} or as render target.
 */
public class Texture {

    private static final String TAG = "[Texture]";

    /** 引擎对象指针 */
    private long mHandle = 0;

    /**
     * @param path 图片路径，相对于引擎资源目录，例如 "res/small_map_stencil.png"
     */
    public Texture(String path) {
        // The native texture lives until this object is finalized, so a handle taken from
        // getHandle() is valid only while this object is still reachable.
        mHandle = nativeCreate(path);
        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[Texture] -> path = " + path + ", handle = " + mHandle);
        }
    }

    public long getHandle() {
        return mHandle;
    }

    @Override
    protected void finalize() throws Throwable {
        // A zero handle is never released, and resetting it keeps a repeated finalize from
        // releasing it twice.
        if (mHandle != 0) {
            nativeRelease(mHandle);
            mHandle = 0;
        }
        super.finalize();
    }

    // -------- native methods --------
    private native static long nativeCreate(String path);
    private native static void nativeRelease(long texture);
}
