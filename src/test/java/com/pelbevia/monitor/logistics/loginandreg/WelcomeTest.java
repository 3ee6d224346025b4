package com.pelbevia.monitor.logistics.loginandreg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelbevia.monitor.logistics.ScreenTest;
import com.pelbevia.monitor.logistics.base.MyApplication;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.loginandreg.activity.WelcomeActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

public class WelcomeTest extends ScreenTest {
    @Test
    public void startFetchesConfigThenOpensLoginWithoutSavedAccount() {
        Robolectric.buildActivity(WelcomeActivity.class).setup();
        idleUntil(() -> MyApplication.serverVersion != null);
        assertNotNull(server.lastCall("app/system/initConfig"));
        assertEquals("1.0", MyApplication.serverVersion);
        assertEquals("http://203.0.113.40:8000/lgwl/file/logistics.apk", MyApplication.getInstance().url_lange);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        next(LoginActivity.class);
    }
}
