/*
 * Owns one native route point collector per instance. The constructor allocates it with an inner
 * handler, and the setters push fetch range and smoothing settings to it. When native code reports
 * new point data, the inner handler forwards it to every registered EventHandler. The native
 * object is freed only from finalize(), so its lifetime follows garbage collection of the Java
 * object, and a zero handle turns each setter into a debug-only warning.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * @class RoutePointCollector
 *
 * @brief 路径点收集器
 */
public class RoutePointCollector {

    // 日志tag
    private static final String TAG = "[RoutePointCollector]";

    // 路径点收集器句柄
    private long mRoutePointCollector = 0;

    // 事件句柄集合
    private CopyOnWriteArrayList<EventHandler> mEventHandlers = null;

    /**
     * @interface EventHandler
     * @brief 事件处理程序
     */
    public interface EventHandler {
        /**
         * Called with the collected point data, and each registered handler receives the same
         * RoutePointCollectorInfo object.
         */
        void onDataUpdated(RoutePointCollectorInfo collectorInfo);
    }

    // 待传递给native的listener。
    private EventHandler mInnerEventHandler = new EventHandler() {
        // Passed to native code in init(), this fans each update out to the handlers registered
        // through addEventHandler.
        @Override
        public void onDataUpdated(RoutePointCollectorInfo collectorInfo) {
            // mEventHandlers is a copy-on-write list. Adding or removing a handler while this
            // loop runs on another thread does not affect the iteration in progress.
            for(EventHandler listener : mEventHandlers){
                listener.onDataUpdated(collectorInfo);
            }
        }
    };

    /**
     * @fn 构造函数
     */
    public RoutePointCollector() {
        // The handler list must exist before init(), because the inner handler given to native
        // code iterates it and would fail on null if an update arrived during or right after
        // allocation.
        mEventHandlers = new CopyOnWriteArrayList<>();
        init();
    }

    /**
     * @fn 初始化
     */
    private void init() {
        // If nativeAlloc returns 0, the handle stays zero and every setter below only logs a
        // warning in debug builds.
        mRoutePointCollector = nativeAlloc(mInnerEventHandler);
    }

    /**
     * @fn 增加事件的监听.
     */
    public void addEventHandler(EventHandler handler) {
        // Duplicates are kept, so a handler added twice is called twice per update.
        mEventHandlers.add(handler);
    }

    /**
     * @fn 移除事件的监听.
     */
    public void removeEventHandler(EventHandler handler) {
        // Removes only the first matching entry, and removing a handler that was never registered
        // does nothing.
        mEventHandlers.remove(handler);
    }

    /**
     * @fn 释放资源
     */
    private void cleanup() {
        // The handle is not reset after freeing, so a second call would free it again. cleanup is
        // called only from finalize.
        if (mRoutePointCollector != 0) {
            nativeFree(mRoutePointCollector);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[cleanup] -> RoutePointCollector Native Object is NULL!");
            }
        }
    }

    @Override
    protected void finalize() throws Throwable {
        // Native memory is released before the superclass finalizer runs.
        cleanup();
        super.finalize();
    }

    /**
     * @fn 设置获取点前向距离fd
     * @brief 局部范围内路径点收集，一共收集范围：前向范围为fd, 后向范围为db.
     */
    public void setFetchDistanceForward(float fd) {
        // The value is forwarded as it is, with no range or sign check in Java.
        if (mRoutePointCollector != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[setFetchDistanceForward] fetchDistanceForward = " + fd);
            }
            nativeSetFetchDistanceForward(mRoutePointCollector, fd);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[setFetchDistanceForward] -> RoutePointCollector Native Object is NULL!");
            }
        }
    }

    /**
     * @fn 设置获取点后向距离db
     * @brief 局部范围内路径点收集，一共收集范围：前向范围为fd, 后向范围为db.
     */
    public void setFetchDistanceBackward(float db) {
        // As with the forward distance, the value is not validated here.
        if (mRoutePointCollector != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[setFetchDistanceBackward] fetchDistanceBackward = " + db);
            }
            nativeSetFetchDistanceBackward(mRoutePointCollector, db);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[setFetchDistanceBackward] -> RoutePointCollector Native Object is NULL!");
            }
        }
    }

    /**
     * @fn 开启或关闭平滑
     */
    public void enableSmoothing(boolean enabled) {
        if (mRoutePointCollector != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[enableSmoothing] enable = " + enabled);
            }
            // The smoothing state is kept only on the native side, and this class has no getter
            // for it.
            nativeEnableSmoothing(mRoutePointCollector, enabled);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[enableSmoothing] -> RoutePointCollector Native Object is NULL!");
            }
        }
    }

    /**
     * @fn 设置平滑步长, intervalInMeter 平滑步长
     */
    public void setSmoothInterval(float intervalInMeter) {
        if (mRoutePointCollector != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[setSmoothInterval] intervalInMeter = " + intervalInMeter);
            }
            // The step is passed through unchecked, so zero or negative values reach native code
            // as given.
            nativeSetSmoothInterval(mRoutePointCollector, intervalInMeter);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[setSmoothInterval] -> RoutePointCollector Native Object is NULL!");
            }
        }
    }

    /**
     * @fn 设置路口平滑强度
     */
    public void setJunctionSmoothIntensity(float intensity) {
        if (mRoutePointCollector != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(TAG, "[setJunctionSmoothIntensity] intervalInMeter = " + intensity);
            }
            // The intensity is also forwarded unchecked.
            nativeSetJunctionSmoothIntensity(mRoutePointCollector, intensity);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[setJunctionSmoothIntensity] -> RoutePointCollector Native Object is NULL!");
            }
        }
    }

    /**
     * @Fn 创建路径点收集器，得到native对象
     */
    private static native long nativeAlloc(EventHandler eventHandler);

    /**
     * @Fn 释放路径点收集器native对象
     */
    private static native void nativeFree(long handle);

    /**
     * @Fn 设置获取点前向距离fd
     * @brief 局部范围内路径点收集，一共收集范围：前向范围为fd, 后向范围为db.
     */
    private static native void nativeSetFetchDistanceForward(long handle, float fd);

    /**
     * @Fn 设置获取点后向距离db
     * @brief 局部范围内路径点收集，一共收集范围：前向范围为fd, 后向范围为db.
     */
    private static native void nativeSetFetchDistanceBackward(long handle, float db);

    /**
     * @fn 开启或关闭平滑
     */
    private static native void nativeEnableSmoothing(long handle, boolean enabled);

    /**
     * @fn 设置平滑步长, intervalInMeter 平滑步长
     */
    private static native void nativeSetSmoothInterval(long handle, float intervalInMeter);

    /**
     * @fn 设置路口平滑强度
     */
    private static native void nativeSetJunctionSmoothIntensity(long handle, float intensity);
}
