package com.pelbevia.monitor.logistics;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.experimental.LazyApplication;
import org.robolectric.shadows.ShadowActivityManager;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import com.pelbevia.monitor.logistics.service.ServiceLocationSubmit;
import com.pelbevia.monitor.logistics.service.ServiceProtect;

import standin.StandInServer;

/**
 * Runs the app under Robolectric with the stand-in server answering every request (through the
 * JVM's proxy setting, set before the application starts). The application is created when a test
 * first starts a screen, after the host has told the media player about the app's sounds.
 */
@RunWith(RobolectricTestRunner.class)
@LazyApplication(LazyApplication.LazyLoad.ON)
@Config(shadows = ScreenTest.RunningServices.class)
public abstract class ScreenTest {
    /**
     * Shared by every test of a class: started once before the first test, closed after the last.
     */
    protected static StandInServer server;

    /** A device lists running services in an ArrayList, which MainActivity.isServiceWorked casts to. */
    @Implements(ActivityManager.class)
    public static class RunningServices extends ShadowActivityManager {
        @Implementation
        @Override
        protected List<ActivityManager.RunningServiceInfo> getRunningServices(int maxNum) {
            // The copy makes the app's cast succeed whatever list type Robolectric itself returns.
            return new ArrayList<>(super.getRunningServices(maxNum));
        }
    }

    @BeforeClass
    public static void startServer() throws IOException {
        server = StandInServer.start();
    }

    /**
     * What a device has and Robolectric does not: an ANDROID_ID, external storage that is mounted and
     * stays in one place (target/sdcard), the path /sdcard that some screens write to directly, and
     * sounds (each lasts one second, since Robolectric decodes no sound files).
     */
    @Before
    public void describeDevice() {
        // This is the host's own /sdcard, not the shadowed storage; it is created before every
        // test and never removed here.
        new File("/sdcard").mkdirs();
        // Resolved against the working directory the tests run in, then made absolute for the
        // app's File paths.
        File storage = new File("target/sdcard").getAbsoluteFile();
        storage.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(storage.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // A fixed id, so every run looks like the same device to the app and the server.
        Settings.Secure.putString(null, Settings.Secure.ANDROID_ID, "5e1f0c2a9b7d4e31");
        // Every data source reports a duration of 1000 ms and a preparation delay of 0 ms.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /** Runs the main looper until the condition holds: the app's requests come back on OkHttp's threads. */
    public static void idleUntil(BooleanSupplier done) {
        // The deadline is wall-clock time: 15 s, however much looper time the idles run.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting");
            }
            // Runs whatever the background threads have posted to the main thread so far.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                // idle() does not wait for other threads, so this gives the requests time to
                // answer.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of being swallowed.
                throw new AssertionError(e);
            }
        }
        // Runs the tasks posted by the work that made the condition true, so views are settled
        // when this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Binding the app's services works as on a device: the bound service's own binder comes back. */
    public static void bindServicesAsOnDevice() {
        Application app = RuntimeEnvironment.getApplication();
        for (Class<? extends Service> type : Arrays.asList(ServiceLocationSubmit.class, ServiceProtect.class)) {
            // Each call builds new service instances, separate from any the app starts itself; the
            // binder is whatever their onBind(null) returns.
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, type),
                    Robolectric.buildService(type).create().get().onBind(null));
        }
    }

    /**
     * The next screen of the app that the app started (waiting for it), checked to be of the given
     * class, then created and shown. System screens it asked for (settings, camera) are passed over:
     * a device shows them outside the app.
     */
    public static <T extends Activity> T next(Class<T> type) {
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // A one-element array, because the lambda cannot assign a local variable.
        Intent[] intent = new Intent[1];
        idleUntil(() -> {
            // Intents without a component (system screens) are taken off the queue and dropped;
            // the empty body is intended.
            while ((intent[0] = app.getNextStartedActivity()) != null && intent[0].getComponent() == null) {
            }
            return intent[0] != null;
        });
        // The intent has already been taken off the queue, so a wrong class fails here and cannot
        // be retried.
        assertEquals(type.getName(), intent[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, intent[0]).setup().get();
    }

    /** The visible view that shows exactly this text (ends trimmed), or null. */
    public static View find(View view, String text) {
        // A view that is invisible or gone hides its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Exact match after trimming, so "确定 " matches but "确定吗" does not; the first match in
        // depth-first order wins.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString().trim())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The texts a user sees on a screen, in layout order, one per line. */
    public static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts add no line. Texts are not trimmed here, unlike in find.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
