/*
 * A POI detail request is held as a native object, which is created in the constructor and
 * addressed by a long handle. Each property has a setter and a getter. The setter forwards to
 * native code when the handle is non-zero and otherwise only logs an error in debug builds.
 * Getters return null or 0 when there is no handle. The Builder fills in a single request through
 * these setters. getHandle exposes the handle so that PoiDetailFetcher.query can pass it on to
 * native code.
 */
package com.talrirex.minenavi.poiquery;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

class PoiDetailRequest {
    private static final String TAG = "[PoiDetailRequest]";
    /**
     * This is the native request handle, where 0 means creation failed. Every accessor checks it
     * before calling into native code.
     */
    private long mHandle = 0;

    /**
     * The request is created when the Builder is constructed, not in build. Each setter writes
     * straight into that one native-backed object.
     */
    protected static class Builder {
        private PoiDetailRequest mPoiDetailRequest = null;

        public Builder() {
            mPoiDetailRequest = new PoiDetailRequest();
        }

        public Builder setPoiName(String keyword) {
            mPoiDetailRequest.setPoiName(keyword);
            return this;
        }

        public Builder setPosition(Point orginPoint) {
            mPoiDetailRequest.setPosition(orginPoint);
            return this;
        }

        public Builder setEntryPoint(Point entryPoint) {
            mPoiDetailRequest.setEntryPoint(entryPoint);
            return this;
        }

        public Builder setPoiLabelType(int type) {
            mPoiDetailRequest.setPoiLabelType(type);
            return this;
        }

        public Builder setPoiTypeId(int id) {
            mPoiDetailRequest.setPoiTypeId(id);
            return this;
        }

        /**
         * This returns the same instance on every call. Setters called on the Builder after build
         * therefore still change a request that has already been returned.
         */
        public PoiDetailRequest build() {
            return mPoiDetailRequest;
        }
    }

    /**
     * The native object is allocated here and never in the setters. A handle of 0 makes every
     * later setter a logged no-op.
     */
    protected PoiDetailRequest() {
        if (MineNaviConfig.DEBUG) {
            Logger.d(PoiDetailRequest.TAG, this +
                    "[init] PoiDetailRequest constructor");
        }
        mHandle = nativeCreate();
    }

    protected void setPoiName(String poiName) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, PoiDetailRequest.TAG, "[setPoiName] Keyword　is " + poiName);
            }
            nativeSetPoiName(mHandle, poiName);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(PoiDetailRequest.TAG, "[setPoiName] Handle is null");
            }
        }
    }

    protected String getPoiName() {
        if (mHandle != 0) {
            String keyword = nativeGetPoiName(mHandle);
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, PoiDetailRequest.TAG, "[getPoiName] current Keyword is " + keyword);
            }
            return keyword;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(PoiDetailRequest.TAG, "[getPoiName] Handle is null");
            }
            return null;
        }
    }

    /**
     * The point must be non-null because its x and y are read before the native call. Only the two
     * int coordinates are passed, so later changes to the Point object do not affect the request.
     */
    protected void setPosition(Point point) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(PoiDetailRequest.TAG, "[setPosition] point is " + point);
            }
            nativeSetPosition(mHandle, point.x, point.y);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(PoiDetailRequest.TAG, "[setPosition] Handle is null");
            }
        }
    }

    /**
     * Native code returns an Object, which is cast to Point. Each call asks native code again
     * rather than reusing a stored Point.
     */
    protected Point getPosition() {
        if (mHandle != 0) {
            Point point = (Point)nativeGetPosition(mHandle);
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, PoiDetailRequest.TAG, "[getPosition] point point is " + point);
            }
            return point;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(PoiDetailRequest.TAG, "[getPosition] Handle is null");
            }
            return null;
        }
    }

    /**
     * Like setPosition, this needs a non-null point and copies only its x and y into the native
     * request.
     */
    protected void setEntryPoint(Point point) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(PoiDetailRequest.TAG, "[setEntryPoint] point is " + point);
            }
            nativeSetEntryPoint(mHandle, point.x, point.y);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(PoiDetailRequest.TAG, "[setEntryPoint] Handle is null");
            }
        }
    }

    protected Point getEntryPoint() {
        if (mHandle != 0) {
            Point point = (Point)nativeGetEntryPoint(mHandle);
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, PoiDetailRequest.TAG, "[getEntryPoint] point point is " + point);
            }
            return point;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(PoiDetailRequest.TAG, "[getEntryPoint] Handle is null");
            }
            return null;
        }
    }

    protected void setPoiLabelType(int type) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(PoiDetailRequest.TAG, "[setPoiLabelType] type is " + type);
            }
            nativeSetPoiLabelType(mHandle, type);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(PoiDetailRequest.TAG, "[setPoiLabelType] Handle is null");
            }
        }
    }

    /**
     * When there is no native handle, this returns 0, which the caller cannot tell apart from a
     * label type of 0 that was actually stored.
     */
    protected int getPoiLabelType() {
        if (mHandle != 0) {
            int poiLabelType = nativeGetPoiLabelType(mHandle);
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, PoiDetailRequest.TAG, "[getPoiLabelType] point point is " + poiLabelType);
            }
            return poiLabelType;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(PoiDetailRequest.TAG, "[getPoiLabelType] Handle is null");
            }
            return 0;
        }
    }

    protected void setPoiTypeId(int poiTypeId) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(PoiDetailRequest.TAG, "[setPoiTypeId] id is " + poiTypeId);
            }
            nativeSetPoiTypeId(mHandle, poiTypeId);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(PoiDetailRequest.TAG, "[setPoiTypeId] Handle is null");
            }
        }
    }

    /**
     * Like getPoiLabelType, a missing handle gives 0 and not an error value.
     */
    protected int getPoiTypeId() {
        if (mHandle != 0) {
            int poiTypeId = nativeGetPoiTypeId(mHandle);
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, PoiDetailRequest.TAG, "[getPoiTypeId] point point is " + poiTypeId);
            }
            return poiTypeId;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(PoiDetailRequest.TAG, "[getPoiTypeId] Handle is null");
            }
            return 0;
        }
    }

    /**
     * 设置父POI的下级poi深度
     *
     * @param childrenDepth 下级poi深度
     */
    protected void setChildrenPoiSearchDepth(int childrenDepth) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(PoiDetailRequest.TAG, "[setChildrenPoiSearchDepth] childrenDepth = " + childrenDepth);
            }
            nativeSetChildrenPoiSearchDepth(mHandle, childrenDepth);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(PoiDetailRequest.TAG, "[getPoiTypeId] Handle is null");
            }
        }
    }

    /**
     * 获取当前下级poi搜索深度
     *
     * @return 下级poi搜索深度
     */
    protected int getChildrenPoiSearchDepth() {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(PoiDetailRequest.TAG, "[getChildrenPoiSearchDepth]");
            }
            return nativeGetChildrenPoiSearchDepth(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(PoiDetailRequest.TAG, "[getPoiTypeId] Handle is null");
            }
            return 0;
        }
    }

    /**
     * This may return 0 if native creation failed, and PoiDetailFetcher.query forwards that value
     * unchecked.
     */
    protected long getHandle() {
        return mHandle;
    }

    private native static long nativeCreate();

    private native static void nativeSetPoiName(long handle, String keyword);

    private native static String nativeGetPoiName(long handle);

    private native static void nativeSetPosition(long handle, int x, int y);

    private native static Object nativeGetPosition(long handle);

    private native static void nativeSetEntryPoint(long handle, int x, int y);

    private native static Object nativeGetEntryPoint(long handle);

    private native static void nativeSetPoiLabelType(long handle, int type);

    private native static int nativeGetPoiLabelType(long handle);

    private native static void nativeSetPoiTypeId(long handle, int id);

    private native static int nativeGetPoiTypeId(long handle);

    private native static void nativeSetChildrenPoiSearchDepth(long handle, int childrenDepth);

    private native static int nativeGetChildrenPoiSearchDepth(long handle);
}
