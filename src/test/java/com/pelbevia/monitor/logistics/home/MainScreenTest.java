package com.pelbevia.monitor.logistics.home;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.ScreenTest;
import com.pelbevia.monitor.logistics.base.MyApplication;
import com.pelbevia.monitor.logistics.checkBill.activity.CheckCarnumActivity;
import com.pelbevia.monitor.logistics.home.activity.MainActivity;
import com.pelbevia.monitor.logistics.home.activity.PlanCarActivity;
import com.pelbevia.monitor.logistics.home.activity.WebViewActivity;
import com.pelbevia.monitor.logistics.home.fragment.HomeFragment;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.mine.activity.CarCheckActivity;
import com.pelbevia.monitor.logistics.mine.activity.CarInformationActivity;
import com.pelbevia.monitor.logistics.mine.activity.CarRoleChangeDriverActivity;
import com.pelbevia.monitor.logistics.mine.activity.ChangePassActivity;
import com.pelbevia.monitor.logistics.mine.activity.PersonInfoActivity;
import com.pelbevia.monitor.logistics.mine.fragment.MineFragment;
import com.pelbevia.monitor.logistics.service.UpdateService;
import com.pelbevia.monitor.logistics.transport.activity.LineUpInfoActivtiy;
import com.pelbevia.monitor.logistics.util.FileUtil;
import com.pelbevia.monitor.logistics.util.PreforenceUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import standin.StandInServer;

public class MainScreenTest extends ScreenTest {
    private final List<ActivityController<MainActivity>> started = new ArrayList<>();
    private JsonObject initConfig;

    @Before
    public void keepInitConfig() {
        initConfig = server.config().deepCopy();
    }

    /** Ends the main screens (which stops their polling timers) and gives initConfig back. */
    @After
    public void closeMainScreens() {
        for (ActivityController<MainActivity> controller : started) {
            controller.pause().stop().destroy();
        }
        for (Map.Entry<String, JsonElement> e : initConfig.entrySet()) {
            server.config().add(e.getKey(), e.getValue());
        }
    }

    @Test
    public void eachRoleGetsItsTilesAndATileOpensItsScreen() {
        Object[][] roles = {
                {"admin", 13, "车辆审核", CarCheckActivity.class},
                {"carrier", 4, "计划配车", PlanCarActivity.class},
                {"supplier", 2, "信息维护", PersonInfoActivity.class},
                {"customer", 2, "信息维护", PersonInfoActivity.class},
                {"13900000001", 7, "排队信息", LineUpInfoActivtiy.class},
                {"guard", 1, "出厂核单", CheckCarnumActivity.class}};
        for (Object[] role : roles) {
            loginAs((String) role[0]);
            MainActivity main = start(null);
            RecyclerView grid = main.findViewById(R.id.myhome_recycle);
            assertEquals((String) role[0], role[1], grid.getAdapter().getItemCount());
            tile(main, (String) role[2]).performClick();
            assertEquals(role[0] + " " + role[2], ((Class<?>) role[3]).getName(), nextStarted());
        }
    }

    @Test
    public void gatedTileNeedsItsMenuAndVisitorIsSentToLogin() {
        loginAs("carrier");
        PreforenceUtils.setData("menus", "采购运单,信息维护,销售运单");
        MainActivity main = start(null);
        tile(main, "计划配车").performClick();
        assertEquals("未开放此权限，请联系管理员", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
        tile(main, "信息维护").performClick();
        assertEquals(PersonInfoActivity.class.getName(), nextStarted());

        PreforenceUtils.getSharedPreferences("loginInfo").edit().clear().commit();
        MainActivity visitor = start(null);
        assertArrayEquals(new String[]{"销售运单", "采购运单"}, tiles(visitor));
        tile(visitor, "采购运单").performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted());
    }

    @Test
    public void bannerShowsInitConfigImagesAndATapOpensItsPage() {
        loginAs(null);
        MainActivity main = start(null);
        idleUntil(() -> server.lastCall("file/banner1.png") != null);
        ViewGroup pager = (ViewGroup) ((ViewGroup) main.findViewById(R.id.adViewHome)).getChildAt(0);
        pager.getChildAt(0).performClick();
        Intent page = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://203.0.113.40:8000/lgwl/notice/page?id=1", page.getStringExtra("url"));
    }

    @Test
    public void tabsIndexPermissionsAndBackKeyExitDialog() {
        loginAs("carrier");
        MainActivity main = start("2");
        assertTrue(fragment(main, MineFragment.class).isVisible());
        assertTrue(texts(main.findViewById(R.id.center_layout)).contains("张三\ncarrier\n"));
        assertTrue(Arrays.asList(shadowOf(main).getLastRequestedPermission().requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.CAMERA)));
        tab(main, R.id.tab_widget, "首页").performClick();
        idleUntil(() -> true);
        assertTrue(fragment(main, HomeFragment.class).isVisible());
        assertFalse(fragment(main, MineFragment.class).isVisible());

        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(texts(exit.getWindow().getDecorView()).contains("确定退出软件吗？"));
        exit.findViewById(R.id.bt2_queding).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void closedScreensLeaveTheApplicationsList() {
        ActivityController<LoginActivity> login = Robolectric.buildActivity(LoginActivity.class).setup();
        assertTrue(MyApplication.getInstance().activitys.contains(login.get()));
        login.pause().stop().destroy();
        assertFalse(MyApplication.getInstance().activitys.contains(login.get()));
    }

    @Test
    public void backKeyThenCancelKeepsTheMainScreen() {
        loginAs("carrier");
        MainActivity main = start(null);
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        ShadowDialog.getLatestDialog().findViewById(R.id.bt1_quxiao).performClick();
        assertFalse(main.isFinishing());
    }

    @Test
    public void loginBroadcastRebuildsTilesAndStartsQueueAreaPolling() {
        server.config().addProperty("interval", "1");
        loginAs(null);
        MainActivity main = start(null);
        assertArrayEquals(new String[]{"销售运单", "采购运单"}, tiles(main));
        loginAs("carrier");
        idleUntil(() -> tiles(main).length == 4);
        assertEquals("信息维护", tiles(main)[1]);
        int fetched = polls();
        idleUntil(() -> polls() > fetched);
        assertEquals(4, MyApplication.getInstance().waitLocationList.size());
        assertEquals(112.91, MyApplication.getInstance().waitLocationList.get(1).longitude, 1e-9);
    }

    @Test
    public void mineTabShowsTheUserAndOpensItsScreens() {
        loginAs("13900000003");
        MainActivity main = start(null);
        tab(main, R.id.tabThreeWidget, "我的").performClick();
        idleUntil(() -> true);
        String mine = texts(main.findViewById(R.id.center_layout));
        assertTrue(mine, mine.contains("13900000003\n未审核\n"));
        assertTrue(mine, mine.contains("版本号\n1.0\n"));
        main.findViewById(R.id.llInfoChange).performClick();
        assertEquals(CarInformationActivity.class.getName(), nextStarted());
        main.findViewById(R.id.llChangePass).performClick();
        assertEquals(ChangePassActivity.class.getName(), nextStarted());
        main.findViewById(R.id.llChangeDriver).performClick();
        idleUntil(() -> "请填写新司机信息".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(CarRoleChangeDriverActivity.class.getName(), nextStarted());
        main.findViewById(R.id.llversion).performClick();
        assertEquals("您当前版本已是最新", ShadowToast.getTextOfLatestToast());

        loginAs("carrier");
        MainActivity carrier = start("2");
        carrier.findViewById(R.id.llInfo).performClick();
        assertEquals(PersonInfoActivity.class.getName(), nextStarted());
    }

    @Test
    public void newerServerVersionAsksToUpdateAndTheServiceDownloadsTheApk() {
        server.config().addProperty("version", "2.0");
        loginAs("carrier");
        MainActivity main = start(null);
        // installing other apps is not allowed yet: the user is sent to the setting, allows it, comes back
        Dialog notice = ShadowDialog.getLatestDialog();
        assertTrue(texts(notice.getWindow().getDecorView()).contains("请前往手机设置中，设置允许应用内安装其他应用，如不设置将影响App正常使用"));
        notice.findViewById(R.id.btn_close).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(main).getNextStartedActivityForResult();
        while (!Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES.equals(settings.intent.getAction())) {
            settings = shadowOf(main).getNextStartedActivityForResult();
        }
        shadowOf(main.getPackageManager()).setCanRequestPackageInstalls(true);
        shadowOf(main).receiveResult(settings.intent, Activity.RESULT_OK, null);

        Dialog update = ShadowDialog.getLatestDialog();
        assertTrue(texts(update.getWindow().getDecorView()).contains("软件升级\n发现新版本,建议立即更新使用。\n"));
        update.findViewById(R.id.bt2_queding).performClick();
        Intent download = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UpdateService.class.getName(), download.getComponent().getClassName());

        while (nextStarted() != null) {
        }
        Robolectric.buildService(UpdateService.class, download).create().startCommand(0, 1);
        Application app = RuntimeEnvironment.getApplication();
        idleUntil(() -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(server.file("logistics.apk").length, FileUtil.updateFile.length());
        assertTrue(FileUtil.updateFile.getPath().endsWith("/konkaUpdateApplication/" + app.getString(R.string.app_name) + ".apk"));
        Intent install = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    /**
     * Logs in through the login screen (null: a visitor, nothing saved), once initConfig has come
     * back; binding the app's services works as on a device.
     */
    private static void loginAs(String loginName) {
        Application app = RuntimeEnvironment.getApplication();
        idleUntil(() -> MyApplication.getInstance().url_lange != null);
        bindServicesAsOnDevice();
        if (loginName != null) {
            LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
            ((EditText) login.findViewById(R.id.et_loginName)).setText(loginName);
            ((EditText) login.findViewById(R.id.et_password)).setText("123456");
            login.findViewById(R.id.subBtn).performClick();
            idleUntil(login::isFinishing);
        }
    }

    /** Opens the main screen (with the extra index when given), past what opening it starts. */
    private MainActivity start(String index) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MainActivity.class);
        if (index != null) {
            intent.putExtra("index", index);
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        started.add(controller);
        while (nextStarted() != null || shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService() != null) {
        }
        return controller.get();
    }

    private static String nextStarted() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent() == null ? intent.getAction() : intent.getComponent().getClassName();
    }

    private static int polls() {
        int n = 0;
        for (StandInServer.Call call : server.calls()) {
            if (call.path.equals("outerCarSequence/getLongitudeAndLatitude")) {
                n++;
            }
        }
        return n;
    }

    /** The titles of the home tiles on screen. */
    private static String[] tiles(MainActivity main) {
        ViewGroup grid = main.findViewById(R.id.myhome_recycle);
        String[] titles = new String[grid.getChildCount()];
        for (int i = 0; i < titles.length; i++) {
            titles[i] = ((TextView) grid.getChildAt(i).findViewById(R.id.tv_item)).getText().toString();
        }
        return titles;
    }

    private static View tile(MainActivity main, String title) {
        ViewGroup grid = main.findViewById(R.id.myhome_recycle);
        return grid.getChildAt(Arrays.asList(tiles(main)).indexOf(title));
    }

    private static View tab(MainActivity main, int bar, String title) {
        ViewGroup tabs = main.findViewById(bar);
        for (int i = 0; i < tabs.getChildCount(); i++) {
            if (texts(tabs.getChildAt(i)).equals(title + "\n")) {
                return tabs.getChildAt(i);
            }
        }
        throw new AssertionError("no tab " + title);
    }

    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }
}
