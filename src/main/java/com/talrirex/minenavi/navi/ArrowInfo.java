/*
 * Wraps a handle to arrow construction points held in native memory, plus their count and a flag
 * saying whether the arrow changed. Callers check valid() and needUpdate(), then call
 * getArrowPoints() to copy the points into NdsPoint objects for drawing. Every accessor logs the
 * value it returns when debug is on.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NdsPoint;

/**
 * 导航箭头信息
 */
public class ArrowInfo {
    private static final String TAG = "[ArrowInfo]";
    private long mPoints;  //箭头构建点 navi_model : NdsPoint (native)
    private int mSize;
    private boolean mNeedUpdate;    //是否需要更新, routeID相同，箭头信息不改变
    /**
     * The constructor is private, so no other Java class can build an instance directly. The
     * fields are set once here and changed afterwards only by clearRef.
     */
    private ArrowInfo(long points, int size, boolean needUpdate)
    {
        mPoints = points;
        mSize = size;
        mNeedUpdate = needUpdate;
    }
    /**
     * 箭头信息是否有效
     * @return true 箭头信息有效，可以使用
     */
    public boolean valid() {
        boolean value = false;
        // Both a non-zero address and a non-zero count are required; for example, size 5 with
        // address 0 is reported as invalid.
        if (mSize != 0 && mPoints != 0) {
            value = true;
        }

        if(MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[valid] -> " + value);
        }
        return value;
    }

    /**
     * 箭头信息是否需要更新
     * @return true 需要更新
     */
    public boolean needUpdate() {
        if(MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[needUpdate] -> " + mNeedUpdate);
        }
        return mNeedUpdate;
    }

    /**
     * 返回箭头native信息所在内存地址
     * @return 原生内存地址
     */
    public long getPoints() {
        if(MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[getPoints] -> " + mPoints);
        }
        return mPoints;
    }

    /**
     * 箭头数组中箭头数量
     * @return 箭头个数
     */
    public int getPointNumber() {
        if(MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[getPointNumber] -> number = " + mSize);
        }
        return mSize;
    }

    /**
     * 解除对箭头信息的引用，但不会删除native内存
     */
    private void clearRef() {
        // Zeroing both fields makes valid() return false and getArrowPoints() return an empty
        // array, while the native block itself stays allocated.
        mPoints = 0;
        mSize = 0;
    }

    /**
     * 返回箭头关键点信息，用于箭头显示
     * @return 关键点信息
     */
    public NdsPoint[] getArrowPoints()
    {
        if(MineNaviConfig.DEBUG) {
            Logger.i(4, TAG, "[getArrowPoints] -> size = " + mSize);
        }
        // Uses the same test as valid(). When it fails, an empty array is returned, so callers can
        // loop without a null check and address 0 is never read natively.
        if(mSize != 0 && mPoints != 0) {
            return nativeGetArrowPoints(mPoints, mSize);
        } else {
            return new NdsPoint[0];
        }
    }

    private static native NdsPoint[] nativeGetArrowPoints(long points, int size);
    private static native void nativeFreeNativeMemory(long points);
}
