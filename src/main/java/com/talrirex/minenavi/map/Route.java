/*
 * Draws a navigation route, built from the native handle of a RouteBase, as a map overlay. Each
 * public setter checks for a nonzero handle first and then calls native code under
 * NativeEnv.SyncObject. When the handle is zero, it returns false or does nothing. Every route
 * made from a RouteBase is recorded through a weak reference in a static registry, so releaseAll
 * can release all routes still reachable in one pass.
 */
package com.talrirex.minenavi.map;

import android.util.Log;

import com.talrirex.minenavi.mapdal.DataUpdateObjectsManager;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.Range;
import com.talrirex.minenavi.navi.RouteBase;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * 路线绘制对象。
 *
 * @see RouteOptions
 **/
public class Route extends Overlay {
    private static final String TAG = "[Route]";

    /**
     * 路线绘制颜色类型.
     *
     */
    public static class RouteColorType {
        /**
         * 路线绘制颜色类型.不使用该类型绘制路线
         */
        public static final int none = 0x00;
        /**
         * 路线绘制颜色类型 去往地图匹配路线。
         */
        public static final int enrouteTi = 0x01;
        /**
         * 路线绘制颜色类型 去往HAD生成路线。
         */
        public static final int enrouteHad = 0x02;
        /**
         * 最大枚举值
         */
        public static final int max = 0x03;
    }

    /**
     * Kept for getRouteBase and toString. The private handle constructor leaves it null.
     */
    private RouteBase mRouteBase;

    /**
     * Weak references let this static registry track routes without keeping them from being
     * garbage collected. Entries are only removed by releaseAll.
     */
    private static ArrayList<WeakReference<Route>> mNeedReleasedRouteOverlays = new ArrayList<>();

    /**
     * 根据RouteBase对象生成绘制路线.
     * 每一个RouteBase对象，可以生成多个路线绘制对象。
     *
     * @param routeBase 路线对象.
     */
    public Route(RouteBase routeBase) {
        // Passing a null routeBase throws before the native object is created.
        super(nativeCreate(routeBase.getRouteBase()));

        mRouteBase = routeBase;
        mCreated = true;
        // Registers this route so releaseAll can reach it later.
        mNeedReleasedRouteOverlays.add(new WeakReference<>(this));

        if (MineNaviConfig.DEBUG)
            DataUpdateObjectsManager.lockForReading(this, "handle is " + mHandle + ", routeBase is " + routeBase);
    }

    public static void releaseAll() {
        // Routes that have already been collected are skipped. After the pass, the whole registry
        // is emptied, so a second call does nothing.
        for (WeakReference<Route> route : mNeedReleasedRouteOverlays) {
            if (route != null && route.get() != null)
                route.get().release();
        }

        mNeedReleasedRouteOverlays.clear();
    }

    private static native long nativeCreate(long routeBase);

    /**
     * 设置路线颜色
     *
     * @param routeColorType 路线颜色类型
     * @return 是否操作成功
     * @see RouteColorType
     */
    public boolean setColorType(int routeColorType) {
        // A zero handle means the native object is gone. The method then returns false without
        // calling native code.
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG)
                Logger.i(Log.VERBOSE, TAG, "[setColorType] -> routeColorType = " + routeColorType);

            boolean retValue;
            synchronized (NativeEnv.SyncObject) {
                retValue = nativeSetColorType(mHandle, routeColorType);
            }
            return retValue;
        }

        if (MineNaviConfig.DEBUG)
            Logger.e(TAG, "[setColorType] -> Native object is NULL!");

        return false;
    }

    private static native boolean nativeSetColorType(long handle, int routeColorType);

    /**
     * Wraps an existing handle. It sets no RouteBase and adds nothing to the release registry.
     */
    private Route(long handle) {
        super(handle);
    }

    /**
     * 设置路线绘制主题加载对象
     *
     * @param styleLoader 路线绘制主题加载对象
     */
    public void setStyleLoader(RouteOverlayStyleLoader styleLoader) {
        // Both native handles must be nonzero, and styleLoader itself must not be null. Otherwise
        // the call returns without changing anything.
        if (styleLoader.getHandle() == 0 || mHandle == 0) {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[setStyleLoader] -> Route or StyleLoader is NULL!");

            return;
        }

        if (MineNaviConfig.DEBUG)
            Logger.i(Log.VERBOSE, TAG, "[setStyleLoader] " + mHandle);

        synchronized (NativeEnv.SyncObject) {
            nativeSetStyleLoader(mHandle, styleLoader.getHandle());
        }
    }

    private static native void nativeSetStyleLoader(long handle, long styleLoaderHandle);

    /**
     * 选择主题
     *
     * @param styleClass 要选择的主题类型
     * @return 是否操作成功
     */
    public boolean selectStyleClass(String styleClass) {
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG)
                Logger.i(Log.VERBOSE, TAG, "[selectStyleClass] -> styleClass = " + styleClass);

            boolean retValue;
            synchronized (NativeEnv.SyncObject) {
                retValue = nativeSelectStyleClass(mHandle, styleClass);
            }
            return retValue;
        }

        if (MineNaviConfig.DEBUG)
            Logger.e(TAG, "[selectStyleClass] -> Native object is NULL!");

        return false;
    }

    private static native boolean nativeSelectStyleClass(long handle, String styleClass);

    /**
     * 设置绘制限制范围
     */
    public void setRestrictionRanges(Range[] ranges) {
        // The ranges are split into parallel arrays. For example, [(0,10),(20,30)] gives lower
        // [0,20] and upper [10,30]. A null array or a null element throws.
        if (mHandle != 0) {
            int[] lower = new int[ranges.length];
            int[] upper = new int[ranges.length];

            for (int i = 0; i < ranges.length; i++) {
                lower[i] = ranges[i].lower;
                upper[i] = ranges[i].upper;
            }

            synchronized (NativeEnv.SyncObject) {
                nativeSetRestrictionRanges(mHandle, lower, upper);
            }
        } else {
            if (MineNaviConfig.DEBUG)
                Logger.e(TAG, "[setRestrictionRanges] -> Native object is NULL!");
        }
    }

    private static native void nativeSetRestrictionRanges(long handle, int[] lower, int[] upper);

    /**
     * 获取路线信息.
     */
    public RouteBase getRouteBase() {
        // Returns the RouteBase given at construction.
        return mRouteBase;
    }

    @Override
    public String toString() {
        return super.toString() + "(route is " + mRouteBase + ")";
    }

}
