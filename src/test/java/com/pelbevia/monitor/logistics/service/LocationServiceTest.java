package com.pelbevia.monitor.logistics.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.os.Environment;

import com.google.gson.JsonObject;
import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.ScreenTest;
import com.pelbevia.monitor.logistics.base.MyApplication;
import com.pelbevia.monitor.logistics.bean.HistoryPointEntity;
import com.pelbevia.monitor.logistics.transport.activity.PurChaseTakePhotoActivity;
import com.pelbevia.monitor.logistics.util.PreforenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** J27: the background location service (started the way MainActivity starts it) and its watchdog. */
public class LocationServiceTest extends ScreenTest {


    private final List<ServiceController<?>> started = new ArrayList<>();
    private Application app;
    private LocationManager locationManager;

    /** A phone with its storage mounted, location allowed, and the app's services not yet running. */
    @Before
    public void phone() {
        // The service writes its location log to external storage, and the first test reads that
        // file back.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLocationEnabled(true);
        // With no arguments the system lists none of the app's services as running, so each test
        // says for itself which services are up.
        running();
        // These statics outlive a test, so they are reset here. A position left over from an
        // earlier test could otherwise satisfy the waits and asserts.
        MyApplication.locationSuccess = false;
        MyApplication.lat = MyApplication.lon = "0.000000";
    }

    @After
    public void stopServices() {
        for (ServiceController<?> controller : started) {
            controller.destroy();
        }
    }

    @Test
    public void positionFromAndroidReachesApplicationPrefsAndLog() throws Exception {
        startLocationService();
        fix(28.19, 112.98);
        idleUntil(() -> MyApplication.locationSuccess);

        // bd09ll: the device's WGS84 position shifted by a few hundred metres
        assertEquals(28.19, Double.parseDouble(MyApplication.lat), 0.01);
        assertEquals(112.98, Double.parseDouble(MyApplication.lon), 0.02);
        // The fix moves at 10 m/s, and 10 × 3.6 gives 36.0 km/h.
        assertEquals("36.0", MyApplication.speed);
        assertEquals(MyApplication.lat, PreforenceUtils.getStringData("lonlat", "lat"));
        assertEquals(MyApplication.lon, PreforenceUtils.getStringData("lonlat", "lon"));
        String log = new String(Files.readAllBytes(new File(Environment.getExternalStorageDirectory(),
                "example_monitor_LocationLog.txt").toPath()), StandardCharsets.UTF_8);
        assertTrue(log, log.contains("---App启动"));
        assertTrue(log, log.contains("定位监听-longitude=" + MyApplication.lon));
    }

    @Test
    public void positionUploadedAtEachCheck() {
        // Counted first because the server's table may already hold rows, so the waits look for
        // one and two new rows.
        int before = server.table("traces").size();
        ServiceLocationSubmit service = startLocationService();
        fix(28.19, 112.98);
        // the first check runs a second after the start
        idleUntil(() -> server.table("traces").size() == before + 1);
        String first = MyApplication.lat + "," + MyApplication.lon;
        fix(28.20, 112.99);
        // Wait until the second fix has reached MyApplication, or the next upload would still
        // carry the first point.
        idleUntil(() -> !first.equals(MyApplication.lat + "," + MyApplication.lon));
        // the next check, five minutes on
        service.handler.sendEmptyMessage(0);
        idleUntil(() -> server.table("traces").size() == before + 2);

        List<JsonObject> traces = server.table("traces");
        assertEquals(first, point(traces.get(before)));
        assertEquals(MyApplication.lat + "," + MyApplication.lon, point(traces.get(before + 1)));
    }

    @Test
    public void positionBroadcastReachesOpenPhotoScreen() throws Exception {
        // offline, as at a loading site without signal: the screen then fetches no earlier photos
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PurChaseTakePhotoActivity photos = Robolectric.buildActivity(PurChaseTakePhotoActivity.class,
                new Intent().putExtra("dispatchOrderCode", "CG202401010001")).setup().get();
        startLocationService();
        fix(28.19, 112.98);
        idleUntil(() -> MyApplication.locationSuccess);

        // the screen keeps the broadcast position for its upload (a private field: nothing shows it)
        Field field = PurChaseTakePhotoActivity.class.getDeclaredField("historyPointEntity");
        field.setAccessible(true);
        HistoryPointEntity stamp = (HistoryPointEntity) field.get(photos);
        assertNotNull("no position reached the screen", stamp);
        assertEquals(MyApplication.lat, stamp.getLat());
        assertEquals(MyApplication.lon, stamp.getLon());
    }

    @Test
    public void gpsSwitchedOffPlaysPromptAtFirstCheck() {
        // the voice the user picked (the app reads "voiceType" but has no screen that writes it)
        PreforenceUtils.getSharedPreferences("loginInfo");
        PreforenceUtils.setData("voiceType", "1");
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        // With the watchdog listed as running, the check must not start it, which the last assert
        // checks.
        running(ServiceProtect.class);
        ServiceLocationSubmit service = startLocationService();

        // The player only appears once the first check has found GPS off.
        idleUntil(() -> service.player != null);
        assertEquals(R.raw.gps_exception_man, shadowOf(service.player).getSourceResId());
        // the watchdog is running, so the check left it alone
        assertNull(shadowOf(app).getNextStartedService());
    }

    @Test
    public void watchdogRestartsStoppedLocationService() {
        // Flags 0 and start id 1. Nothing binds to the watchdog here.
        ServiceController<ServiceProtect> protect = Robolectric.buildService(ServiceProtect.class).create().startCommand(0, 1);
        started.add(protect);

        // peek leaves the intent queued, so the assert below still reads it with
        // getNextStartedService.
        idleUntil(() -> shadowOf(app).peekNextStartedService() != null);
        assertEquals(ServiceLocationSubmit.class.getName(),
                shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    /** Started and bound, as MainActivity does. */
    private ServiceLocationSubmit startLocationService() {
        ServiceController<ServiceLocationSubmit> controller =
                Robolectric.buildService(ServiceLocationSubmit.class).create().startCommand(0, 1).bind();
        started.add(controller);
        return controller.get();
    }

    /** A GPS fix, moving at 10 m/s, as Android's location service reports it. */
    private void fix(double latitude, double longitude) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        location.setSpeed(10f);
        location.setAccuracy(10f);
        // A current timestamp, as a real fix carries.
        location.setTime(System.currentTimeMillis());
        shadowOf(locationManager).simulateLocation(location);
    }

    /** A trace row's position, "lat,lon". */
    private static String point(JsonObject trace) {
        return trace.get("lat").getAsString() + "," + trace.get("lon").getAsString();
    }

    /** The app's services the system lists as running. */
    private void running(Class<?>... services) {
        // With no classes given the list stays empty, meaning nothing is running.
        List<ActivityManager.RunningServiceInfo> infos = new ArrayList<>();
        for (Class<?> service : services) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, service);
            infos.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(infos);
    }
}
