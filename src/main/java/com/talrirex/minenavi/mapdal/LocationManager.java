/*
 * Static facade over the native positioning module. It fetches current and raw GPS fixes, sets and
 * reads a switch choice, toggles online map matching and starts simulation from a file. init
 * registers one internal callback with the native side, and that callback passes each event to
 * every Listener added through addListener, in registration order, together with the user data
 * stored for it. All state lives in static fields, so init must come first; before it, the query
 * and setter methods log in debug builds and return null, 0 or false. cleanup undoes init and
 * drops all listeners.
 */
package com.talrirex.minenavi.mapdal;

import java.util.ArrayList;

/**
 * This class Handle GPS And Location.
 *
 */
public class LocationManager {
    private static final String TAG = "[LocationManager]";

    /**
     * Set only after nativeInit returns and cleared at the start of cleanup, so the query methods
     * fall back to their defaults once cleanup begins.
     */
    private static boolean mInited = false;

    /**
     * Becomes true on the first startSimulation call made while initialized; while it is true,
     * further startSimulation calls do nothing.
     */
    private static boolean mInSimulation = false;

    private static InternalListener mInternalListener;

    /**
     * Not tied to init: listeners added before init start receiving events once init has run.
     */
    private static ArrayList<ListenerData> mListeners = new ArrayList<>();

    @Internal
    public static void init() {
        if(!mInited) {
            mInternalListener = new InternalListener() {
                @Override
                public void onEventChanged(int event, Object data) {
                    // Listeners must not call addListener or removeListener from inside
                    // onEventChanged, because changing the ArrayList during this for-each loop can
                    // make its iterator throw ConcurrentModificationException.
                    for (ListenerData listener : mListeners) {
                        listener.listener.onEventChanged(event, data, listener.data);
                    }
                }
            };
            nativeInit(mInternalListener);
            mInited = true;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[init] Uninitialized!");
            }
        }
    }

    @Internal
    public static void cleanup() {
        if (mInited) {
            // The flag is cleared before the native teardown and the listeners are dropped
            // afterwards, so every caller must register again after a later init.
            mInited = false;
            nativeCleanup();
            mInternalListener = null;
            mListeners.clear();
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[cleanup] Uninitialized!");
            }
        }
    }

    @Internal
    public static void addListener(Listener listener, Object data) {
        if (null != mListeners) {
            // Duplicate registrations of the same listener are kept as separate entries, and each
            // one is notified with its own data.
            mListeners.add(new ListenerData(listener, data));
        }
    }

    @Internal
    public static void removeListener(Listener listener) {
        if (null != mListeners) {
            for (int i = 0; i < mListeners.size(); i++) {
                // Matches by reference and removes only the first match, so a listener added twice
                // still receives each event once after one removal.
                if (mListeners.get(i).listener == listener) {
                    mListeners.remove(i);
                    break;
                }
            }
        }
    }

    /**
     * 获取当前定位信息
     *
     * @return GpsInfo 位置信息，若未获取到，返回null
     */
    public static GpsInfo getGpsInfo() {
        if (mInited) {
            return nativeGetGpsInfo();
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getGpsInfo] Uninitialized!");
            }
            // The null returned before init is the same value used when no fix is available, so
            // callers cannot tell the two cases apart.
            return null;
        }
    }

    @Internal
    public static GpsInfo getOriginalGpsInfo() {
        if (mInited) {
            return nativeGetOriginalGpsInfo();
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getOriginalGpsInfo] Uninitialized!");
            }
            return null;
        }
    }

    public static void startSimulation(String filePath) {
        // Ignored without any log when not initialized or already simulating.
        if (mInited) {
            if (!mInSimulation) {
                mInSimulation = true;
                if (MineNaviConfig.DEBUG) {
                    Logger.d(TAG, "[startSimulation] filePath is " + filePath);
                }
                nativeStartSimulation(filePath);
            }
        }
    }

    @Internal
    public static void setSwitchChoice(int choice) {
        if (mInited) {
            if(MineNaviConfig.DEBUG) {
                Logger.d(TAG,"[setSwitchChoice] choice is " + choice);
            }
            nativeSetSwitchChoice(choice);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setSwitchChoice] uninitilized");
            }
        }
    }

    @Internal
    public static int getSwitchChoice() {
        if (mInited) {
            int choice = nativeGetSwtichChoice();
            if(MineNaviConfig.DEBUG) {
                Logger.i(1, TAG,"[getSwitchChoice] -> current choice is " + choice);
            }
            return choice;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setSwitchChoice] -> Uninitialized!");
            }
            // 0 equals SwitchChoice.none, so an uninitialized manager reads as having no choice.
            return 0;
        }
    }

    public static void enableOnlineMapMatching(boolean enable) {
        if (mInited) {
            if(MineNaviConfig.DEBUG) {
                Logger.i(1, TAG,"[enableOnlineMapMatching] -> enable is " + enable);
            }
            nativeEnableOnlineMapMatching(enable);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG,"[enableOnlineMapMatching] -> Uninitialized!");
            }
        }
    }

    public static boolean isOnlineMapMatchingEnabled() {
        if (mInited) {
            if(MineNaviConfig.DEBUG) {
                Logger.i(1, TAG,"[isOnlineMapMatchingEnabled]");
            }
            return nativeIsOnlineMapMatchingEnabled();
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG,"[isOnlineMapMatchingEnabled] -> Uninitialized!");
            }
            return false;
        }
    }

    @Internal
    public static boolean isInSimulation() {
        return mInSimulation;
    }

    /**
     * Event codes; the values skip 3, 4 and 8 to 11, so compare against the named constants rather
     * than testing ranges.
     */
    public static class Event {
        public final static int gpsConnected = 0;
        public final static int gpsDisconnected = 1;
        public final static int gpsUpdated = 2;
        public final static int switchChoiceBegin = 5;
        public final static int switchChoiceEnd = 6;
        public final static int recognizeFinished = 7;
        public final static int gpsConnectedForDisplay = 12;
        public final static int gpsDisconnectedForDisplay = 13;
    }

    /**
     * Named values for the int used by setSwitchChoice and getSwitchChoice.
     */
    public static class SwitchChoice {
        public final static int none = 0; // none
        public final static int inMainRoad = 1; // INTO MIAN_ROAD
        public final static int inSideRoad = 2; // INTO SIDE_ROAD
        public final static int upBridge = 3; // INTO UP_BRIDGE
        public final static int downBridge = 4; // INTO DOWN_BRIDGE
    }

    /**
     * userData is the object given to addListener for this registration, passed back unchanged on
     * every event.
     */
    public interface Listener {
        void onEventChanged(int event, Object data, Object userData);
    }

    private interface InternalListener {
        void onEventChanged(int event, Object data);
    }

    private static class ListenerData {
        Listener listener;
        Object data;

        public ListenerData(Listener listener, Object data) {
            this.listener = listener;
            this.data = data;
        }
    }

    private static native void nativeInit(InternalListener listener);

    private static native void nativeCleanup();

    private static native void nativeSetSwitchChoice(int choice);

    private static native int nativeGetSwtichChoice();

    private static native void nativeEnableOnlineMapMatching(boolean enabled);

    private static native boolean nativeIsOnlineMapMatchingEnabled();

    private static native void nativeStartSimulation(String filePath);

    private static native GpsInfo nativeGetGpsInfo();

    private static native GpsInfo nativeGetOriginalGpsInfo();
}
