/*
 * Registers a test location provider named PROVIDER once the system mock-location setting is on,
 * and holds the static state that MockLocationPlayer reads: the LocationManager, the file reader,
 * the playback thread, the play speed and the lock. getLocation turns one 11-field comma-separated
 * line into a Location for that provider. load, setSpeed, start and stop only log in debug builds,
 * and start always returns false. cleanup acts only after a successful init: it joins the playback
 * thread, closes the reader and clears the initialized flag.
 */
package com.talrirex.minenavi.mapdal;

import android.content.Context;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationProvider;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.IOException;

/**
 * 提供模拟定位信息的provider
 * 在 Android 上，定位信息是由 “{@link android.location.LocationProvider}” 提供给应用的，
 * Android系统采用 {@link android.location.LocationManager}来管理这些provider。
 * 初始化时会注册一个名称为{@link MockLocationProvider#PROVIDER}的测试定位provider，
 * 通过它提供的信息就可以实现模拟定位的目的。
 */
public class MockLocationProvider {
    private static final String TAG = "[MockLocationProvider]";
    /** 名称 */
    public static final String PROVIDER = "minenavigps";
    static android.location.LocationManager mLocationManager;    //Location Service
    /**
     * Volatile so that the player's check against its own thread sees assignments made from other
     * threads.
     */
    static volatile Thread mThread; // Location thread
    /**
     * Shared with the playback thread; cleanup closes it only after joining that thread.
     */
    static BufferedReader mFileReader; //Reader for mock file
    /**
     * Divisor applied to recorded time gaps: 1 replays in real time, 2 replays twice as fast.
     */
    static int mPlaySpeed = 1;  //play speed
    /**
     * Lock the player waits on between fixes.
     */
    static volatile Object synObject = new Object();    //Synchronization object
    private static  boolean mStarted = false;//mockLocation is start
    /**
     * Set true only at the end of a successful init; cleanup returns early while it is false.
     */
    private static volatile boolean mInited = false;// is the mockLocation inited?

    // 默认植入测试provider
    protected static void init(Context context) throws InitializationException {
        // A missing value or "0" means mock locations are not allowed, so init fails with
        // InitializationException before touching the LocationManager.
        String str = Settings.Secure.getString(context.getContentResolver(),
                Settings.Secure.ALLOW_MOCK_LOCATION); // check if the mock location is open
        if (str == null || str.equals("0")) {
            mInited = false;
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[init] -> Setting of Mock Location is off");
            }
            throw new InitializationException("Setting of Mock Location is off");
        }

        mLocationManager = (android.location.LocationManager) context.getSystemService(Context.LOCATION_SERVICE);

        final String providerName = PROVIDER;
        // Any earlier registration under the same name is removed first, so calling init again
        // replaces the provider instead of clashing with it.
        if (mLocationManager.getProvider(providerName) != null) {
            mLocationManager.removeTestProvider(providerName);
        }

        // The four false flags are network, satellite, cell and monetary cost; the three true
        // flags declare altitude, speed and bearing support, followed by low power and fine
        // accuracy.
        mLocationManager.addTestProvider(providerName, false, false, false, false,
                true, true, true, Criteria.POWER_LOW, Criteria.ACCURACY_FINE);

        // The provider is marked available and enabled so that listeners on it receive the fixes
        // pushed by setTestProviderLocation.
        mLocationManager.setTestProviderStatus(providerName, LocationProvider.AVAILABLE, null, System.currentTimeMillis());
        mLocationManager.setTestProviderEnabled(providerName, true);

        mInited = true;
    }

    // 加载测试的文件
    public static void load(String file) {
        if (MineNaviConfig.DEBUG) Logger.e(TAG, "[load] -> " + "RECORD_GPS is false");
    }

    public static void setSpeed(int speed) {
        if (MineNaviConfig.DEBUG) Logger.e(TAG, "[setSpeed] -> " + "RECORD_GPS is false");
    }

    /**
     * @return Multiple between read and write file
     */
    public static int getSpeed() {
        // mPlaySpeed is never changed by setSpeed, so this returns the initial 1.
        if (MineNaviConfig.DEBUG) {
            Logger.i(1, TAG, "[getSpeed] -> " + "speed = " + mPlaySpeed);
        }
        return mPlaySpeed;
    }

    /**
     * Start mock
     * @return Is need to stop the GPS listening?
     */
    public static boolean start() {
        if (MineNaviConfig.DEBUG) Logger.e(TAG, "[start] -> " + "RECORD_GPS is false");
        return false;
    }

    /**
     * Stop mock process
     */
    public static void stop() {
        if (MineNaviConfig.DEBUG) Logger.e(TAG, "[stop] -> " + "RECORD_GPS is false");
    }

    /**
     * Generate mock location parameters by gps data
     * @param positions data from gps
     * @return mock location object
     */
    static Location getLocation(final String[] positions) {
        // Expected layout: 0 time, 1 longitude, 2 latitude, then flag and value pairs at 3/4
        // altitude, 5/6 speed, 7/8 bearing and 9/10 accuracy.
        if (positions.length != 11) {
            if (MineNaviConfig.DEBUG) {
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < positions.length; i++) {
                    builder.append(positions[i]).append(" ");
                }
                Logger.d(TAG, "[getLocation] -> file format error, line is " + builder.toString());
            }
            return null;
        }

        Location location = new Location(PROVIDER);

        // Boolean.parseBoolean is true only for "true" in any letter case, so any other flag text
        // leaves that value unset and its field is never parsed.
        boolean hasAltitude = Boolean.parseBoolean(positions[3]);
        boolean hasSpeed = Boolean.parseBoolean(positions[5]);
        boolean hasBearing = Boolean.parseBoolean(positions[7]);
        boolean hasAccuracy = Boolean.parseBoolean(positions[9]);


        // The fix is stamped with the current time; the recorded time in field 0 only paces
        // playback.
        location.setTime(System.currentTimeMillis());

        // A non-numeric coordinate throws NumberFormatException, which is not caught here.
        location.setLongitude(Double.parseDouble(positions[1]));

        location.setLatitude(Double.parseDouble(positions[2]));

        if (hasAltitude)
            location.setAltitude(Double.parseDouble(positions[4]));

        if (hasSpeed)
            location.setSpeed(Float.parseFloat(positions[6]));

        if (hasBearing)
            location.setBearing(Float.parseFloat(positions[8]));

        if (hasAccuracy)
            location.setAccuracy(Float.parseFloat(positions[10]));

        return location;
    }

    protected static void cleanup() {
        if (!mInited) {
            if (MineNaviConfig.DEBUG) Logger.e(TAG, "[cleanup] -> " + "Uninitilized, please check the setting of mock location");
            return;
        }

        // join blocks the caller until the player's run returns; if the join is interrupted,
        // mThread keeps its value and cleanup still goes on to close the reader.
        if (mThread != null){
            try {
                mThread.join();
                mThread = null;
            } catch (InterruptedException e) {
                if (MineNaviConfig.DEBUG) {
                    e.printStackTrace();
                }
            }
        }

        // The reader is closed after the join so that a player that has ended is no longer reading
        // from it.
        if (mFileReader != null) {
            try {
                mFileReader.close();
            } catch (IOException e) {
                if (MineNaviConfig.DEBUG) {
                    e.printStackTrace();
                }
            }
            mFileReader = null;
        }

        mInited = false;
    }
}
