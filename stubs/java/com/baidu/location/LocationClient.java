// Stand-in for the Baidu Location SDK's com.baidu.location.LocationClient (SDK not served): hands on to
// Android's own LocationManager (GPS and network providers, updates at the option's scan span, on the main
// looper) and reports each position as a BDLocation, with the address from android.location.Geocoder when
// one is available.
package com.baidu.location;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.pelbevia.monitor.logistics.util.GpsUtils;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LocationClient {

    /** locType of a diagnostic: no position can be had */
    private static final int TYPE_NO_LOCATION = 62;
    private static final int DIAGNOSTIC_LOCATION_OFF = 1;
    private static final int DIAGNOSTIC_NO_PERMISSION = 2;

    /** Geocoder lookups block, so they run here, one after another, and the result goes back to the main looper. */
    private static final ExecutorService GEOCODER_THREAD = Executors.newSingleThreadExecutor();

    private final Context context;
    private final LocationManager locationManager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDAbstractLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener providerListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            report(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
            if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                    && !locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                diagnose(DIAGNOSTIC_LOCATION_OFF, "定位服务已关闭");
            }
        }
    };

    public LocationClient(Context context) {
        this.context = context;
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDAbstractLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDAbstractLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        started = true;
        List<String> providers = locationManager.getAllProviders();
        try {
            if (option.openGps && providers.contains(LocationManager.GPS_PROVIDER)) {
                // Here a scanSpan of 0 asks the providers for updates as often as they come. The
                // Baidu SDK locates only once when scanSpan is below 1000.
                locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, option.scanSpan, 0,
                        providerListener, Looper.getMainLooper());
            }
            if (providers.contains(LocationManager.NETWORK_PROVIDER)) {
                locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, option.scanSpan, 0,
                        providerListener, Looper.getMainLooper());
            }
        } catch (SecurityException e) {
            diagnose(DIAGNOSTIC_NO_PERMISSION, "没有定位权限");
        }
    }

    public void stop() {
        started = false;
        locationManager.removeUpdates(providerListener);
    }

    public void restart() {
        stop();
        start();
    }

    public boolean isStarted() {
        return started;
    }

    /** Keeps locating in the foreground: the service given as context goes foreground with the notification. */
    public void enableLocInForeground(int id, Notification notification) {
        if (context instanceof Service) {
            ((Service) context).startForeground(id, notification);
        } else {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(id, notification);
        }
    }

    private void report(final Location location) {
        if (location.isFromMockProvider() && !option.enableSimulateGps) {
            return;
        }
        final LocationClientOption used = option;
        GEOCODER_THREAD.execute(new Runnable() {
            @Override
            public void run() {
                final BDLocation bdLocation = toBDLocation(location, used);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        for (BDAbstractLocationListener listener : listeners) {
                            listener.onReceiveLocation(bdLocation);
                        }
                    }
                });
            }
        });
    }

    private BDLocation toBDLocation(Location location, LocationClientOption used) {
        BDLocation bdLocation = new BDLocation();
        boolean gps = LocationManager.GPS_PROVIDER.equals(location.getProvider());
        bdLocation.locType = gps ? BDLocation.TypeGpsLocation : BDLocation.TypeNetWorkLocation;
        double[] point = toCoorType(location.getLatitude(), location.getLongitude(), used.coorType);
        bdLocation.latitude = point[0];
        bdLocation.longitude = point[1];
        bdLocation.speed = location.getSpeed() * 3.6f;
        if (gps) {
            float accuracy = location.getAccuracy();
            bdLocation.gpsAccuracyStatus = accuracy <= 20 ? 1 : accuracy <= 50 ? 2 : 3;
        }
        if (used.isNeedAddress && Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context)
                        .getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    bdLocation.addrStr = text(address.getAddressLine(0));
                    bdLocation.city = text(address.getLocality());
                    bdLocation.district = text(address.getSubLocality());
                    if (used.isNeedLocationDescribe) {
                        bdLocation.locationDescribe = text(address.getFeatureName());
                    }
                }
            } catch (IOException e) {
                // no geocoding service reachable: the address stays empty
            }
        }
        return bdLocation;
    }

    /** Device positions are WGS84; "gcj02" and "bd09ll" (GCJ02 shifted once more) are converted. */
    private static double[] toCoorType(double latitude, double longitude, String coorType) {
        if ("gcj02".equals(coorType)) {
            return GpsUtils.toGCJ02Point(latitude, longitude);
        }
        if ("bd09ll".equals(coorType)) {
            double[] gcj = GpsUtils.toGCJ02Point(latitude, longitude);
            double xPi = Math.PI * 3000.0 / 180.0;
            double x = gcj[1];
            double y = gcj[0];
            double z = Math.sqrt(x * x + y * y) + 0.00002 * Math.sin(y * xPi);
            double theta = Math.atan2(y, x) + 0.000003 * Math.cos(x * xPi);
            return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
        }
        return new double[]{latitude, longitude};
    }

    private static String text(String value) {
        return value == null ? "" : value;
    }

    private void diagnose(final int diagnosticType, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (BDAbstractLocationListener listener : listeners) {
                    listener.onLocDiagnosticMessage(TYPE_NO_LOCATION, diagnosticType, message);
                }
            }
        });
    }
}
