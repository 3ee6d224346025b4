/*
 * Wraps a native decoder for encoded coordinate strings, reached through a long handle that is
 * created when the object is constructed. decodeSinglePoint returns one Point directly.
 * decodeCString hands a whole line string to the native object and returns nothing; getPoints then
 * reads points back from that same handle. Each method checks that the handle is not 0 and
 * otherwise logs in debug mode, returning null where a value is expected. release frees the native
 * object and zeroes the handle, after which every call is a no-op or returns null.
 */
package com.talrirex.minenavi.mapdal;

import android.graphics.Point;

public class PolylineDecoder {

    private static final String TAG = "PolylineDecoder";

    /**
     * A value of 0 means there is no native object, either because none was created or because it
     * has been released.
     */
    private long mHandle = 0;

    public PolylineDecoder() {

        mHandle = nativeCreate();
    }

    /**
     * 解码单个点字符串
     * 
     * @param str 编码的点字符串
     */
    public Point decodeSinglePoint(String str) {

        if (mHandle != 0) {

            if (MineNaviConfig.DEBUG) {

                Logger.d(TAG, "[decodeSinglePoint] -> str  = " + str);
            }

            return nativeDecodeSinglePoint(mHandle, str);

        } else {

            if (MineNaviConfig.DEBUG) {

                Logger.i(TAG, "[decodeSinglePoint] handle is null ");
            }

            return null;
        }
    }

    /**
     * 解Linestring的坐标字符串
     *
     * @param str 编码的坐标字符串
     */
    public void decodeCString(String str) {
        if (mHandle != 0) {

            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[decodeCString] -> str  = " + str);
            }

            // This calls the private native overload with the handle; the public method of the
            // same name only takes the string.
            decodeCString(mHandle, str);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[decodeCString] handle is null ");
            }
        }
    }

    /**
     * 获取当前点坐标
     */
    public Point[] getPoints() {
        if (mHandle != 0) {

            return nativeGetPoints(mHandle);

        } else {

            if (MineNaviConfig.DEBUG) {

                Logger.i(TAG, "[getPoints] handle is null ");
            }

            return null;
        }
    }

    public void release() {

        if (mHandle != 0) {

            long tempHandle = mHandle;

            // The handle is zeroed before it is freed, so a second release or finalize sees 0 and
            // does not free the same native object twice.
            mHandle = 0;

            nativeRelease(tempHandle);

        } else {

            if (MineNaviConfig.DEBUG) {

                Logger.i(TAG, "[release] handle is null ");
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // finalize calls release as a backstop if the object was never released explicitly; this
        // is harmless after an explicit release.
        release();
    }

    private native long nativeCreate();

    private native Point nativeDecodeSinglePoint(long handle, String str);

    private native void decodeCString(long handle, String str);

    private native Point[] nativeGetPoints(long handle);

    private native void nativeRelease(long handle);

}
