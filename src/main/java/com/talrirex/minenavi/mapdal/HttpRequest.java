package com.talrirex.minenavi.mapdal;

/**
 * Wrapper around a native HTTP request handle.
 * Gives access to the request's url, headers, method and post data.
 */
public class HttpRequest {
    private static final String TAG = "[HttpRequest]";

    private long mHandle = 0;

    /**
     * The handle is owned by native code; this class only stores it and never frees it.
     */
    public HttpRequest(long handle) {
        mHandle = handle;
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[init] HttpRequest constructor");
        }
    }

    /**
     * Zeroing the handle makes every accessor take its fallback branch and return null, 0 or do
     * nothing.
     */
    private void setInvalid() {
        mHandle = 0;
    }

    /**
     * Get request url
     *
     * @return String url
     */
    public String getUrl() {
        // Every accessor checks the handle first so a zeroed handle is never passed to native
        // code.
        if (0 != mHandle) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[nativeGetUrl]");
            }
            return nativeGetUrl(mHandle);
        }
        if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[nativeGetUrl] Handle is null");
        }
        // Null here means the handle was zero, not that the request has no url.
        return null;
    }

    /**
     * Sets an HTTP header for the receiver.
     */
    public void setHeaderWithName(String name, String value) {
        if (0 != mHandle) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[setHeaderWithName] name is " + name + ", value is " + value);
            }
            nativeSetHeaderWithName(mHandle, name, value);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setHeaderWithName] Handle is null");
            }
        }
    }

    /**
     * Gets an HTTP header with the given name.
     *
     * @return String header value
     */
    public String getHeaderWithName(String name) {
        if (0 != mHandle) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[getHeaderWithName] name is " + name);
            }
            return nativeGetHeaderWithName(mHandle, name);
        }
        if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[getHeaderWithName] Handle is null");
        }
        return null;
    }

    /**
     * Gets the number of HTTP headers in the receiver.
     *
     * @return header count
     */
    public int getHeaderCount() {
        if (0 != mHandle) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[getHeaderCount]");
            }
            return nativeGetHeaderCount(mHandle);
        }
        if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[getHeaderCount] Handle is null");
        }
        // A zero handle reports zero headers, so an index loop over the count runs no times.
        return 0;
    }

    /**
     * Gets the HTTP header name for an index.
     *
     * @return header name
     */
    public String getHeaderNameAtIndex(int index) {
        // Valid indexes are 0 up to getHeaderCount() - 1; out-of-range handling is left to native
        // code.
        if (0 != mHandle) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[getHeaderNameAtIndex] index is " + index);
            }
            return nativeGetHeaderNameAtIndex(mHandle, index);

        }
        if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[getHeaderNameAtIndex] Handle is null");
        }
        return null;
    }

    /**
     * Gets the HTTP header value for an index.
     *
     * @return header value
     */
    public String getHeaderValueAtIndex(int index) {
        if (0 != mHandle) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[getHeaderValueAtIndex] index is " + index);
            }
            return nativeGetHeaderValueAtIndex(mHandle, index);
        }
        if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[getHeaderValueAtIndex] Handle is null");
        }
        return null;
    }

    /**
     * Gets the HTTP request method. The index is only logged.
     *
     * @return request method
     */
    public String getMethod(int index) {
        // The index parameter is not passed on; the method comes from the handle alone.
        if (0 != mHandle) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[getMethod] index is" + index);
            }
            return nativeGetMethod(mHandle);
        }
        if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[getMethod] Handle is null");
        }
        return null;
    }

    /**
     * Gets the data of HTTP request.
     *
     * @return byte[] HTTP request post data
     */
    public byte[] getPostData() {
        if (0 != mHandle) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[getPostData]");
            }
            return nativeGetPostData(mHandle);
        }
        if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[getPostData] Handle is null");
        }
        // Null means the handle was zero; native code may also return null for a request with no
        // body.
        return null;
    }


    private static native String nativeGetUrl(long handle);

    private static native void nativeSetHeaderWithName(long handle, String name, String value);

    private static native String nativeGetHeaderWithName(long handle, String name);

    private static native int nativeGetHeaderCount(long handle);

    private static native String nativeGetHeaderNameAtIndex(long handle, int index);

    private static native String nativeGetHeaderValueAtIndex(long handle, int index);

    private static native String nativeGetMethod(long handle);

    private static native byte[] nativeGetPostData(long handle);

    /**
     * HTTP fail reason
     */
    public static class FailReason {
        /**
         * none error
         */
        public final static int none = 0;

        /**
         * general error
         */
        public final static int generalError = 1;

        /**
         * connect error
         */
        public final static int connectError = 2;

        /**
         * send request error
         */
        public final static int sendRequestError = 3;

        /**
         * network unavailable error
         */
        public final static int networkUnavailableError = 4;

        /**
         * response error
         */
        public final static int responseError = 5;

        /**
         * Data read error
         */
        public final static int dataReadError = 6;

        /**
         * Data write error
         */
        public final static int dataWriteError = 7;

        /**
         * Content error
         */
        public final static int contentError = 8;

        /**
         * HTTP status error
         */
        public final static int httpStatusError = 9;

        /**
         * HTTP request time out
         */
        public final static int requestTimeout = 10;

        /**
         * HTTP request unauthorized
         */
        public final static int requestUnauthorized = 11;
    }
}
