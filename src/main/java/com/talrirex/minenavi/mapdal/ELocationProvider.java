package com.talrirex.minenavi.mapdal;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Shared source of device locations (GPS and network providers). Listeners are called on the
 * main thread.
 */
public class ELocationProvider {
    private static final String TAG = "[ELocationProvider]";

    /** Minimum time between two updates from one provider, in milliseconds. */
    private static final long MIN_TIME = 1000;

    private LocationManager mLocationManager = null;
    private boolean mStarted = false;
    /**
     * Copy-on-write lets a listener be added while a callback loop is running without a
     * ConcurrentModificationException.
     */
    private final CopyOnWriteArrayList<LocationListener> mListeners = new CopyOnWriteArrayList<>();

    /** Forwards every provider callback to all registered listeners. */
    private final LocationListener mInternalListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            for (LocationListener listener : mListeners) {
                listener.onLocationChanged(location);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            for (LocationListener listener : mListeners) {
                listener.onStatusChanged(provider, status, extras);
            }
        }

        @Override
        public void onProviderEnabled(String provider) {
            for (LocationListener listener : mListeners) {
                listener.onProviderEnabled(provider);
            }
        }

        @Override
        public void onProviderDisabled(String provider) {
            for (LocationListener listener : mListeners) {
                listener.onProviderDisabled(provider);
            }
        }
    };

    private ELocationProvider() {
    }

    public static ELocationProvider getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Must run before start or stop, because both use mLocationManager. The application context
     * keeps the singleton from holding on to an activity.
     */
    public void init(Context context) {
        mLocationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Adds a listener; a listener already added is not added again.
     */
    public void addListener(LocationListener listener) {
        mListeners.addIfAbsent(listener);
    }

    /**
     * Starts updates from the GPS and network providers the device has. Needs the location
     * permission.
     */
    public void start() {
        // A second start does not register the internal listener again.
        if (mStarted) {
            return;
        }
        // Other providers, such as passive, are skipped. Both providers feed one internal
        // listener, so listeners receive their positions interleaved.
        for (String provider : mLocationManager.getAllProviders()) {
            if (LocationManager.GPS_PROVIDER.equals(provider) || LocationManager.NETWORK_PROVIDER.equals(provider)) {
                // A minimum distance of 0 means updates are limited by time only. Callbacks run on
                // the main looper, whichever thread calls start.
                mLocationManager.requestLocationUpdates(provider, MIN_TIME, 0, mInternalListener, Looper.getMainLooper());
            }
        }
        mStarted = true;
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[start]");
        }
    }

    /**
     * Stops the updates; the listeners stay registered for the next start.
     */
    public void stop() {
        if (mStarted) {
            // One removeUpdates call detaches the internal listener from every provider it was
            // registered with.
            mLocationManager.removeUpdates(mInternalListener);
            mStarted = false;
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[stop]");
            }
        }
    }

    /**
     * The holder class creates the instance on the first getInstance call; class initialisation
     * makes this thread-safe.
     */
    private static class SingletonHolder {
        public static final ELocationProvider instance = new ELocationProvider();
    }
}
