package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.NativeEnv;

/**
 * 超速提醒
 */
public final class SpeedingReporter {
    private final static String TAG = "[SpeedingReporter]";

    public interface Callback {

        /**
         * Called when a speeding event happens.
         *
         * @param event the number of the event, see {@link Event}.
         * @param currentSpeed the speed at that moment.
         * @param limitSpeed the speed limit at that moment.
         */
        void onSpeedingEvent(int event, int currentSpeed, int limitSpeed);
    }

    /**
     * Sets a Callback object, which will receive all speeding events.
     * @param callback the Callback object, or null to cancel the callback operation.
     */
    public static void setCallback(Callback callback) {
        // The methods that configure the callback and enabled state must run on the main thread.
        // The threshold, strategy and counter methods do not enforce this.
        NativeEnv.enforceMainThread();
        if (MineNaviConfig.DEBUG) Logger.d(TAG, "[setCallback] -> callback is " + callback);
        // Passing null clears the callback.
        nativeSetCallback(callback);
    }


    /**
     * Enable or disable speeding reporter.
     * @param enable enable or disable.
     */
    public static void enable(boolean enable) {
        NativeEnv.enforceMainThread();
        if (MineNaviConfig.DEBUG) Logger.i(4, TAG, "[enable] -> enable = " + enable);
        nativeEnable(enable);
    }


    /**
     * Checks if the speeding reporter is enabled or not.
     * @return true if it's enabled, or false otherwise.
     */
    public static boolean isEnable() {
        NativeEnv.enforceMainThread();
        boolean enabled = nativeIsEnable();
        if (MineNaviConfig.DEBUG) Logger.i(4, TAG, "[isEnable] -> " + enabled);
        return enabled;
    }


    /**
     * Sets a percent threshold the beep triggering point (relative to the speeding point)
     * @param percent is the speed percent threshold
     */
    public static void setBeepThreshold(int percent) {
        if (MineNaviConfig.DEBUG) Logger.i(4, TAG, "[setBeepThreashold] -> percentage = " + percent);
        nativeSetBeepThreshold(percent);
    }


    public static int getBeepThreshold() {
        int percent = nativeGetBeepThreshold();
        if (MineNaviConfig.DEBUG) Logger.i(4, TAG, "[getBeepThreashold] -> percentage = " + percent);
        return percent;
    }


    /**
     * Sets the strategy how the speeding reporter work.
     * @param strategy described at {@link Strategy}
     */
    public static void setStrategy(int strategy) {
        if (MineNaviConfig.DEBUG) Logger.i(4, TAG, "[setStrategy] -> strategy = " + strategy);
        nativeSetStrategy(strategy);
    }

    /**
     * Gets the strategy how the speeding reporter work.
     * @return the strategy described at {@link Strategy}
     */
    public static int getStrategy() {
        int strategy = nativeGetStrategy();
        if (MineNaviConfig.DEBUG) Logger.i(4, TAG, "[getStrategy] -> strategy = " + strategy);
        return strategy;
    }


    /**
     * Returns the overspeeding counter.
     * @return the speeding counter.
     */
    public static int getCounter() {
        int speedingCount = nativeGetCounter();
        if (MineNaviConfig.DEBUG) Logger.i(4, TAG, "[getCounter] -> counter = " + speedingCount);
        return speedingCount;
    }

    public static void resetCounter() {
        if (MineNaviConfig.DEBUG) Logger.i(4, TAG, "[resetCounter]");
        nativeResetCounter();
    }

    /**
     * Enables or disables running in simulation mode.
     *
     * @param simulation
     */
    public static void enableInSimulation(boolean simulation) {
        if (MineNaviConfig.DEBUG) Logger.i(TAG, "[enableInSimulation] -> enable = " + simulation);
        nativeEnableInSimulation(simulation);
    }


    private static native void nativeEnableInSimulation(boolean simulation);
    private static native void nativeSetCallback(Callback callback);
    private static native void nativeResetCounter();
    private static native void nativeEnable(boolean enable);
    private static native boolean nativeIsEnable();
    private static native void nativeSetBeepThreshold(int percent);
    private static native int nativeGetBeepThreshold();
    private static native int nativeGetCounter();
    private static native void nativeSetStrategy(int strategy);
    private static native int nativeGetStrategy();

    /**
     * all equals voice | beep (1 | 2 = 3), so the strategy values act as bit flags.
     */
    public class Strategy {
        public static final int voice = 1;
        public static final int beep  = 2;
        public static final int all   = 3;
    }

    public class Event {
        public static final int startSpeeding = 0;
        public static final int endSpeeding   = 1;
        public static final int beep          = 2;
        public static final int newLimitSpeed = 3;
    }
}
