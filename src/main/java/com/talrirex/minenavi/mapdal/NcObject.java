/*
 * Base class that owns one native handle, where 0 means none. release frees the handle at most
 * once and resets it to 0, and finalize calls release for objects that were never released
 * explicitly.
 */
package com.talrirex.minenavi.mapdal;

/**
 * 承载native对象。
 */
public class NcObject {
    private static final String TAG = "[NcObject]";
    protected long mHandle = 0;

    public NcObject() {
    }

    /**
     * @param handle native 句柄
     */
    public NcObject(long handle) {
        mHandle = handle;
    }

    /**
     * 获取句柄
     * @return 0 表示没有初始化
     */
    public long getHandle() {
        return mHandle;
    }

    /** 退出处理 */
    public void release() {
        if (mHandle != 0) {
            // The handle is cleared before the native free, so a second release, for example from
            // finalize, sees 0 and only logs instead of freeing again.
            long handle = mHandle;
            mHandle = 0;
            nativeRelease(handle);
        } else {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[release] handle is NULL!");
        }
    }

    /** 退出处理 */
    @Override
    protected void finalize() throws Throwable {
        // Relies on release's zero check, so an object that was already released explicitly is not
        // freed twice here.
        release();
        super.finalize();
    }

    private static native void nativeRelease(long handle);
}
