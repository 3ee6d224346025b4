package com.pelbevia.monitor.logistics.loginandreg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.ScreenTest;
import com.pelbevia.monitor.logistics.home.activity.MainActivity;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.loginandreg.activity.WelcomeActivity;
import com.pelbevia.monitor.logistics.mine.activity.ChangePassActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import standin.StandInServer;

/** Log in (login screen and the saved account at start), device binding, log out, session timeout. */
public class LoginTest extends ScreenTest {
    /**
     * The device id the app sends from this test device. Login must send it as device_id, and
     * binding stores it on the account.
     */
    static final String DEVICE = "5e1f0c2a9b7d4e31";


    @Test
    public void loginOpensMainThenLogoutClearsAccount() {
        MainActivity main = login("carrier");
        SharedPreferences info = prefs("loginInfo");
        assertEquals("U002", info.getString("userCode", ""));
        assertEquals("C", info.getString("corpType", ""));
        assertEquals("pass@1234", info.getString("password", ""));
        // The push alias is set to the userCode at login, and logging out removes it.
        assertEquals("U002", prefs("jpush").getString("alias", null));
        StandInServer.Call sent = server.lastCall("app/user/loginAction");
        // The password is kept as typed in the preferences but must not be sent as typed.
        assertNotEquals("pass@1234", sent.params.get("password"));
        assertEquals(DEVICE, sent.params.get("device_id"));

        tap(main.getWindow().getDecorView(), "我的");
        tap(main.getWindow().getDecorView(), "退出登录");
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("确认退出登录？"));
        tap(dialog, "确定");
        // Logging out clears the saved name and password, so the next start has no account to log
        // in with.
        assertEquals("", info.getString("loginName", ""));
        assertEquals("", info.getString("password", ""));
        assertNull(prefs("jpush").getString("alias", null));
        assertTrue(main.isFinishing());
        next(LoginActivity.class);
    }

    @Test
    public void startLogsInWithSavedAccountOrFallsBackToLogin() {
        prefs("loginInfo").edit().putString("loginName", "guard").putString("password", "pass@1234").commit();
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // Advances the main looper's clock by 2.5 s so delayed work posted by the welcome screen
        // becomes due. idleUntil then waits for the login answer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        idleUntil(welcome::isFinishing);
        assertEquals(MainActivity.class.getName(), startedBy(welcome));
        assertEquals("U008", prefs("loginInfo").getString("userCode", ""));

        // Only the name changes. The password saved above stays, so the refusal is about the
        // account itself.
        prefs("loginInfo").edit().putString("loginName", "nobody").commit();
        welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        idleUntil(welcome::isFinishing);
        assertEquals("账号不存在", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), startedBy(welcome));
    }

    @Test
    public void loginRefusalsAndDeviceBinding() {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // An empty account is refused before the password is looked at.
        type(activity, "", "");
        assertEquals("请输入账号", ShadowToast.getTextOfLatestToast());
        type(activity, "supplier", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        type(activity, "nobody", "pass@1234");
        idleUntil(() -> "账号不存在".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login stays on this screen and starts nothing.
        assertFalse(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());

        // a device-bound driver on a new phone: the server says so, and the link binds this phone
        type(activity, "13900000005", "pass@1234");
        idleUntil(() -> "此账号未绑定设备".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        activity.findViewById(R.id.tv_bind).performClick();
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(dialog).contains("此账号是否绑定当前设备？"));
        tap(dialog, "确定");
        idleUntil(activity::isFinishing);
        assertEquals("绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(DEVICE, account("13900000005").get("deviceId").getAsString());
        // Binding goes through the register call.
        assertEquals("1", server.lastCall("app/user/register").params.get("act"));

        // bound to another phone: binding is refused in a dialog
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, "13900000004", "pass@1234");
        idleUntil(() -> "此账号已绑定其他设备".equals(ShadowToast.getTextOfLatestToast()));
        activity.findViewById(R.id.tv_bind).performClick();
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        idleUntil(() -> texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("此账号已绑定其他设备"));
        // A refused binding leaves the other phone's id on the account.
        assertEquals("device-of-another-phone", account("13900000004").get("deviceId").getAsString());
    }

    @Test
    public void sessionTimeoutOpensLogin() {
        MainActivity main = login("supplier");
        tap(main.getWindow().getDecorView(), "我的");
        tap(main.getWindow().getDecorView(), "修改密码");
        ChangePassActivity change = next(ChangePassActivity.class);
        // Ends the session on the server after login, so the password change below gets a
        // session-timeout answer.
        server.endSessions();
        ((TextView) change.findViewById(R.id.etOldPass)).setText("pass@1234");
        ((TextView) change.findViewById(R.id.etNewPass)).setText("pass#5678");
        ((TextView) change.findViewById(R.id.etConfirmPass)).setText("pass#5678");
        change.findViewById(R.id.subBtn).performClick();
        // This is watched on the application's shadow. Peeking leaves the intent in place for
        // next() to take.
        idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        next(LoginActivity.class);
    }

    /** Logs in through the login screen and shows the main screen it opens, with its services bound. */
    static MainActivity login(String account) {
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(activity, account, "pass@1234");
        idleUntil(activity::isFinishing);
        // Services are bound after the login screen finishes and before next() builds the main
        // screen.
        bindServicesAsOnDevice();
        return next(MainActivity.class);
    }

    /** Types the account and password on the login screen and taps 登录. */
    static void type(LoginActivity activity, String account, String password) {
        ((TextView) activity.findViewById(R.id.et_loginName)).setText(account);
        ((TextView) activity.findViewById(R.id.et_password)).setText(password);
        activity.findViewById(R.id.subBtn).performClick();
        // Runs the work the click posted, so input checks answered by toast are done on return.
        // Server answers may still need idleUntil.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Returns the first account in the server's table with this login name, or null if none
     * matches.
     */
    static JsonObject account(String loginName) {
        for (JsonObject a : server.table("accounts")) {
            if (loginName.equals(a.get("loginName").getAsString())) {
                return a;
            }
        }
        return null;
    }

    static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    private static String startedBy(android.app.Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Returns the class name of the next activity this one started, or null if it started
        // none.
        return intent == null ? null : intent.getComponent().getClassName();
    }

    /** Taps the visible view showing the text (or the clickable view holding it). */
    static void tap(View root, String text) {
        View view = find(root, text);
        // Climbs to the nearest clickable ancestor. If none is clickable, the walk ends in an
        // exception rather than a silent miss.
        while (!view.isClickable()) {
            view = (View) view.getParent();
        }
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
