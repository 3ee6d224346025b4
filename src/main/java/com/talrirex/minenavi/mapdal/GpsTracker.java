package com.talrirex.minenavi.mapdal;

import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Feeds GPS positions into the engine and reports the engine's GPS events
 * ({@link LocationManager.Event}) to one listener.
 * <p>
 * With useMineNaviGPS the positions come from the device's GPS provider; otherwise the application
 * passes them in through {@link #onLocationChanged(Location)}. In GPS debug mode the engine plays
 * a recorded track instead, so the device GPS is not started.
 * </p>
 */
public class GpsTracker {
    private static final String TAG = "[GpsTracker]";

    /** Minimum time between two device GPS updates, in milliseconds. */
    private static final long MIN_TIME = 1000;

    private android.location.LocationManager mLocationManager = null;
    /**
     * Stays true until init, so positions and satellites passed in before init are ignored.
     */
    private boolean mUseMineNaviGPS = true;
    private boolean mInited = false;
    private boolean mGpsEnabled = false;
    private boolean mSpeedZeroPolicyEnabled = false;
    private boolean mUseExperienceAccuracy = false;
    private GPSEventHandler mHandler = null;

    public interface GPSEventHandler {
        /**
         * @param event {@link LocationManager.Event}, e.g. gpsConnected = 0
         * @param data  event data
         */
        void onGPSEvent(int event, Object data);
    }

    /** Positions from the device GPS provider. */
    private final LocationListener mDeviceListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            sendLocation(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    /** Engine GPS events, passed on to the registered handler. */
    private final LocationManager.Listener mEngineListener = new LocationManager.Listener() {
        @Override
        public void onEventChanged(int event, Object data, Object userData) {
            // Read into a local once, so a concurrent unregister cannot clear the handler between
            // the null check and the call.
            GPSEventHandler handler = mHandler;
            if (handler != null) {
                handler.onGPSEvent(event, data);
            }
        }
    };

    private GpsTracker() {
    }

    public static GpsTracker getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * @param locationManager the system location service
     * @param useMineNaviGPS  true to read positions from the device GPS, false when the application
     *                        passes them in
     * @param debug           GPS debug mode: the engine plays a recorded track
     */
    public void init(android.location.LocationManager locationManager, boolean useMineNaviGPS, boolean debug) {
        // A second init is ignored, even with different arguments; call cleanup first to
        // initialise again.
        if (mInited) {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[init] Has been initialized!");
            }
            return;
        }
        mLocationManager = locationManager;
        mUseMineNaviGPS = useMineNaviGPS;
        LocationManager.init();
        mInited = true;
        // In debug mode, or when the application supplies positions, the device GPS stays off. A
        // later enableGps(true) can still start it.
        if (useMineNaviGPS && !debug) {
            enableGps(true);
        }
    }

    public void cleanup() {
        if (mInited) {
            // The device GPS is stopped first, so no position is sent to the engine after its
            // location manager is cleaned up.
            enableGps(false);
            LocationManager.cleanup();
            mInited = false;
        }
    }

    /**
     * Starts or stops listening to the device GPS provider. Needs the location permission.
     */
    public void enableGps(boolean enable) {
        // Repeating the current value does nothing, so updates are never requested twice. This
        // needs init, because mLocationManager is null before it.
        if (enable == mGpsEnabled) {
            return;
        }
        if (enable) {
            // A minimum distance of 0 means updates are limited by time only. Callbacks run on the
            // main looper.
            mLocationManager.requestLocationUpdates(android.location.LocationManager.GPS_PROVIDER, MIN_TIME, 0,
                    mDeviceListener, Looper.getMainLooper());
        } else {
            mLocationManager.removeUpdates(mDeviceListener);
        }
        mGpsEnabled = enable;
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[enableGps] -> " + enable);
        }
    }

    public boolean isGpsEnabled() {
        return mGpsEnabled;
    }

    /**
     * A position given by the application; used only when the tracker was initialised without
     * useMineNaviGPS.
     */
    public void onLocationChanged(Location location) {
        // Ignored while device GPS is in use, so device positions and application positions never
        // mix.
        if (!mUseMineNaviGPS) {
            sendLocation(location);
        }
    }

    /**
     * Converts framework satellites to GpsSatellite before sending them. Like the other overload,
     * this is ignored unless the application supplies positions.
     */
    public void onSatelliteStatusChanged(Iterable<android.location.GpsSatellite> satellites) {
        if (mUseMineNaviGPS) {
            return;
        }
        List<GpsSatellite> list = new ArrayList<>();
        for (android.location.GpsSatellite satellite : satellites) {
            GpsSatellite item = new GpsSatellite();
            item.prn = satellite.getPrn();
            item.snr = satellite.getSnr();
            item.elevation = satellite.getElevation();
            item.azimuth = satellite.getAzimuth();
            item.usedInFix = satellite.usedInFix();
            list.add(item);
        }
        sendSatellites(list);
    }

    public void onSatelliteStatusChanged(ArrayList<GpsSatellite> satellites) {
        if (!mUseMineNaviGPS) {
            sendSatellites(satellites);
        }
    }

    /**
     * When enabled, positions with a speed of zero are not passed to the engine.
     */
    public void enableSpeedZeroPolicy(boolean enable) {
        mSpeedZeroPolicyEnabled = enable;
    }

    public boolean isSpeedZeroPolicyEnabled() {
        return mSpeedZeroPolicyEnabled;
    }

    /**
     * @param delay time without positions after which the engine reports the GPS signal as lost
     */
    public void setSignalLostDelay(int delay) {
        nativeSetSignalLostDelay(delay);
    }

    /**
     * Whether the engine uses its empirical accuracy instead of the accuracy the positions report.
     */
    public void useExperienceAccuracy(boolean use) {
        // Kept on the Java side only to answer isUsingExperienceAccuracy.
        mUseExperienceAccuracy = use;
        nativeUseExperienceAccuracy(use);
    }

    public boolean isUsingExperienceAccuracy() {
        return mUseExperienceAccuracy;
    }

    /**
     * Only one handler is kept; a second registration replaces the first.
     *
     * @param data user data kept with the registration
     */
    public void registerGpsTrackerListener(GPSEventHandler handler, Object data) {
        // Removing before adding keeps a single registration of the engine listener, which now
        // carries the new data.
        LocationManager.removeListener(mEngineListener);
        mHandler = handler;
        LocationManager.addListener(mEngineListener, data);
    }

    public void unregisterGpsTrackerListener() {
        // After the handler is cleared, an engine event that arrives is dropped by the null check
        // in mEngineListener.
        LocationManager.removeListener(mEngineListener);
        mHandler = null;
    }

    private void sendLocation(Location location) {
        // A location without a speed also reports 0 from getSpeed(), so it is dropped under this
        // policy as well.
        if (mSpeedZeroPolicyEnabled && location.getSpeed() == 0) {
            return;
        }
        // The argument order must match the native signature, with longitude before latitude. The
        // time is the fix's UTC time in milliseconds.
        nativeOnLocationChanged(location.getTime(), location.getLongitude(), location.getLatitude(),
                location.getAltitude(), location.getSpeed(), location.getBearing(), location.getAccuracy());
    }

    private void sendSatellites(List<GpsSatellite> satellites) {
        // These are parallel arrays: index i in each array describes the same satellite. An empty
        // list sends five empty arrays.
        int count = satellites.size();
        int[] prns = new int[count];
        float[] snrs = new float[count];
        float[] elevations = new float[count];
        float[] azimuths = new float[count];
        boolean[] usedInFix = new boolean[count];
        for (int i = 0; i < count; i++) {
            GpsSatellite satellite = satellites.get(i);
            prns[i] = satellite.prn;
            snrs[i] = satellite.snr;
            elevations[i] = satellite.elevation;
            azimuths[i] = satellite.azimuth;
            usedInFix[i] = satellite.usedInFix;
        }
        nativeOnSatelliteStatusChanged(prns, snrs, elevations, azimuths, usedInFix);
    }

    private static class SingletonHolder {
        public static final GpsTracker instance = new GpsTracker();
    }

    private static native void nativeOnLocationChanged(long time, double longitude, double latitude, double altitude,
                                                       float speed, float bearing, float accuracy);

    private static native void nativeOnSatelliteStatusChanged(int[] prns, float[] snrs, float[] elevations,
                                                              float[] azimuths, boolean[] usedInFix);

    private static native void nativeSetSignalLostDelay(int delay);

    private static native void nativeUseExperienceAccuracy(boolean use);
}
