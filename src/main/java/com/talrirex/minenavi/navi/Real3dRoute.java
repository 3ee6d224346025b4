/*
 * Route data for a 3D view, built in one of two ways. The first wraps a native route-base pointer
 * and leaves all link and point fields empty. The second keeps caller-supplied link arrays and
 * flattens per-link shape points into two parallel int arrays, mPointSetX and mPointSetY,
 * converting each PointD through NdsPoint. The getters return the stored fields directly.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NdsPoint;
import com.talrirex.minenavi.mapdal.PointD;

import java.util.ArrayList;
import java.util.Arrays;

public class Real3dRoute {
    private static final String TAG = "[Real3dRoute]";

    /*
     * base route pointer
     */
    private long mRouteBasePtr = 0;

    /**
     * Sum of linkShapePointNums. It sets the length of mPointSetX and mPointSetY.
     */
    private int mTotalPointNum = 0;

    private long[] mLinkIds = null;

    private boolean[] mLinkDirs = null;

    private int[] mLinkLengths = null;

    private int[] mLinkShapePointNums = null;

    /*
     * pointsets
     * x of point for UI
     */
    private int[] mPointSetX = null;

    /*
     * pointsets
     * y of point for UI
     */
    private int[] mPointSetY = null;
    private String mVersionCode = null;

    private boolean mIsOnline = false;

    /**
     * Stores only the native pointer. Link arrays and point sets stay null, and mTotalPointNum
     * stays 0.
     */
    public Real3dRoute(RouteBase routeBase) {
        if (MineNaviConfig.DEBUG)
            Logger.i(TAG, "[Real3dRoute] routeBase is " + routeBase);

        mRouteBasePtr = routeBase.getRouteBase();
    }

    // use NavInfo links
    public Real3dRoute(long[] linkIds, boolean[] linkDirs, int[] linkLengths, int[] linkShapePointNums, ArrayList<ArrayList<PointD>> pointSet,
                       String versionCode, boolean isOnline) {

        if (MineNaviConfig.DEBUG)
            Logger.i(TAG, "[Real3dRoute] use NavInfo links");

        // Arrays are stored by reference, so later changes made by the caller show through the
        // getters.
        mLinkIds = linkIds;
        mLinkDirs = linkDirs;
        mLinkLengths = linkLengths;
        mLinkShapePointNums = linkShapePointNums;
        mIsOnline = isOnline;

        // update total point number

        int tmpTotalPointNum = 0;
        // Example: linkShapePointNums {3, 2} gives 5, so both coordinate arrays get length 5.
        for (int i = 0; i < linkShapePointNums.length; i++) {
            tmpTotalPointNum += linkShapePointNums[i];
        }

        mTotalPointNum = tmpTotalPointNum;

        mPointSetX = new int[mTotalPointNum];
        mPointSetY = new int[mTotalPointNum];

        int index = 0;

        // Points are written in list order across all links, each converted to int x/y by
        // NdsPoint. With the {3, 2} example, link 0 fills indexes 0 to 2 and link 1 fills 3 to 4.
        // More points than mTotalPointNum throws ArrayIndexOutOfBoundsException, and fewer leaves
        // trailing zeros.
        for (int i = 0; i < pointSet.size(); i++) {
            for (int j = 0; j < pointSet.get(i).size(); j++) {
                PointD point = pointSet.get(i).get(j);
                NdsPoint p2 = new NdsPoint(point);
                mPointSetX[index] = p2.x;
                mPointSetY[index] = p2.y;
                index++;
            }
        }

    }

    /**
     * Returns 0 for routes built from link arrays.
     */
    public long getRouteBase() {
        return mRouteBasePtr;
    }

    public int getTotalPointNum() {
        return mTotalPointNum;
    }

    public long[] getLinkIds() {
        return mLinkIds;
    }

    public boolean[] getLinkDirs() {
        return mLinkDirs;
    }

    public int[] getLinkLengths() {
        return mLinkLengths;
    }

    public int[] getLinkShapePointNums() {
        return mLinkShapePointNums;
    }

    public int[] getPointX() {
        return mPointSetX;
    }

    public int[] getPointY() {
        return mPointSetY;
    }

    public String getVersionCode() {
        return mVersionCode;
    }

    public boolean getIsOnline() {
        return mIsOnline;
    }

    @Override
    public String toString() {
        return "Real3dRoute [mRouteBasePtr=" + mRouteBasePtr + ", mTotalPointNum=" + mTotalPointNum + ", mLinkIds=" + Arrays.toString(mLinkIds)
                + ", mLinkDirs=" + Arrays.toString(mLinkDirs) + ", mLinkLengths=" + Arrays.toString(mLinkLengths) + ", mLinkShapePointNums="
                + Arrays.toString(mLinkShapePointNums) + ", mPointSetX=" + Arrays.toString(mPointSetX) + ", mPointSetY=" + Arrays.toString(mPointSetY)
                + ", mVersionCode=" + mVersionCode + "]";
    }

}
