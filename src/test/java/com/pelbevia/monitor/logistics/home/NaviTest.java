package com.pelbevia.monitor.logistics.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.ScreenTest;
import com.pelbevia.monitor.logistics.home.activity.MainActivity;
import com.pelbevia.monitor.logistics.home.activity.MapAddressSearchActivity;
import com.pelbevia.monitor.logistics.home.activity.NaviActivity;
import com.pelbevia.monitor.logistics.myview.TmcBar;
import com.pelbevia.monitor.logistics.util.PreforenceUtils;
import com.talrirex.minenavi.SDKInitializer;
import com.talrirex.minenavi.map.MapAnimator;
import com.talrirex.minenavi.map.MapView;
import com.talrirex.minenavi.map.MapZoomController;
import com.talrirex.minenavi.map.MineMap;
import com.talrirex.minenavi.map.MyLocationStyle;
import com.talrirex.minenavi.navi.TmcSections;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;

/**
 * 车辆导航: the map SDK's licence check refuses at the start; behind it (the SDK set going as
 * SDKInitializer does once a check has passed) NaviActivity plans a route to a searched
 * destination and drives it in simulation, or after GPS fixes, where a driver's speeding and leaving
 * the route are reported.
 */
public class NaviTest extends ScreenTest {
    private ActivityController<NaviActivity> navi;

    /** Closes the navigation screen and ends the SDK, as the app does on leaving. */
    @After
    public void close() {
        if (navi != null) {
            navi.pause().stop().destroy();
            SDKInitializer.clean();
        }
    }

    @Test
    public void sdkLicenceCheckRefusesForDrivers() {
        login("P");
        Robolectric.buildActivity(MainActivity.class).create();
        assertEquals("离线授权文件错误", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchedDestinationRouteAndSimulatedDriveArrive() throws Exception {
        NaviActivity navi = openNavi();
        gpsFix(27.8600, 112.8950);
        pick(navi, R.id.et_end_place, "原料厂");
        navi.findViewById(R.id.btn_search).performClick();
        idleUntil(() -> navi.findViewById(R.id.layout_route_operate).getVisibility() == View.VISIBLE);
        // to the place found (x, y in 1/100000 degree)
        assertEquals("11290500,2786500", server.lastCall("nc/v1/routing").params.get("toAddr"));
        String length = ((TextView) navi.findViewById(R.id.tv_count_length)).getText().toString();
        assertTrue(length, length.startsWith("路程：") && !length.equals("路程：0公里"));

        navi.findViewById(R.id.btn_simulation_start).performClick();
        assertEquals(View.VISIBLE, navi.findViewById(R.id.layout_navi_operate).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals("到达目的地", ((TextView) navi.findViewById(R.id.tv_turnAction)).getText().toString());
        String left = ((TextView) navi.findViewById(R.id.tv_time)).getText().toString();
        assertTrue(left, left.startsWith("剩余"));
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            return navi.findViewById(R.id.layout_navi_operate).getVisibility() == View.GONE;
        });
        assertEquals(View.VISIBLE, navi.findViewById(R.id.layout_route_operate).getVisibility());
    }

    @Test
    public void noStartNoDestinationAndRoutingFailure() throws Exception {
        NaviActivity navi = openNavi();
        navi.findViewById(R.id.btn_search).performClick();
        assertEquals("请选择起点", ShadowToast.getTextOfLatestToast());
        pick(navi, R.id.et_start_place, "西大门");
        navi.findViewById(R.id.btn_search).performClick();
        assertEquals("请选择终点", ShadowToast.getTextOfLatestToast());

        // the destination is the start: the engine refuses the route
        pick(navi, R.id.et_end_place, "西大门");
        navi.findViewById(R.id.btn_search).performClick();
        idleUntil(() -> "起点和终点距离太近".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, navi.findViewById(R.id.layout_route_input).getVisibility());
    }

    @Test
    public void driverGuidedByGpsReportsSpeedingAndLeavingTheRoute() throws Exception {
        NaviActivity navi = guideToRawMaterialYard(27.8600, 112.8950);
        gpsFix(27.8600, 112.8950, 25);
        idleUntil(() -> server.lastCall("app/drivercar/navigationErrorCarAdd") != null);
        assertEquals("超速：车辆当前速度为90.0,当前道路限速60", server.lastCall("app/drivercar/navigationErrorCarAdd").params.get("errorMsg"));
        assertEquals("13900000001", server.lastCall("app/drivercar/navigationErrorCarAdd").params.get("carNo"));

        gpsFix(27.9000, 112.8950, 10);
        idleUntil(() -> "偏航".equals(server.lastCall("app/drivercar/navigationErrorCarAdd").params.get("errorMsg")));
        navi.findViewById(R.id.btn_navi_end).performClick();
    }

    @Test
    public void driverStoppedInNoParkingAreaIsReported() throws Exception {
        NaviActivity navi = guideToRawMaterialYard(27.8600, 112.8950);
        // standing inside the 原料厂 no-parking area, some 60 m before the destination
        gpsFix(27.8680, 112.8993, 0);
        gpsFix(27.8680, 112.8993, 0);
        String path = "app/drivercar/navigationErrorCarAdd";
        idleUntil(() -> server.lastCall(path) != null && "禁停".equals(server.lastCall(path).params.get("errorMsg")));
        navi.findViewById(R.id.btn_navi_end).performClick();
    }

    @Test
    public void driverCreepingThroughNoParkingAreaIsNotReported() throws Exception {
        NaviActivity navi = guideToRawMaterialYard(27.8600, 112.8950);
        // through the 原料厂 no-parking area at walking pace, some 15 m in 30 s
        gpsFix(27.8679, 112.8992, 0.5f);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        gpsFix(27.8680, 112.8993, 0.5f);
        // then speeding: its report comes after any about the creeping
        gpsFix(27.8680, 112.8993, 25);
        String path = "app/drivercar/navigationErrorCarAdd";
        idleUntil(() -> server.lastCall(path) != null && server.lastCall(path).params.get("errorMsg").startsWith("超速"));
        assertTrue(server.calls().stream().noneMatch(c -> path.equals(c.path) && "禁停".equals(c.params.get("errorMsg"))));
        navi.findViewById(R.id.btn_navi_end).performClick();
    }

    @Test
    public void driverGuidedByGpsArrives() throws Exception {
        // a route of 1045 m by the server's measure, of 1044.8 m by the engine's
        NaviActivity navi = guideToRawMaterialYard(27.8600, 112.8951);
        // at the destination
        gpsFix(27.8685, 112.8996, 5);
        assertEquals(View.GONE, navi.findViewById(R.id.ll_navi_information).getVisibility());
    }

    @Test
    public void passPointDrivenFirstThenTheRestIsRouted() throws Exception {
        NaviActivity navi = openNavi();
        gpsFix(27.8600, 112.8950);
        pick(navi, R.id.et_end_place, "原料厂");
        navi.findViewById(R.id.tvPassPoint).performClick();
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.lv_list);
        rows.performItemClick(null, 1, 1);
        assertEquals("湘钢北门", ((TextView) navi.findViewById(R.id.tvPassPoint)).getText().toString());

        navi.findViewById(R.id.btn_search).performClick();
        idleUntil(() -> navi.findViewById(R.id.layout_route_operate).getVisibility() == View.VISIBLE);
        assertEquals("11290100,2787000", server.lastCall("nc/v1/routing").params.get("toAddr"));
        navi.findViewById(R.id.btn_simulation_start).performClick();
        idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
            return "11290100,2787000".equals(server.lastCall("nc/v1/routing").params.get("sAddr"));
        });
        assertEquals("11290500,2786500", server.lastCall("nc/v1/routing").params.get("toAddr"));
    }

    @Test
    public void myLocationFollowsFixesComingFasterThanItsInterval() throws Exception {
        NaviActivity navi = openNavi();
        Field field = NaviActivity.class.getDeclaredField("mMyLocationStyle");
        field.setAccessible(true);
        MyLocationStyle style = (MyLocationStyle) field.get(navi);
        MapAnimator animator = ((MapView) navi.findViewById(R.id.mapView)).getMap().getMapAnimator();
        // placed, then followed by panning at most once a second of the map's (real) clock
        style.myLocationType(7);
        gpsFix(27.8600, 112.8950);
        style.myLocationType(3);
        boolean followed = false;
        for (int i = 1; i <= 15 && !followed; i++) {
            Thread.sleep(100);
            gpsFix(27.8600 + i * 0.0001, 112.8950);
            followed = animator.isInAnimation();
        }
        assertTrue(followed);
    }

    @Test
    public void zoomAtAPointKeepsWhatIsThereInPlace() throws Exception {
        NaviActivity navi = openNavi();
        MineMap map = ((MapView) navi.findViewById(R.id.mapView)).getMap();
        Point there = map.screen2World(new PointF(200, 400));
        new MapZoomController(map).zoomToTargetLevelAtPoint(map.getZoomLevel() + 1, new Point(200, 400));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        PointF now = map.world2screen(there);
        assertTrue(now.toString(), Math.abs(now.x - 200) < 1 && Math.abs(now.y - 400) < 1);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void trafficBarSetBeforeItsFirstDrawLinesUpWithTheCar() {
        // the navigation screen's bar (12dp by 200dp), its traffic set before it is first drawn
        TmcBar bar = new TmcBar(RuntimeEnvironment.getApplication());
        bar.layout(0, 0, 12, 200);
        bar.setTmcSections(new TmcSections(new int[]{20, 100}, new int[]{TmcSections.State.light, TmcSections.State.heavy}));
        Bitmap shot = Bitmap.createBitmap(12, 200, Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(shot));
        // the car (12 px) runs 188 px: the first fifth ends 6 + 188 / 5 = 43.6 px above the bottom
        assertEquals(Color.parseColor("#5CE517"), shot.getPixel(6, 158));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void trafficBarDrawnAgainAtItsNewSize() {
        TmcBar bar = new TmcBar(RuntimeEnvironment.getApplication());
        bar.layout(0, 0, 12, 200);
        bar.setTmcSections(new TmcSections(new int[]{20, 100}, new int[]{TmcSections.State.light, TmcSections.State.heavy}));
        bar.draw(new Canvas(Bitmap.createBitmap(12, 200, Bitmap.Config.ARGB_8888)));
        bar.layout(0, 0, 12, 400);
        Bitmap shot = Bitmap.createBitmap(12, 400, Bitmap.Config.ARGB_8888);
        bar.draw(new Canvas(shot));
        // the heavy rest reaches down to 6 + 388 / 5 = 83.6 px above the bottom
        assertEquals(Color.parseColor("#FF4C4C"), shot.getPixel(6, 300));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void trafficBarDrawnByTheLayoutItIsIn() {
        FrameLayout screen = new FrameLayout(RuntimeEnvironment.getApplication());
        TmcBar bar = new TmcBar(RuntimeEnvironment.getApplication());
        screen.addView(bar, new FrameLayout.LayoutParams(12, 200));
        screen.measure(View.MeasureSpec.makeMeasureSpec(12, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 12, 200);
        bar.setTmcSections(new TmcSections(new int[]{20, 100}, new int[]{TmcSections.State.light, TmcSections.State.heavy}));
        Bitmap shot = Bitmap.createBitmap(12, 200, Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(shot));
        assertEquals(Color.parseColor("#FF4C4C"), shot.getPixel(6, 100));
    }

    private static void login(String corpType) {
        RuntimeEnvironment.getApplication();
        PreforenceUtils.getSharedPreferences("loginInfo");
        PreforenceUtils.setData("isLogin", true);
        PreforenceUtils.setData("loginName", "13900000001");
        PreforenceUtils.setData("userCode", "U005");
        PreforenceUtils.setData("corpType", corpType);
    }

    /**
     * Logs in as a driver and starts the SDK from a screen as MainActivity does, which the check
     * refuses; then sets the SDK going as SDKInitializer does once a check has passed, opens
     * NaviActivity and draws its map (Robolectric has no GL: the test plays the GL thread).
     */
    private NaviActivity openNavi() throws Exception {
        login("P");
        Activity main = Robolectric.buildActivity(Activity.class).setup().get();
        String[] refusal = {null};
        SDKInitializer.initialize(main, new SDKInitializer.InitListener() {
            @Override
            public void onInitSuccess() {
            }

            @Override
            public void onInitFailed(String reason) {
                refusal[0] = reason;
            }
        });
        assertNotNull(refusal[0]);
        Method init = SDKInitializer.class.getDeclaredMethod("init");
        init.setAccessible(true);
        init.invoke(null);

        navi = Robolectric.buildActivity(NaviActivity.class).setup();
        MapView map = navi.get().findViewById(R.id.mapView);
        map.onSurfaceCreated(null, null);
        map.onSurfaceChanged(null, 1080, 1920);
        map.onDrawFrame(null);
        shadowOf(Looper.getMainLooper()).idle();
        return navi.get();
    }

    /** From a GPS fix, the route to the 原料厂 found by search, with GPS guidance started. */
    private NaviActivity guideToRawMaterialYard(double lat, double lon) throws Exception {
        NaviActivity navi = openNavi();
        gpsFix(lat, lon);
        pick(navi, R.id.et_end_place, "原料厂");
        navi.findViewById(R.id.btn_search).performClick();
        idleUntil(() -> navi.findViewById(R.id.layout_route_operate).getVisibility() == View.VISIBLE);
        navi.findViewById(R.id.btn_navi_start).performClick();
        return navi;
    }

    private static void gpsFix(double lat, double lon) {
        gpsFix(lat, lon, 0);
    }

    private static void gpsFix(double lat, double lon, float speed) {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lon);
        location.setSpeed(speed);
        // the app asks for at most one fix a second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the start or destination field, searches the keyword and takes the first place found. */
    private static void pick(NaviActivity navi, int field, String keyword) {
        navi.findViewById(field).performClick();
        Intent request = shadowOf(navi).peekNextStartedActivityForResult().intent;
        MapAddressSearchActivity search = next(MapAddressSearchActivity.class);
        ((EditText) search.findViewById(R.id.etKeyword)).setText(keyword);
        search.findViewById(R.id.btnSearch).performClick();
        RecyclerView list = search.findViewById(R.id.recycle);
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(0).findViewById(R.id.llAll).performClick();
        shadowOf(navi).receiveResult(request, Activity.RESULT_OK, shadowOf(search).getResultIntent());
    }
}
