/*
 * Wraps the native navigation engine in one process-wide session object that handles route
 * calculation, real and simulated guidance, GPS input and GPS replay, sound and TTS settings. init
 * must run after NativeEnv is ready. It sets up the GPS tracker, world data and one event handler,
 * then gives native code an inner listener and a NaviDataHolder. Engine events come back through
 * mInnerEventListener, which passes them to every registered EventHandler and swaps in holder data
 * for tracking events. The default handler turns event codes into MineNaviListener callbacks. Most
 * methods only log (in debug builds) while uninitialized, and cleanup undoes the init steps.
 */
package com.talrirex.minenavi.navi;

import android.content.Context;
import android.graphics.Point;
import android.location.GpsSatellite;
import android.location.Location;
import android.location.LocationManager;

import com.talrirex.minenavi.mapdal.BaseUrl;
import com.talrirex.minenavi.mapdal.GpsTracker;
import com.talrirex.minenavi.mapdal.InitializationException;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.PoiFavorite;
import com.talrirex.minenavi.mapdal.TTSManager;
import com.talrirex.minenavi.mapdal.TTSRoleDescription;
import com.talrirex.minenavi.mapdal.WorldManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class NaviSession {
    /**
     * Log prefix built from the class name, giving "[NaviSession]", so every message from this
     * class can be filtered by one tag.
     */
    private static final String TAG = "[" + NaviSession.class.getSimpleName() + "]";

    /**
     * Static, so it is shared by the singleton and the static getVehicleRestrictions. init sets it
     * only on the first call (or the first after cleanup), and cleanup clears it before tearing
     * anything down. Nearly every public method checks it and, when false, skips native code and
     * returns a fixed fallback such as null, false or 0.
     */
    private static boolean mInited;

    /**
     * 存储导航过程中最新的导航数据。tracking 和 smoothTracking 事件会把这里的数据传给各个 EventHandler
     */
    private NaviDataHolder mNaviDataHolder;

    /**
     * Returns null until the first init creates the holder. cleanup does not reset the field, so
     * after cleanup this still returns the holder from the last init.
     */
    public NaviDataHolder getNaviDataHolder() {
        return mNaviDataHolder;
    }

    /**
     * Created by init whatever the debug GPS setting is, then stopped and set to null by cleanup.
     * Every GPSDebugger* method checks for null and then returns false or 0, or does nothing.
     */
    private static GpsDebugger mGpsDebugger;
    private static TTSManager mTTSManager;

    public VehicleInfo mVehicleInfo;

    /**
     * Receives raw engine events. event is one of the Event codes, and obj is a payload whose type
     * depends on that code. Implementations are kept in mEventHandlers and called in the order
     * they were registered.
     */
    protected interface EventHandler {
        void onNaviSessionEvent(int event, Object obj);
    }

    // 为Android层增添的回调
    public interface NaviSessionDelegate {
        /**
         * 用来在Android端获取mapscale
         */
        public float onGetMapScale();

        /**
         * Called through the delegate object that setDelegate hands to the native layer, next to
         * onGetMapScale.
         */
        public float onGetMapDpiFactor();
    }

    /**
     * Lazy holder idiom: the JVM runs this class's initializer on the first getInstance call and
     * only once, so exactly one NaviSession is built, even when several threads make that first
     * call at the same time.
     */
    private static class SingletonHolder {
        public final static NaviSession instance = new NaviSession();
    }

    /**
     * Private so that getInstance is the only way to get a session.
     */
    private NaviSession() {
    }

    public static NaviSession getInstance() {
        return SingletonHolder.instance;
    }

    // 封装 c++层回调的参数
    private EventHandler mInnerEventListener = new EventHandler() {
        // Passed to nativeInit as the engine's callback. It forwards each event to every handler
        // in mEventHandlers. The copy-on-write list's iterator walks a snapshot, so a handler that
        // adds or removes handlers while this runs changes the receivers of the next event, not
        // this one. If the list is empty, nothing happens.
        @Override
        public void onNaviSessionEvent(int event, Object obj) {
            Iterator<EventHandler> it = mEventHandlers.iterator();
            while (it.hasNext()) {
                EventHandler handler = it.next();

                // tracking 和 smoothTracking 事件改用 NaviDataHolder 中的数据
                if (event == Event.tracking) {
                    obj = mNaviDataHolder.naviSessionData;
                } else if (event == Event.smoothTracking) {
                    obj = mNaviDataHolder.smoothNaviData;
                }
                handler.onNaviSessionEvent(event, obj);
            }
        }
    };

    /**
     * Copy-on-write so that dispatch and add/remove can overlap without
     * ConcurrentModificationException. init adds exactly one entry on its first run,
     * addEventHandler can add more, and cleanup empties the list.
     */
    private CopyOnWriteArrayList<EventHandler> mEventHandlers = new CopyOnWriteArrayList<EventHandler>();

    /**
     * Plain ArrayList, read only by naviEventHandler, which copies it before every dispatch. It is
     * not cleared by cleanup, so listeners remain registered across cleanup and a later init.
     */
    public List<MineNaviListener> mineNaviListenerList = new ArrayList<MineNaviListener>();

    /**
     * Stays 0 until startNavi records 1 for real guidance or 2 for simulation. stopNavi reads it
     * to choose between pauseNavi and endSimulation. With 0 it does neither.
     */
    public int mNaviType = 0;

    // 未传入EventHandler时使用，把导航事件分发给所有MineNaviListener
    private EventHandler naviEventHandler = new EventHandler() {
        // Installed as the only EventHandler when init receives none. Each Event code with a case
        // maps to one MineNaviListener method, and obj is cast to the payload type of that code,
        // so a payload of another type throws ClassCastException. Codes with no case reach no
        // listener, including naviBegin, soundBegin, soundEnd, wayPointArrived, routeRemoved,
        // routeTmcUpdated and naviEnded.
        @Override
        public void onNaviSessionEvent(int event, Object obj) {
            if (mineNaviListenerList != null && mineNaviListenerList.size() > 0) {
                List<MineNaviListener> listeners = new ArrayList<MineNaviListener>(mineNaviListenerList);
                int size = listeners.size();
                // The list is copied before the loop, so listeners added or removed during
                // dispatch do not change which listeners are called for this event.
                for (int i = 0; i < size; i++) {
                    MineNaviListener listener = listeners.get(i);
                    // addMineNaviListener does not reject null, so null entries can be in the
                    // copy. They are skipped here so that one null does not stop the remaining
                    // listeners from being called.
                    if (listener == null) {
                        continue;
                    }
                    switch (event) {
                        case Event.routeStarted:
                            listener.onRouteStarted();
                            break;
                        case Event.rerouteStarted:
                            listener.onRerouteStarted();
                            break;
                        case Event.routeComplete:
                            listener.onCalculateRouteSuccess((RouteCollection) obj);
                            break;
                        case Event.rerouteComplete:
                            listener.onRerouteComplete((RouteBase) obj);
                            break;
                        case Event.routeFailed:
                            listener.onCalculateRouteFailed((RouterErrorInfo) obj);
                            break;
                        case Event.rerouteFailed:
                            listener.onRerouteFailed((RouterErrorInfo) obj);
                            break;
                        case Event.destArrived:
                            listener.onArriveDestination();
                            break;
                        // By the time this runs, mInnerEventListener has already replaced obj with
                        // the holder's naviSessionData, so listeners receive that shared object.
                        case Event.tracking:
                            listener.onTracking((NaviSessionData) obj);
                            break;
                        case Event.routing:
                            listener.onRouting();
                            break;
                        case Event.routeCancelled:
                            listener.onRouteCancelled();
                            break;
                        case Event.rerouteCancelled:
                            listener.onRerouteCancelled();
                            break;
                        case Event.newRouteTaken:
                            listener.onNewRouteTaken();
                            break;
                        case Event.needsReroute:
                            listener.onNeedsReroute();
                            break;
                        case Event.simNaviBegin:
                            listener.onSimNaviBegin();
                            break;
                        // simNaviEnd is delivered as onEndEmulatorNavi, whose name differs from
                        // the event's name.
                        case Event.simNaviEnd:
                            listener.onEndEmulatorNavi();
                            break;
                        case Event.newArrow:
                            listener.onNewArrow((ArrowInfo) obj);
                            break;
                        case Event.deleteArrow:
                            listener.onDeleteArrow();
                            break;
                        case Event.smoothTracking:
                            listener.onSmoothTracking((SmoothNaviData) obj);
                            break;
                        // Unmatched codes end here silently, for example 20 (naviBegin) or 56
                        // (naviEnded). Only a custom EventHandler passed to init or
                        // addEventHandler can observe them.
                        default:
                            break;
                    }
                }
            }
        }
    };

    /**
     * 初始化 这里已经做了防止重复初始化
     *
     * @throws Exception
     */
    public void init(Context context, NaviSessionParams params) throws Exception {
        // Passes a null handler, so the built-in naviEventHandler becomes the dispatcher and
        // events arrive as MineNaviListener callbacks.
        init(context, null, params);
    }

    /**
     * 初始化 这里已经做了防止重复初始化
     *
     * @throws Exception
     */
    public void init(Context context, EventHandler evHandler, NaviSessionParams params) throws Exception {
        // Assigned before any check. It is therefore updated even when the next line throws, and
        // also on repeated init calls that skip setup.
        museMineNaviGPS = params.useMineNaviGPS;

        // Precondition: NativeEnv must already be initialized. Otherwise InitializationException
        // is thrown and none of the setup below runs.
        if (!NativeEnv.isInited()) {
            throw new InitializationException("NativeEnv is not initialized, so that NaviSession cann't be initialized!");
        }

        // Setup runs only once per init/cleanup cycle. A second init while initialized skips to
        // the URL setters and, in debug builds, logs an error. It does not re-register a handler
        // or rebuild the holder.
        if (!mInited) {
            NativeEnv.enforceMainThread();

            // Always created, so GPSIsInDebugMode reports true for the whole initialized period,
            // independent of params.debugGPSMode.
            mGpsDebugger = new GpsDebugger();
            // The tracker gets the platform LocationManager from the context, together with the
            // extra-GPS flag and the debug GPS mode. Those flag values reach the tracker only
            // here.
            GpsTracker.getInstance().init(
                    (LocationManager) context.getSystemService(Context.LOCATION_SERVICE), museMineNaviGPS, params.debugGPSMode);

            // World data is initialized only if nobody else has done it yet. cleanup later calls
            // WorldManager.cleanup whenever it reports itself initialized.
            if (!WorldManager.getInstance().isInited()) {
                WorldManager.getInstance().init();
            }

            // Exactly one handler is registered at this point: the caller's, or naviEventHandler
            // when none was given, never both. Later ones can be added with addEventHandler.
            if (evHandler != null)
                mEventHandlers.add(evHandler);
            else
                mEventHandlers.add(naviEventHandler);

            // The flag becomes true before nativeInit. The holder is created first because
            // nativeInit receives the same instance that mInnerEventListener reads for tracking
            // and smoothTracking payloads.
            mInited = true;
            mNaviDataHolder = new NaviDataHolder();
            nativeInit(mInnerEventListener, mNaviDataHolder,
                    params.autoReroute, params.autoRemoveRoute,
                    params.voiceFeedback, params.debugGPSMode, params.enableEtaLog);
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "Has been initialized somewhere!");
        }
        // Runs on every init call, including repeated ones. Both setters pass the URL to native
        // code only when mInited is true, which holds after a successful first init.
        setRouteUrlBase(BaseUrl.RouteingUrl);
        setEnrouteTiUrlBase(BaseUrl.RouteTmcUrl);
    }

    /**
     * 释放导航模块native层资源，必须在主线程调用
     */
    public void cleanup() {
        // Clearing the flag first means that any method called later, including during the
        // teardown below, takes its uninitialized path.
        if (mInited) {
            NativeEnv.enforceMainThread();
            mInited = false;

            // GPS replay is stopped and dropped before the native engine is cleaned up.
            // GPSIsInDebugMode then reports false until the next init.
            if (mGpsDebugger != null) {
                mGpsDebugger.stop();
                mGpsDebugger = null;
            }

            nativeCleanup();

            if (WorldManager.getInstance().isInited()) {
                WorldManager.getInstance().cleanup();
            }

            GpsTracker.getInstance().cleanup();
            // Removes every handler, including any added with addEventHandler, so a later init
            // starts with just the one it registers. mineNaviListenerList is left as it is.
            mEventHandlers.clear();
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[cleanup] -> Uninitialized!");
        }
    }

    /**
     * Reads the static flag. It does not enforce a thread and does not call native code.
     */
    public boolean isInited() {
        return mInited;
    }

    /**
     * 已废弃，仅输出日志
     */
    public void enableConditionalRestriction(boolean enable) {
        if (mInited) {
            Logger.d(4, TAG, "[enableConditionalRestriction] -> function is deprecated now.");
        }
    }

    /**
     * 设置数据偏好
     */
    public void setDataPreference(int dataPreference) {
        // Most methods below follow this pattern. When initialized, they call
        // NativeEnv.enforceMainThread, log in debug builds, then call the native counterpart. When
        // not initialized, they only log in debug builds and never throw.
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[setDataPreference] -> dataPreference = " + dataPreference);
            }
            nativeSetDataPreference(dataPreference);
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[setDataPreference] -> Uninitialized!");
        }
    }

    public int getDataPreference() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            int res = nativeGetDataPreference();
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getDataPreference] -> dataPreference = " + res);
            }
            return res;
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[getDataPreference] -> Uninitialized!");
        }
        // Fallback when uninitialized is the fixed value 2, not a value read from native code.
        return 2;
    }

    /**
     * plan must be non-null when initialized, since it is dereferenced. Its getRoutePlan() handle
     * and the RouteMethod code method go to nativeStartRoute. Debug builds log every destination,
     * from index 0 to getDestinationNum()-1.
     */
    protected void startRoute(RoutePlan plan, int method) {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[startRoute] method = " + method + ", startOrientation = " + plan.getOrigionOrientation());
                int destCount = plan.getDestinationNum();
                for (int i = 0; i < destCount; ++i) {
                    Logger.d(TAG, "[startRoute] destination " + i + ": " + plan.getDestination(i).toString());
                }
            }
            nativeStartRoute(plan.getRoutePlan(), method);
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[startRoute] -> Uninitialized!");
        }
    }

    /**
     * Accepts any value without checks. Adding the same listener twice makes it receive each event
     * twice, and removeMineNaviListener removes only the first occurrence.
     */
    public void addMineNaviListener(MineNaviListener listener) {
        mineNaviListenerList.add(listener);
    }

    /**
     * ArrayList.remove(Object) removes the first equal entry and does nothing if the listener is
     * not present.
     */
    public void removeMineNaviListener(MineNaviListener listener) {
        mineNaviListenerList.remove(listener);
    }

    /**
     * 计算驾车路线
     *
     * @param startPoint    起点
     * @param mWayPoints    途径点
     * @param endPoint      终点
     * @param mRoutePlan    设置路径参数
     * @param mRoutePlanNum 算路方法，见 RouteMethod
     */
    public void calculateDriveRoute(PoiFavorite startPoint, List<PoiFavorite> mWayPoints, PoiFavorite endPoint, RoutePlan mRoutePlan, int mRoutePlanNum) {
        // Writes start, end, each way point (in list order) and transport type 0 into the caller's
        // plan, then submits its handle with mRoutePlanNum as the RouteMethod code. A null or
        // empty mWayPoints adds no way points. The plan object is changed in place and kept by the
        // caller.
        if (mInited) {
            NativeEnv.enforceMainThread();

            // 设置起点和终点
            mRoutePlan.setStartPoint(startPoint);
            mRoutePlan.setEndPoint(endPoint);

            // 设置途径点
            if (mWayPoints != null && mWayPoints.size() > 0) {
                for (int i = 0; i < mWayPoints.size(); i++) {
                    mRoutePlan.addWayPoint(mWayPoints.get(i));
                }
            }
            // 设置交通方式：驾车
            mRoutePlan.setTransportationType(0);
            // 开始规划
            nativeStartRoute(mRoutePlan.getRoutePlan(), mRoutePlanNum);
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[startRoute] -> Uninitialized!");
        }
    }

    /**
     * Submits an existing plan's handle with an edit string through nativeStartRouteWithJson. The
     * plan is not changed here, and no RouteMethod code is passed.
     */
    public void calculateDriveRoute(RoutePlan sourcePlan, String editParams) {
        if (mInited) {
            NativeEnv.enforceMainThread();
            nativeStartRouteWithJson(sourcePlan.getRoutePlan(), editParams);
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[calculateDriveRoute] -> Uninitialized!");
        }
    }

    /**
     * 计算步行路径
     *
     * @param startPoint 起点
     * @param endPoint   终点
     */
    public void calculateWalkRoute(PoiFavorite startPoint, PoiFavorite endPoint) {
        // Builds a new RoutePlan on every call, with route preference 0 and transport type 1, and
        // always requests RouteMethod.multipleResult (2). The plan is local and is not returned.
        if (mInited) {
            NativeEnv.enforceMainThread();
            RoutePlan mRoutePlan = new RoutePlan();
            mRoutePlan.setStartPoint(startPoint);
            mRoutePlan.setEndPoint(endPoint);
            mRoutePlan.setRoutePreference(0);
            // 交通方式：步行
            mRoutePlan.setTransportationType(1);
            nativeStartRoute(mRoutePlan.getRoutePlan(), RouteMethod.multipleResult);
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[startRoute] -> Uninitialized!");
        }
    }

    public int getNaviType() {
        return mNaviType;
    }

    /**
     * 开始导航 1 真实导航 2 模拟导航
     */
    protected void startNavi(int navi_type) {
        // Acts only if getNaviPath returns a route. For example, startNavi(2) with a taken route
        // sets mNaviType to 2 and calls startSimulation. startNavi(1) sets 1 and calls resumeNavi.
        // Any other value, or no route, leaves mNaviType unchanged and does nothing.
        if (mInited) {
            if (getNaviPath() != null) {
                if (navi_type == 1) {
                    mNaviType = 1;
                    resumeNavi();
                } else if (navi_type == 2) {
                    mNaviType = 2;
                    startSimulation();
                }
            }
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[startRoute] -> Uninitialized!");
        }
    }

    /**
     * 结束导航
     */
    protected void stopNavi() {
        if (mInited) {
            // Undoes whatever startNavi last chose. mNaviType is not reset, so calling this again
            // repeats the same pause or end call.
            if (mNaviType == 1) {
                pauseNavi();
            } else if (mNaviType == 2) {
                endSimulation();
            }
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[startRoute] -> Uninitialized!");
        }
    }

    /**
     * Defaults to true, is overwritten by init from params, and can be changed by
     * setIsUseExtraGPSData only while initialized. GpsTracker receives the value only during init,
     * so later changes are visible only through getIsUseExtraGPSData.
     */
    private boolean museMineNaviGPS = true;

    public boolean getIsUseExtraGPSData() {
        return museMineNaviGPS;
    }

    /**
     * Ignored with a debug log before init, so a value set beforehand is replaced by
     * params.useMineNaviGPS on init.
     */
    public void setIsUseExtraGPSData(boolean museMineNaviGPS) {
        if (mInited) {
            this.museMineNaviGPS = museMineNaviGPS;
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[startRoute] -> Uninitialized!");
        }
    }

    /**
     * 播放语音
     *
     * @param tts   语音文本
     * @param bPlay 是否立即播放
     */
    public void playTTS(String tts, boolean bPlay) {
        // Does not check mInited. The text is queued to NaviSpeaker, and when bPlay is true,
        // forcePlay is called right after the enqueue.
        NaviSpeaker.enqueue(tts);
        if (bPlay) {
            NaviSpeaker.forcePlay();
        }
    }

    /**
     * 是否正在播放语音
     */
    public boolean isTtsPlaying() {
        return NaviSpeaker.isPlaying();
    }

    /**
     * 设置播报模式
     */
    public void setBroadcastMode(int broadcastModel) {
        // Passes the mode unchanged to NaviSpeaker.setGuidanceMode, without an initialization
        // check.
        NaviSpeaker.setGuidanceMode(broadcastModel);
    }

    public void setCarInfo(VehicleInfo carinfo) {
        mVehicleInfo = carinfo;
    }

    /**
     * 开启GPS
     */
    public void startGps() {
        // Same as enableGps(true), without the debug log.
        if (mInited) {
            NativeEnv.enforceMainThread();
            GpsTracker.getInstance().enableGps(true);
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[enableGps] -> Uninitialized!");
        }
    }

    /**
     * 关闭GPS
     */
    public void stopGps() {
        // Same as enableGps(false), without the debug log.
        if (mInited) {
            NativeEnv.enforceMainThread();
            GpsTracker.getInstance().enableGps(false);
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[enableGps] -> Uninitialized!");
        }
    }

    /**
     * @see NaviSession#removeRoute()
     */
    public void cancelRouting() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[cancelRouteing]");
            }
            // Cancels a calculation that is in progress. The javadoc points to removeRoute, which
            // drops a route that has already been taken.
            nativeCancelRouting();
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[cancelRouting] -> Uninitialized!");
        }
    }

    public RouteBase getNaviPath() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            // The native call yields a RouteBase wrapper. A handle of 0 from getRouteBase() means
            // there is no route, and the method then returns null rather than the empty wrapper.
            // startNavi relies on this null to decide whether to start.
            RouteBase routeBase = nativeGetRoute();
            if (routeBase.getRouteBase() != 0) {
                if (MineNaviConfig.DEBUG) {
                    Logger.d(4, TAG, "[getRoute]");
                }
                return routeBase;
            } else if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getRoute] -> routebase is null");
            }
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[getRoute] -> Uninitialized!");
        }
        return null;
    }

    public RoutePlan getPlan() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getPlan]");
            }
            // Returns whatever the native layer provides, with no validity check like the one in
            // getNaviPath.
            return nativeGetPlan();
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[getPlan] -> Uninitialized!");
        }
        return null;
    }

    /**
     * 确认选中的路线，交给导航管理使用
     */
    public void takeRoute(RouteBase route) {
        // route must be non-null. Its native handle is handed over while NativeEnv.SyncObject is
        // held. takeRouteQuietly, removeRoute, startSimulation, endSimulation, segment grabbing
        // and enableSound take the same lock, so these calls do not overlap with one another or
        // with other holders of that lock.
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[takeRoute] " + route);
            }
            synchronized (NativeEnv.SyncObject) {
                nativeTakeRoute(route.getRouteBase());
            }
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[takeRoute] -> Uninitialized!");
        }
    }

    /**
     * Same steps and lock as takeRoute, but calls the quiet native variant.
     */
    public void takeRouteQuietly(RouteBase route) {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[takeRouteQuietly] " + route);
            }
            synchronized (NativeEnv.SyncObject) {
                nativeTakeRouteQuietly(route.getRouteBase());
            }
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[takeRouteQuietly] -> Uninitialized!");
        }
    }

    /**
     * 移除当前正在进行导航的路径
     */
    public void removeRoute() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[removeRoute]");
            }
            // Held under SyncObject like takeRoute, so removal cannot interleave with a route
            // being taken.
            synchronized (NativeEnv.SyncObject) {
                nativeRemoveRoute();
            }
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[removeRoute] -> Uninitialized!");
        }
    }

    public boolean isRouting() {
        // Starts as false, so an uninitialized session reports that it is not routing.
        boolean isRouting = false;
        if (mInited) {
            NativeEnv.enforceMainThread();
            isRouting = nativeIsRouting();
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[isRouting] -> " + isRouting);
            }
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[isRouting] -> Uninitialized!");
        }
        return isRouting;
    }

    public int getStepCounter() {
        // 0 is returned when uninitialized and logged as the current step in that case.
        int step = 0;
        if (mInited) {
            NativeEnv.enforceMainThread();
            step = nativeGetStepCounter();
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getStepCounter] -> current step = " + step);
            }
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[getStepCounter] -> Uninitialized!");
        }
        return step;
    }

    public boolean canResumeNavigation() {
        boolean ret = false;
        if (mInited) {
            NativeEnv.enforceMainThread();
            // A handle of 0 is passed, the same value that canResumeNavigation(null) sends.
            ret = nativeCanResumeNavigation(0);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[canResumeNavigation] -> canResume = " + ret);
            }
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[canResumeNavigation] -> Uninitialized!");
        }
        return ret;
    }

    public boolean canResumeNavigation(RoutePlan _plan) {
        boolean ret = false;
        if (mInited) {
            NativeEnv.enforceMainThread();
            // A null plan is sent as handle 0, identical to the no-argument overload. Otherwise
            // the plan's native handle is checked.
            if (_plan == null) {
                ret = nativeCanResumeNavigation(0);
            } else {
                ret = nativeCanResumeNavigation(_plan.getRoutePlan());
            }
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[canResumeNavigation] -> canResume = " + ret);
            }
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[canResumeNavigation] -> Uninitialized!");
        }
        return ret;
    }

    /**
     * Native resume of navigation. canResumeNavigation tells whether this applies.
     */
    public void resumeNavigation() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[resumeNavigation]");
            }
            nativeResumeNavigation();
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[resumeNavigation] -> Uninitialized!");
        }
    }

    /**
     * 设置U型掉头模式，见 AvoidUTurnMode
     */
    public void setAvoidUTurnMode(int mode) {
        // mode is passed through without a range check. The expected values are the AvoidUTurnMode
        // constants 0, 1 and 2.
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[setAvoidUTurnMode] -> mode = " + mode);
            }
            nativeSetAvoidUTurnMode(mode);
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[setAvoidUTurnMode] -> Uninitialized!");
        }
    }

    public String getErrorStr() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            String errStr = nativeGetErrorStr();
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getErrorStr] -> errStr = " + errStr);
            }
            return errStr;
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[getErrorStr] -> Uninitialized!");
        }
        // null is also what callers get when the session is uninitialized, so null does not always
        // mean there was no error.
        return null;
    }

    public boolean isPositionFixed() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            boolean ret = nativeIsPositionFixed();
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[isPositionFixed] -> fixed = " + ret);
            }
            return ret;
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[isPositionFixed] -> Uninitialized!");
        }
        return false;
    }

    /**
     * Reads a fresh value from native on each call. Tracking events, by contrast, hand out the
     * NaviDataHolder's object.
     */
    public NaviSessionData getNaviData() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getNaviData]");
            }
            return nativeGetNaviData();
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[getNaviData] -> Uninitialized!");
        }
        return null;
    }

    public void startSimulation() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[startSimulation]");
            }
            // Held under SyncObject like endSimulation. pauseSimulation and resumeSimulation,
            // further below, are not wrapped in the lock.
            synchronized (NativeEnv.SyncObject) {
                nativeStartSimulation();
            }
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[startSimulation] -> Uninitialized!");
        }
    }

    public void endSimulation() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[endSimulation]");
            }
            synchronized (NativeEnv.SyncObject) {
                nativeEndSimulation();
            }
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[endSimulation] -> Uninitialized!");
        }
    }

    public boolean isInSimulation() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            boolean ret = nativeIsInSimulation();
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[isInSimulation]");
            }
            return ret;
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[isInSimulation] -> Uninitialized!");
        }
        return false;
    }

    /**
     * Unlike start and end, this native call is made without holding NativeEnv.SyncObject.
     */
    public void pauseSimulation() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[pauseSimulation]");
            }
            nativePauseSimulation();
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[pauseSimulation] -> Uninitialized!");
        }
    }

    public void resumeSimulation() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[resumeSimulation]");
            }
            nativeResumeSimulation();
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[resumeSimulation] -> Uninitialized!");
        }
    }

    public boolean isSimulationPaused() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            boolean ret = nativeIsSimulationPaused();
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[isSimulationPaused]");
            }
            return ret;
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[isSimulationPaused] -> Uninitialized!");
        }
        return false;
    }

    /**
     * Passes speed to nativeSetSimulationSpeed without validation. getSimulationSpeed reads it
     * back, or returns 0 when uninitialized.
     */
    public void setEmulatorNaviSpeed(float speed) {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[setSimulationSpeed] -> speed = " + speed);
            }
            nativeSetSimulationSpeed(speed);
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[setSimulationSpeed] -> Uninitialized!");
        }
    }

    public float getSimulationSpeed() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            float speed = nativeGetSimulationSpeed();
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getSimulationSpeed] -> speed = " + speed);
            }
            return speed;
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[getSimulationSpeed] -> Uninitialized!");
        }
        return 0;
    }

    /**
     * Passes the flag to the native repeat setting. isRepeatSimulationEnabled reads it back.
     */
    public void enableRepeatSimulation(boolean enable) {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[enableRepeatSimulation] -> enable = " + enable);
            }
            nativeEnableRepeatSimulation(enable);
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[enableRepeatSimulation] -> Uninitialized!");
        }
    }

    public boolean isRepeatSimulationEnabled() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            boolean enable = nativeIsRepeatSimulationEnabled();
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[isRepeatSimulationEnabled] -> enable = " + enable);
            }
            return enable;
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[isRepeatSimulationEnabled] -> Uninitialized!");
        }
        return false;
    }

    /**
     * The value is in milliseconds, as the parameter name says, and is passed through without
     * bounds checking.
     */
    public void setSimulationInterval(int milliseconds) {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[setSimulationInterval] -> milliseconds = " + milliseconds);
            }
            nativeSetSimulationInterval(milliseconds);
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[setSimulationInterval] -> Uninitialized!");
        }
    }

    /**
     * Used by stopNavi when mNaviType is 1 to halt real guidance.
     */
    public void pauseNavi() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[pauseNavi]");
            }
            nativePauseNavi();
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[pauseNavi] -> Uninitialized!");
        }
    }

    /**
     * Used by startNavi for type 1, so starting real navigation is done through the native resume
     * call.
     */
    public void resumeNavi() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[resumeNavi]");
            }
            nativeResumeNavi();
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[resumeNavi] -> Uninitialized!");
        }
    }

    public boolean isNaviPaused() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            boolean ret = nativeIsNaviPaused();
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[isNaviPaused] -> paused = " + ret);
            }
            return ret;
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[isNaviPaused] -> Uninitialized!");
        }
        return false;
    }

    /**
     * Only x and y of the point are passed, so tryGrabPos must be non-null. The native call runs
     * under SyncObject, and the result is logged after the lock is released.
     */
    public boolean tryGrabSegments(Point tryGrabPos, short orientation) {
        if (mInited) {
            NativeEnv.enforceMainThread();
            boolean success = false;
            synchronized (NativeEnv.SyncObject) {
                success = nativeTryGrabSegments(tryGrabPos.x, tryGrabPos.y, orientation);
            }
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[tryGrabSegments] -> pos is " + tryGrabPos.toString() + ", ori = " + orientation + ", grab success " + success);
            }
            return success;
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[tryGrabSegments] -> Uninitialized!");
        }
        return false;
    }

    public SegmentGrabInfo grabSegment(Point grabPos, short orientation) {
        if (mInited) {
            NativeEnv.enforceMainThread();
            SegmentGrabInfo res;
            synchronized (NativeEnv.SyncObject) {
                res = nativeGrabSegment(grabPos.x, grabPos.y, orientation);
            }
            // A result whose valid flag is false becomes null, so callers get either usable grab
            // info or null. null is also returned when the session is uninitialized.
            return res.valid ? res : null;
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[grabSegment] -> Uninitialized!");
        }
        return null;
    }

    /**
     * Private and called only from init, with BaseUrl.RouteingUrl.
     */
    private void setRouteUrlBase(String base) {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[setRouteUrlBase] -> url = " + base);
            }
            nativeSetRouteUrlBase(base);
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[setRouteUrlBase] -> Uninitialized!");
        }
    }

    /**
     * Unlike the setters, this has no initialization or thread check and calls native code
     * directly.
     */
    protected String getRouteUrlBase() {
        return nativeGetRouteUrlBase();
    }

    /**
     * Called from init with BaseUrl.RouteTmcUrl. Being protected, it can also be called later by
     * subclasses or classes in the same package.
     */
    protected void setEnrouteTiUrlBase(String base) {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[setEnrouteTiUrlBase] -> url = " + base);
            }
            nativeSetEnrouteTiUrlBase(base);
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[setEnrouteTiUrlBase] -> Uninitialized!");
        }
    }

    /**
     * Makes no enforceMainThread call, unlike isSoundEnabled, but still takes SyncObject around
     * the native call.
     */
    public void enableSound(boolean enable) {
        if (mInited) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[enableSound] -> enabled = " + enable);
            }
            synchronized (NativeEnv.SyncObject) {
                nativeEnableSound(enable);
            }
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[enableSound] -> Uninitialized!");
        }
    }

    public boolean isSoundEnabled() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            boolean enabled = nativeIsSoundEnabled();
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[isSoundEnabled] -> enabled = " + enabled);
            }
            return enabled;
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[isSoundEnabled] -> Uninitialized!");
        }
        return false;
    }

    /**
     * The debug log reuses the label "disableOfflineCameraData" for both true and false.
     */
    public void enableOfflineCameraData(boolean enable) {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[disableOfflineCameraData]");
            }
            nativeEnableOfflineCameraData(enable);
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[disableOfflineCameraData] -> Uninitialized!");
        }
    }

    /**
     * Passes an externally supplied Location to GpsTracker.onLocationChanged. It does not call
     * enforceMainThread, so it can be reached from whatever thread delivers locations.
     */
    public void setExtraGPSData(Location location) {
        if (mInited) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[onLocationChanged]");
            }
            GpsTracker.getInstance().onLocationChanged(location);
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[onLocationChanged] -> Uninitialized!");
        }
    }

    /**
     * Takes the platform's android.location.GpsSatellite objects and passes them to GpsTracker
     * without a thread check.
     */
    public void onSatelliteStatusChanged(Iterable<GpsSatellite> satellites) {
        if (mInited) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[onSatelliteStatusChanged]");
            }
            GpsTracker.getInstance().onSatelliteStatusChanged(satellites);
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[onSatelliteStatusChanged] -> Uninitialized!");
        }
    }

    /**
     * Overload for the library's own GpsSatellite type in an ArrayList. The argument's static type
     * decides which GpsTracker method receives it.
     */
    public void onSatelliteStatusChanged(ArrayList<com.talrirex.minenavi.mapdal.GpsSatellite> satellites) {
        if (mInited) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[onSatelliteStatusChanged]");
            }
            GpsTracker.getInstance().onSatelliteStatusChanged(satellites);
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[onSatelliteStatusChanged] -> Uninitialized!");
        }
    }

    /**
     * Same effect as startGps and stopGps, but logs the requested state.
     */
    public void enableGps(boolean enable) {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[enableGps] -> enable = " + enable);
            }
            GpsTracker.getInstance().enableGps(enable);
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[enableGps] -> Uninitialized!");
        }
    }

    public boolean isGpsEnabled() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            boolean enable = GpsTracker.getInstance().isGpsEnabled();
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[isGpsEnabled] -> enable = " + enable);
            }
            return enable;
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[isGpsEnabled] -> Uninitialized!");
        }
        return false;
    }

    /**
     * When the speed of the GPS is zero, disable the GPS signal output
     */
    public void enableGpsSpeedZeroPolicy(boolean enable) {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[enableGpsSpeedZeroPolicy] -> enable = " + enable);
            }
            // Passes the flag to GpsTracker. isGpsSpeedZeroPolicyEnabled reads the tracker's value
            // back rather than a copy kept here.
            GpsTracker.getInstance().enableSpeedZeroPolicy(enable);
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[enableGpsSpeedZeroPolicy] -> Uninitialized!");
        }
    }

    public boolean isGpsSpeedZeroPolicyEnabled() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            boolean enable = GpsTracker.getInstance().isSpeedZeroPolicyEnabled();
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[isGpsSpeedZeroPolicyEnabled] -> enable = " + enable);
            }
            return enable;
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[isGpsSpeedZeroPolicyEnabled] -> Uninitialized!");
        }
        return false;
    }

    /**
     * Passes delay to GpsTracker unchanged. Its unit and valid range are defined by the tracker.
     */
    public void setSignalLostDelay(int delay) {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[setSignalLostDelay] -> delay = " + delay);
            }
            GpsTracker.getInstance().setSignalLostDelay(delay);
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[setSignalLostDelay] -> Uninitialized!");
        }
    }

    /**
     * Passes the flag to GpsTracker.useExperienceAccuracy. isUsingExperienceAccuracyForGps reads
     * it back from the tracker.
     */
    public void useExperienceAccuracyForGps(boolean use) {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[useExperienceAccuracyForGps] -> use = " + use);
            }
            GpsTracker.getInstance().useExperienceAccuracy(use);
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[useExperienceAccuracyForGps] -> Uninitialized!");
        }
    }

    public boolean isUsingExperienceAccuracyForGps() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            boolean enable = GpsTracker.getInstance().isUsingExperienceAccuracy();
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[isUsingExperienceAccuracyForGps] -> use = " + enable);
            }
            return enable;
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[useExperienceAccuracyForGps] -> Uninitialized!");
        }
        return false;
    }

    /**
     * Reports whether a replay object exists, not params.debugGPSMode. Because init always creates
     * one, this is true from init until cleanup.
     */
    public boolean GPSIsInDebugMode() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            boolean isDebug = mGpsDebugger != null;
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[GPSIsInDebugMode] -> " + isDebug);
            }
            return isDebug;
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[GPSIsInDebugMode] -> Uninitialized!");
        }
        return false;
    }

    /**
     * Returns false when there is no debugger or when the debugger's load fails, and also when
     * uninitialized.
     */
    public boolean GPSDebuggerLoad(String filename) {
        if (mInited) {
            NativeEnv.enforceMainThread();
            boolean res = mGpsDebugger != null ? mGpsDebugger.load(filename) : false;
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[GPSDebuggerLoad] -> filename = " + filename + ", load " + res);
            }
            return res;
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[GPSIsInDebugMode] -> Uninitialized!");
        }
        return false;
    }

    /**
     * 0 covers three cases: uninitialized, no debugger, or a debugger reporting zero frames.
     */
    public int GPSDebuggerGetFrameNumber() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            int number = 0;
            if (mGpsDebugger != null)
                number = mGpsDebugger.getFrameNumber();
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[GPSDebuggerGetFrameNumber] -> number = " + number);
            }
            return number;
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[GPSDebuggerGetFrameNumber] -> Uninitialized!");
        }
        return 0;
    }

    /**
     * index is passed to the debugger without a range check against GPSDebuggerGetFrameNumber.
     */
    public void GPSDebuggerSetFrameByIndex(int index) {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[GPSDebuggerSetFrameByIndex] -> index = " + index);
            }
            if (mGpsDebugger != null) {
                mGpsDebugger.setFrameByIndex(index);
            }
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[GPSDebuggerSetFrameByIndex] -> Uninitialized!");
        }
    }

    /**
     * Logs before enforceMainThread, unlike the other debugger controls, then starts playback if a
     * debugger exists.
     */
    public void GPSDebuggerPlay() {
        if (mInited) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[GPSDebuggerPlay]");
            }
            NativeEnv.enforceMainThread();
            if (mGpsDebugger != null) {
                mGpsDebugger.play();
            }
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[GPSDebuggerPlay] -> Uninitialized!");
        }
    }

    public void GPSDebuggerPause() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[GPSDebuggerPause]");
            }
            if (mGpsDebugger != null) {
                mGpsDebugger.pause();
            }
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[GPSDebuggerPause] -> Uninitialized!");
        }
    }

    /**
     * Stops playback but keeps the debugger object. cleanup, by contrast, stops it and also sets
     * it to null.
     */
    public void GPSDebuggerStop() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[GPSDebuggerStop]");
            }
            if (mGpsDebugger != null) {
                mGpsDebugger.stop();
            }
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[GPSDebuggerStop] -> Uninitialized!");
        }
    }

    /**
     * An int speed passed to the debugger as is, separate from the float simulation speed used by
     * setEmulatorNaviSpeed.
     */
    public void GPSDebuggerSetSpeed(int speed) {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[GPSDebuggerSetSpeed] -> speed = " + speed);
            }
            if (mGpsDebugger != null) {
                mGpsDebugger.setSpeed(speed);
            }
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[GPSDebuggerSetSpeed] -> Uninitialized!");
        }
    }

    public TTSRoleDescription[] TTSEnumRoles() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            // In debug builds, the length of the returned array is logged, so the array is read
            // right after enumeration.
            TTSRoleDescription[] res = TTSManager.enumTTSRoles();
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[TTSEnumRoles] -> result size = " + res.length);
            }
            return res;
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[TTSEnumRoles] -> Uninitialized!");
        }
        return null;
    }

    public TTSRoleDescription TTSGetRole() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[TTSGetRole]");
            }
            // Reads the role from TTSManager's static state. It returns null only when
            // uninitialized.
            return TTSManager.getRole();
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[TTSGetRole] -> Uninitialized!");
        }
        return null;
    }

    /**
     * Has no main-thread check, unlike most setters here. Only mInited gates the native call.
     */
    public void enableVanGuide(boolean enabled) {
        if (mInited) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[enableVanGuide] enabled?" + enabled);
            }
            nativeEnableVanGuide(enabled);
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[enableVanGuide] -> Uninitialized!");
        }
    }

    public boolean isVanGuideEnabled() {
        boolean res = false;
        if (mInited) {
            res = nativeIsVanGuideEnabled();
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[isVanGuideEnabled]" + res);
            }
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[isVanGuideEnabled] -> Uninitialized!");
        }
        return res;
    }

    /**
     * Static, so it can be called without getInstance. It reads the static mInited flag that
     * instance init sets.
     */
    public static RestrictionInfo[] getVehicleRestrictions() {
        if (mInited) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getVehicleRestrictions]");
            }
            return nativeGetVehicleRestriction();
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[getVehicleRestrictions] -> Uninitialized!");
        }
        return null;
    }

    /**
     * Runs native setup only when initialized. Nothing in init calls it, so callers must invoke it
     * themselves after init.
     */
    public void initHadLogic() {
        if (mInited) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[hadLogicSharedInstance]");
            }
            nativeInitHadLogic();
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[hadLogicSharedInstance] -> Uninitialized!");
        }
    }

    /**
     * Passes the role to TTSManager. TTSResetRole restores the manager's default through
     * resetRole.
     */
    public void TTSSetRole(TTSRoleDescription role) {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[TTSSetRole]");
            }
            TTSManager.setRole(role);
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[TTSSetRole] -> Uninitialized!");
        }
    }

    public void TTSResetRole() {
        if (mInited) {
            NativeEnv.enforceMainThread();
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[TTSResetRole]");
            }
            TTSManager.resetRole();
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[TTSResetRole] -> Uninitialized!");
        }
    }

    /**
     * Sets the delay before playback first and then the delay after. Both go to TTSManager statics
     * without a thread check.
     */
    public void TTSSetDelayedDuration(long before, long after) {
        if (mInited) {
            TTSManager.setDelayedDurationBeforePlayTTS(before);
            TTSManager.setDelayedDurationAfterPlayTTS(after);
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[TTSSetDelayedDuration] -> Uninitialized!");
        }
    }

    /**
     * No mInited check. A handler added before init remains in the list and receives events once
     * init runs, alongside the one init registers, until cleanup clears them all.
     */
    protected void addEventHandler(EventHandler evHandler) {
        mEventHandlers.add(evHandler);
    }

    /**
     * Removes the handler from the copy-on-write list. A dispatch already iterating over an
     * earlier snapshot may still call it once.
     */
    protected void removeEventHandler(EventHandler evHandler) {
        mEventHandlers.remove(evHandler);
    }

    /**
     * Passes the preference code to native without a thread check. calculateWalkRoute sets
     * preference 0 on its own plan instead.
     */
    public void applyRoutePreference(int preference) {
        if (mInited) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[applyRoutePreference] routePreference = " + preference);
            }
            nativeApplyRoutePreference(preference);
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[applyRoutePreference] -> Uninitialized!");
        }
    }

    public void setDelegate(NaviSessionDelegate delegate) {
        if (mInited) {
            // The delegate goes to native code, which can later call onGetMapScale and
            // onGetMapDpiFactor on it. Before init, the call is dropped with only a debug log.
            nativeSetDelegate(delegate);
        } else if (MineNaviConfig.DEBUG) {
            Logger.e(TAG, "[setDelegate] -> Uninitialized!");
        }
    }

    /**
     * JNI entry points implemented in the native library. The Java wrappers above pass native
     * objects to them as long handles taken from getRoutePlan() or getRouteBase().
     */
    private static native boolean nativeIsModuleEnabled(int module);

    private static native void nativeEnableModule(int module, boolean enabled);

    /**
     * Receives the inner dispatcher and the shared holder, then the NaviSessionParams flags in
     * this order: autoReroute, autoRemoveRoute, voiceFeedback, debugGPSMode, enableEtaLog.
     */
    private static native void nativeInit(EventHandler inner, NaviDataHolder holder, boolean auto_reroute, boolean auto_remove_route, boolean voice_guide, boolean debugGPSMode,
                                          boolean enableEtaLog);

    private static native void nativeInitHadLogic();

    private static native void nativeCleanup();

    private static native void nativeSetDataPreference(int dataPreference);

    private static native int nativeGetDataPreference();

    private static native void nativeStartRoute(long mRouteplan, int method);

    private static native void nativeStartRouteWithJson(long routeplan, String editParams);

    private static native void nativePauseNavi();

    private static native void nativeResumeNavi();

    private static native boolean nativeIsNaviPaused();

    private static native void nativeCancelRouting();

    /**
     * May return a wrapper whose handle is 0. getNaviPath turns that case into null.
     */
    private static native RouteBase nativeGetRoute();

    private static native RoutePlan nativeGetPlan();

    private static native void nativeTakeRoute(long mRoute);

    private static native void nativeTakeRouteQuietly(long route);

    private static native void nativeRemoveRoute();

    private static native boolean nativeIsRouting();

    private static native int nativeGetStepCounter();

    private static native boolean nativeCanResumeNavigation(long mRouteplan);

    private static native void nativeResumeNavigation();

    private static native void nativeSetAvoidUTurnMode(int mode);

    private static native String nativeGetErrorStr();

    private static native boolean nativeIsPositionFixed();

    private static native NaviSessionData nativeGetNaviData();

    private static native void nativeStartSimulation();

    private static native void nativeEndSimulation();

    private static native boolean nativeIsInSimulation();

    private static native void nativePauseSimulation();

    private static native void nativeResumeSimulation();

    private static native boolean nativeIsSimulationPaused();

    private static native void nativeSetSimulationSpeed(float speed);

    private static native float nativeGetSimulationSpeed();

    private static native void nativeEnableRepeatSimulation(boolean enable);

    private static native boolean nativeIsRepeatSimulationEnabled();

    private static native void nativeSetSimulationInterval(int ms);

    private static native void nativeSetRouteUrlBase(String base);

    private static native String nativeGetRouteUrlBase();

    private static native void nativeSetEnrouteTiUrlBase(String base);

    private static native void nativeEnableSound(boolean flag);

    private static native boolean nativeIsSoundEnabled();

    /**
     * The result's valid field decides whether grabSegment returns it or null.
     */
    private static native SegmentGrabInfo nativeGrabSegment(int x, int y, short orientation);

    private static native boolean nativeTryGrabSegments(int x, int y, short orientation);

    private static native void nativeEnableOfflineCameraData(boolean enable);

    private static native void nativeEnableVanGuide(boolean enable);

    private static native boolean nativeIsVanGuideEnabled();

    private static native RestrictionInfo[] nativeGetVehicleRestriction();

    private static native void nativeApplyRoutePreference(int routePreference);

    private static native void nativeSetDelegate(NaviSessionDelegate delegate);

    /**
     * Returns a fixed string set in this method, not a value queried from the native engine.
     */
    public String getVersion() {
        return "1.0";
    }

    /**
     * 行车方向
     */
    public class TrafficDirection {
        /**
         * Plain int constants: right-hand traffic is 0 and left-hand traffic is 1.
         */
        public static final int rightHand = 0;
        public static final int leftHand = 1;
    }

    /**
     * 导航事件
     */
    public class Event {
        /**
         * 路线规划开始
         */
        public static final int routeStarted = 1;
        /**
         * 偏航。 Reroute开始
         */
        public static final int rerouteStarted = 2;
        /**
         * 路线规划完成 EventInfo:RouteCollection
         */
        public static final int routeComplete = 3;
        /**
         * 重新规划完成 EventInfo: RouteBase
         */
        public static final int rerouteComplete = 4;
        /**
         * 路线规划失败 EventInfo:RouterErrorInfo
         */
        public static final int routeFailed = 5;
        /**
         * 重新规划失败 EventInfo:RouterErrorInfo
         */
        public static final int rerouteFailed = 6;
        /**
         * 抵达最后一个目的地
         */
        public static final int destArrived = 7;
        /**
         * 导航过程中, 位置发生变化时发出此事件. EventInfo: NaviSessionData
         */
        public static final int tracking = 8;
        /**
         * 正在规划路径
         */
        public static final int routing = 9;
        /**
         * 路线规划取消
         */
        public static final int routeCancelled = 10;
        /**
         * 重新规划取消
         */
        public static final int rerouteCancelled = 11;
        /**
         * 需要手动Reroute
         */
        public static final int needsReroute = 15;
        /**
         * 真实导航开始
         */
        public static final int naviBegin = 20;
        /**
         * TTS开始播放
         */
        public static final int soundBegin = 21;
        /**
         * TTS播放结束
         */
        public static final int soundEnd = 22;
        /**
         * 采用了新的路线
         */
        public static final int newRouteTaken = 14;
        /**
         * 到达途经点
         */
        public static final int wayPointArrived = 19;
        /**
         * 出现新的箭头 EventInfo: ArrowInfo
         */
        public static final int newArrow = 27;
        /**
         * 箭头删除
         */
        public static final int deleteArrow = 28;
        /**
         * 模拟导航开始
         */
        public static final int simNaviBegin = 16;

        /**
         * Delivered to MineNaviListener.onEndEmulatorNavi and paired with simNaviBegin (16). Event
         * codes are neither contiguous nor declared in numeric order.
         */
        public static final int simNaviEnd = 17;
        /**
         * 路径被移除
         */
        public static final int routeRemoved = 25;

        /**
         * Has no case in naviEventHandler, so only custom EventHandlers receive it.
         */
        public static final int offlineRouteFaildInAutoMode = 34;

        /**
         * Also has no case in naviEventHandler, so it reaches only EventHandlers registered by the
         * caller.
         */
        public static final int onlineRouteFailedInPreferOnlineMode = 55;
        /**
         * 平滑后的导航数据 EventInfo: SmoothNaviData
         */
        public static final int smoothTracking = 57;
        /**
         * 路线的路况信息更新
         */
        public static final int routeTmcUpdated = 33;
        /**
         * 导航结束
         */
        public static final int naviEnded = 56;
        /**
         * 模拟导航距离重置
         */
        public static final int simNaviDistanceReset = 58;
        /**
         * 模拟导航暂停
         */
        public static final int simNaviPaused = 59;
    }

    /**
     * 算路方法
     */
    public class RouteMethod {
        /**
         * 单路线结果
         */
        public static final int single = 0;
        /**
         * 按多个规则计算路线
         */
        public static final int multipleRule = 1;
        /**
         * 多个结果
         */
        public static final int multipleResult = 2;
    }

    /**
     * U型掉头模式
     */
    public class AvoidUTurnMode {
        /**
         * 禁止
         */
        public static final int disable = 0;
        /**
         * 自动
         */
        public static final int auto = 1;
        /**
         * 总是
         */
        public static final int always = 2;
    }

    public class CameraDataState {
        /**
         * Plain int constants 0, 1 and 2 under these names. No method in this class takes or
         * returns them.
         */
        public static final int none = 0;
        public static final int vip = 1;
        public static final int normal = 2;
    }

    /**
     * TMC上报结果
     */
    public class TmcReportError {
        /**
         * 未定
         */
        public static final int none = 0;
        /**
         * 网络失败
         */
        public static final int netFailed = 0;
    }

}
