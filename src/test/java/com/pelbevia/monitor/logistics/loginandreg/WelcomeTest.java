package com.pelbevia.monitor.logistics.loginandreg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.pelbevia.monitor.logistics.ScreenTest;
import com.pelbevia.monitor.logistics.base.MyApplication;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.loginandreg.activity.WelcomeActivity;
import com.pelbevia.monitor.logistics.util.PreforenceUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The welcome screen fetches the server config, then after a delay opens login or logs in with a
 * saved account.
 */
public class WelcomeTest extends ScreenTest {
    @Test
    public void startFetchesConfigThenOpensLoginWithoutSavedAccount() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        // The config answer arrives asynchronously, so the checks below wait for serverVersion to
        // be set.
        idleUntil(() -> MyApplication.serverVersion != null);
        assertNotNull(server.lastCall("app/system/initConfig"));
        assertEquals("1.0", MyApplication.serverVersion);
        assertEquals("http://203.0.113.40:8000/lgwl/file/logistics.apk", MyApplication.getInstance().url_lange);
        // Advances the main looper 2.5 s of time so the welcome screen's delayed start of the next
        // screen has run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        next(LoginActivity.class);
    }

    @Test
    public void savedAccountWithoutNetworkOpensLogin() {
        ConnectivityManager network = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network, so the saved account must not be used and the screen falls back to
        // login.
        shadowOf(network).setActiveNetworkInfo(null);
        // Called only for its effect: the setData calls below name no preferences file.
        PreforenceUtils.getSharedPreferences("loginInfo");
        PreforenceUtils.setData("loginName", "carrier");
        PreforenceUtils.setData("password", "123456");
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        next(LoginActivity.class);
    }
}
