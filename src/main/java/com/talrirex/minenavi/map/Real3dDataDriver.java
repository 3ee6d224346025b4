/*
 * Forwards navigation and positioning events for the Real3d module to native code, as a singleton.
 * init is protected and runs nativeInit once, reached from Real3d.init, and every public method
 * returns early with a log message until that has happened. Routes arrive either as a Real3dRoute
 * unpacked into arrays or as a RouteBase whose native pointer is passed on and kept. tiUpdated
 * uses that kept pointer to forward ti updates only for that route, and routeRemoved forgets it.
 * Car positions are sent as NDS coordinates, converted from PointD when needed.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NdsPoint;
import com.talrirex.minenavi.mapdal.PointD;
import com.talrirex.minenavi.navi.Real3dRoute;
import com.talrirex.minenavi.navi.RouteBase;

public class Real3dDataDriver {
    private static final String TAG = "[Real3dDataDriver]";

    private static class SingletonHolder {

        /**
         * Created when the holder class is first loaded, which happens on the first getInstance
         * call.
         */
        public static Real3dDataDriver instance = new Real3dDataDriver();
    }

    /**
     * Native pointer of the route last passed to newRouteTakenWithBase; it is 0 before that and
     * after routeRemoved, and newRouteTakenWithNaviInfo does not change it.
     */
    private long mRouteBase = 0;
    /**
     * Set once by init and never reset in this class, so it stays true after Real3d.cleanup.
     */
    private boolean mIsInited = false;

    private Real3dDataDriver() {

    }
    /**
     * Returns the single shared instance, the same one Real3d.init initializes.
     */
    public static Real3dDataDriver getInstance() {
        return SingletonHolder.instance;
    }
    /**
     * 初始化 Real3dDataDriver
     */
    protected void init() {
        // The flag makes nativeInit run at most once for this instance, however often Real3d.init
        // reaches it.
        if (!mIsInited) {
            nativeInit();
            mIsInited = true;
        }
        else {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[init] Real3dDataDriver has Inited");
            }
        }
    }
    /**
     * newRouteTakenWithNaviInfo() 到来实景新路线
     * @param route Real3d实景路径
     */
    public void newRouteTakenWithNaviInfo(Real3dRoute route) {
        // Without init the route is dropped, not queued, so a route taken before init has to be
        // sent again afterwards.
        if (!mIsInited) {
            Logger.w(TAG, "[newRouteTakenWithNaviInfo] UNINITAILIZED");
            return;
        }

        if (MineNaviConfig.DEBUG) {
            Logger.i(TAG, "[newRouteTakenWithNaviInfo]");
        }
        // Each route field is read through its getter and passed as its own argument; a null route
        // throws NullPointerException here, after the init check.
        nativeNewRouteTakenWithNaviData(route.getTotalPointNum(),
                route.getLinkIds(),
                route.getLinkDirs(),
                route.getLinkLengths(),
                route.getLinkShapePointNums(),
                route.getPointX(),
                route.getPointY(),
                route.getVersionCode(),
                route.getIsOnline());
    }

    /**
     * newRouteTakenWithBase() 到来实景新路线
     * @param routeBase 路径基类
     */
    public void newRouteTakenWithBase(RouteBase routeBase) {
        if (!mIsInited) {
            Logger.d(TAG, "[newRouteTakenWithBase] UNINITAILIZED");
            return;
        }

        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[newRouteTakenWithBase] routeBase:" + routeBase);
        }

        // Stored before the native call so tiUpdated can compare incoming routes against it.
        mRouteBase = routeBase.getRouteBase();
        nativeNewRouteTakenWithBase(routeBase.getRouteBase());
    }

    /**
     * naviBegan() 导航开始时调用
     */
    public void naviBegan() {
        if (!mIsInited) {
            Logger.d(TAG, "[naviBegan] UNINITAILIZED");
            return;
        }

        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[naviBegan]");
        }
        nativeNaviBegan();
    }

    /**
     * naviEnded() 导航结束时调用
     */
    public void naviEnded() {
        if (!mIsInited) {
            Logger.d(TAG, "[naviEnded] UNINITAILIZED");
            return;
        }

        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[naviEnded]");
        }
        nativeNaviEnded();
    }

    /**
     * routeRemoved() 删除路线时调用
     */
    public void routeRemoved() {
        if (!mIsInited) {
            Logger.d(TAG, "[routeRemoved] UNINITAILIZED");
            return;
        }

        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[routeRemoved]");
        }
        // Cleared so tiUpdated stops forwarding updates for the removed route.
        mRouteBase = 0;
        nativeRouteRemoved();
    }

    /**
     * simNaviPaused() 暂停模拟导航时调用
     */
    public void simNaviPaused() {
        if (!mIsInited) {
            Logger.d(TAG, "[simNaviPaused] UNINITAILIZED");
            return;
        }

        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[simNaviPaused]");
        }
        nativeSimNaviPaused();
    }
    /**
     * simNaviReset() 重置模拟导航时调用
     */
    public void simNaviReset() {
        if (!mIsInited) {
            Logger.d(TAG, "[simNaviReset] UNINITAILIZED");
            return;
        }

        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[simNaviReset]");
        }
        nativeSimNaviReset();
    }
    /**
     * rerouteWillBegin() 开始偏航重算时调用
     */
    public void rerouteWillBegin() {
        if (!mIsInited) {
            Logger.d(TAG, "[rerouteWillBegin] UNINITAILIZED");
            return;
        }

        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[rerouteWillBegin]");
        }
        nativeRerouteWillBegin();
    }
    /**
     * tiUpdated() 到来tiInfo信息时调用
     */
    public void tiUpdated(RouteBase routeBase) {
        if (!mIsInited) {
            Logger.d(TAG, "[tiUpdated] UNINITAILIZED");
            return;
        }

        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[tiUpdated]");
        }

        // nativeTiUpdated takes no route argument, so this comparison is what limits updates to
        // the stored route. After newRouteTakenWithBase(a) with pointer p, tiUpdated(b) whose
        // pointer q differs from p is ignored, while tiUpdated(a) is forwarded.
        if (mRouteBase == routeBase.getRouteBase()) {
            nativeTiUpdated();
        }
    }
    /**
     * carPositionChanged() 位置更新时调用
     * 此函数使用NDS坐标系
     * @param point 车辆位置
     * @param speed 车辆速度
     * @param heading 车辆朝向
     */

    public void carPositionChanged(NdsPoint point, float speed, int heading) {
        // Positions sent before init are dropped, and none are kept for later.
        if (!mIsInited) {
            Logger.d(TAG, "[carPositionChanged] UNINITAILIZED");
            return;
        }

        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[carPositionChanged]");
        }
        // NDS coordinates pass straight through without conversion.
        nativeCarPositionChanged(point.x, point.y, speed, heading);
    }

    /**
     * carPositionChanged() 位置更新时调用
     * 此函数使用地理坐标系，内部转换为NDS坐标
     * @param point 车辆位置
     * @param speed 车辆速度
     * @param heading 车辆朝向
     */
    public void carPositionChanged(PointD point, float speed, int heading) {
        if (!mIsInited) {
            Logger.d(TAG, "[carPositionChanged] UNINITAILIZED");
            return;
        }

        if (MineNaviConfig.DEBUG) {
            Logger.i(2, TAG, "[carPositionChanged]");
        }

        // Converts the PointD through the NdsPoint constructor, then makes the same native call as
        // the NdsPoint overload.
        NdsPoint ndsPoint = new NdsPoint(point);
        nativeCarPositionChanged(ndsPoint.x, ndsPoint.y, speed, heading);
    }

    /************************************************************************/
    /*** JNI methods */
    /***********************************************************************/

    /**
     * Real3dDataDriver 的 nativeInit 接口
     */
    private static native void nativeInit();

    /**
     * newRouteTakenWithNaviInfo 的 JNI 接口
     */
    private static native void nativeNewRouteTakenWithNaviData(int totalPointNumber,
                                                   long[]linkIds,
                                                   boolean[] linkDirs,
                                                   int[] linkLengths,
                                                   int[] linkShapePointNums,
                                                   int[] pointX,
                                                   int[] pointY,
                                                   String versionCode,
                                                   boolean isOnline);

    /**
     * newRouteTakenWithBase() 的 JNI 接口
     */
    private static native void nativeNewRouteTakenWithBase(long routeBasePointer);


    /**
     * naviBegan() 的 JNI 接口
     */
    private static native void nativeNaviBegan();

    /**
     * naviEnded() 的 JNI 接口
     */
    private static native void nativeNaviEnded();

    /**
     * routeRemoved() 的 JNI 接口
     */
    private static native void nativeRouteRemoved();
    /**
     * simNaviPaused() 的 JNI 接口
     */
    private static native void nativeSimNaviPaused();
    /**
     * simNaviReset() 的 JNI 接口
     */
    private static native void nativeSimNaviReset();
    /**
     * rerouteWillBegin() 的 JNI 接口
     */
    private static native void nativeRerouteWillBegin();
    /**
     * tiUpdated() 的 JNI 接口
     */
    private static native void nativeTiUpdated();

    /**
     * carPositionChanged() 的 JNI 接口
     */
    private static native void nativeCarPositionChanged(int indexX, int indexY, float speed, int heading);

}
