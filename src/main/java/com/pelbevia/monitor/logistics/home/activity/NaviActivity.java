/*
 * Drives a route-planning and turn-by-turn navigation screen on a map SDK. The user picks a start
 * (the live location or a chosen point), an end and an optional pass point. A drive route is
 * fetched over HTTP on a worker thread and handed through the Handler to the navigation session,
 * whose listeners then draw the route, run real or simulated guidance, and update the turn panel,
 * the small overview map and the traffic bar. Flags such as isNaving, passPointFlag and
 * isFirstline gate these callbacks, and most map work waits until the render callback supplies
 * mMineMap. For company type "P" it also reports off-route, no-parking and speeding events to a
 * server.
 */
package com.pelbevia.monitor.logistics.home.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationListener;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Spannable;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.github.kevinsawicki.http.HttpRequest;
import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.bean.DictListBean;
import com.pelbevia.monitor.logistics.bean.DistanceBean;
import com.pelbevia.monitor.logistics.bean.MyJunctionView;
import com.pelbevia.monitor.logistics.bean.NormalResultBean;
import com.pelbevia.monitor.logistics.bean.TimeBean;
import com.pelbevia.monitor.logistics.defaultView.MyToastView;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.myview.SquareRelativeLayout;
import com.pelbevia.monitor.logistics.myview.TmcBar;
import com.pelbevia.monitor.logistics.net.HttpUtils;
import com.pelbevia.monitor.logistics.transport.adapter.DictAdapter;
import com.pelbevia.monitor.logistics.transport.dictapi.DictApi;
import com.pelbevia.monitor.logistics.transport.interfaceview.WordBookView;
import com.pelbevia.monitor.logistics.util.CommonUtils;
import com.pelbevia.monitor.logistics.util.Config;
import com.pelbevia.monitor.logistics.util.GpsUtils;
import com.pelbevia.monitor.logistics.util.NaviUtils;
import com.pelbevia.monitor.logistics.util.NavinfoGisUtils;
import com.pelbevia.monitor.logistics.util.PreforenceUtils;
import com.pelbevia.monitor.logistics.util.ScreenSizeUtil;
import com.pelbevia.monitor.logistics.util.ScreenUtil;
import com.pelbevia.monitor.logistics.util.SpannableBuilder;
import com.pelbevia.monitor.logistics.util.Utils;
import com.talrirex.minenavi.map.CompassOverlay;
import com.talrirex.minenavi.map.CompassView;
import com.talrirex.minenavi.map.MapView;
import com.talrirex.minenavi.map.Marker;
import com.talrirex.minenavi.map.MarkerOptions;
import com.talrirex.minenavi.map.MaskDrawer;
import com.talrirex.minenavi.map.MineMap;
import com.talrirex.minenavi.map.Model;
import com.talrirex.minenavi.map.ModelOptions;
import com.talrirex.minenavi.map.MyLocationStyle;
import com.talrirex.minenavi.map.NavigateArrow;
import com.talrirex.minenavi.map.NavigateArrowOptions;
import com.talrirex.minenavi.map.PolygonOptions;
import com.talrirex.minenavi.map.Route;
import com.talrirex.minenavi.map.RouteOptions;
import com.talrirex.minenavi.map.ScaleView;
import com.talrirex.minenavi.map.Texture;
import com.talrirex.minenavi.map.ZoomView;
import com.talrirex.minenavi.mapdal.ELocationProvider;
import com.talrirex.minenavi.mapdal.GpsTracker;
import com.talrirex.minenavi.mapdal.LatLng;
import com.talrirex.minenavi.mapdal.MineNaviUtil;
import com.talrirex.minenavi.mapdal.NativeEnv;
import com.talrirex.minenavi.mapdal.NdsPoint;
import com.talrirex.minenavi.mapdal.PoiFavorite;
import com.talrirex.minenavi.mapdal.Tools;
import com.talrirex.minenavi.navi.ArrowInfo;
import com.talrirex.minenavi.navi.ExpandView3;
import com.talrirex.minenavi.navi.GuidanceText;
import com.talrirex.minenavi.navi.GuidanceTextGenerator;
import com.talrirex.minenavi.navi.LaneView;
import com.talrirex.minenavi.navi.MineNaviListener;
import com.talrirex.minenavi.navi.NaviProgressData;
import com.talrirex.minenavi.navi.NaviProgressMonitor;
import com.talrirex.minenavi.navi.NaviSession;
import com.talrirex.minenavi.navi.NaviSessionData;
import com.talrirex.minenavi.navi.NaviSpeaker;
import com.talrirex.minenavi.navi.RouteBase;
import com.talrirex.minenavi.navi.RouteCollection;
import com.talrirex.minenavi.navi.RouteDetailBrowser;
import com.talrirex.minenavi.navi.RouteDetailItem;
import com.talrirex.minenavi.navi.RouteExplorer;
import com.talrirex.minenavi.navi.RoutePlan;
import com.talrirex.minenavi.navi.RouteStatus;
import com.talrirex.minenavi.navi.RouterErrorInfo;
import com.talrirex.minenavi.navi.SmoothNaviData;
import com.talrirex.minenavi.navi.TmcSections;
import com.talrirex.minenavi.navi.TurnIconView;
import com.talrirex.minenavi.poiquery.LatLonPoint;
import com.talrirex.minenavi.poiquery.RoutePOIItem;
import com.talrirex.minenavi.poiquery.RoutePOISearch;
import com.talrirex.minenavi.poiquery.RoutePOISearchQuery;
import com.talrirex.minenavi.poiquery.RoutePOISearchResult;

import io.reactivex.functions.Consumer;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import org.json.JSONException;
import org.json.JSONObject;
import org.locationtech.jts.geom.Coordinate;
import org.locationtech.jts.geom.Geometry;
import org.locationtech.jts.geom.GeometryFactory;
import org.locationtech.jts.geom.Polygon;

/**
 * The activity is itself the click, GPS-event, radio-group and WordBookView callback, so onClick,
 * onGPSEvent, onCheckedChanged and getData below are called by the views, GpsTracker, the car-mode
 * RadioGroup and DictApi respectively.
 */
public class NaviActivity extends Activity implements View.OnClickListener,
        GpsTracker.GPSEventHandler, RadioGroup.OnCheckedChangeListener, WordBookView {

    private static final String TAG = "[NaviActivity]";
    CompassView compassView;
    /**
     * Start and end of the latest setRoute call; the Handler's 9998 case builds the drive
     * RoutePlan from these, so they are assigned before the worker thread is started.
     */
    private PoiFavorite newstartPoint;
    private PoiFavorite newendPoint;
    private GeometryFactory geometryFactory;
    /**
     * Rebuilt from the route detail browser on each load callback; RouteDetailAdapter reads this
     * field directly and treats null as no rows.
     */
    private ArrayList<RouteDetailItem> mRouteDetailItems;
    /**
     * Built in initNoParking once the map has rendered; onTracking feeds it slow-speed positions
     * and its stop callback writes isStopCar.
     */
    private NavinfoGisUtils navGisUtils;
    private boolean isStopCar;// 判断是否停车
    private TextView tvCongestion;
    /**
     * Route detail panel, made visible when details load and hidden by btn_navi_list_cancel.
     */
    private RelativeLayout mRouteDetailLayout;
    /**
     * Route-operation and guidance-operation button rows; the click and session handlers show one
     * and hide the other when switching between route overview and guidance.
     */
    private LinearLayout mRouteOperaLayout;
    private LinearLayout mNaviOperaLayout;

    // 选择地图上的点的请求代码
    private final int BUS_QUERY_ROUTE_START = 1;
    private final int BUS_QUERY_ROUTE_END = 2;

    /**
     * Bounds for the simulation-speed buttons: from the 1.0 set in startNavi, "faster" steps 1.0 →
     * 3.0 → 5.0 and then stops because 5.0 is not below the maximum; "slower" walks back 5.0 → 3.0
     * → 1.0 and stops there.
     */
    private final float SPEED_LIMIT_MAX = 5.0f;
    private final float SPEED_LIMIT_MIN = 1.0f;
    private final float SPEED_CHANGE_STEP = 2.0f;

    /**
     * Starts as Config.online and is flipped by the title button; the button text and the session
     * data preference set in onClick follow it, while init and the junction view read
     * Config.online itself.
     */
    private boolean online = Config.online;

    MapView mMapView;
    /**
     * Main map and small overview map, both null until onMapRendered runs; the small one stays
     * null when the MapView offers none, which the small-map methods check before use.
     */
    private MineMap mMineMap, mSmallMineMap;
    private MyLocationStyle mMyLocationStyle;
    /**
     * Icons on the small map for start, end and car; each is created only while its field is null,
     * so nulling the field is what lets the next navigation recreate it.
     */
    private MyLocationStyle mSmallMapStartPoint;
    private MyLocationStyle mSmallMapEndPoint;
    private MyLocationStyle mSmallMapCar;
    private Model mMapCar;

    /**
     * Endpoints in map Point units; the location listener and onActivityResult write their x and y
     * in place, and btn_swap exchanges the two objects by reference.
     */
    private Point mStartPoint = new Point();
    private Point mEndPoint = new Point();

    /**
     * These names are what btn_search checks with Tools.isStringValid; the location listener fills
     * mStartName with the fix's coordinate text, so a live start counts as chosen.
     */
    private String mStartName;
    private String mEndName;

    /**
     * Route overlays on the main and small maps; drawRoute removes the previous pair before adding
     * a new one, so a reroute leaves a single line on each map.
     */
    private Route mRoute;
    private Route mSmallRoute;
    private RouteCollection mRouteCollection = null;
    private Marker stMarker;
    private Marker edMarker;
    /**
     * Guidance arrow from onNewArrow; deleteNavigateArrow removes, releases and nulls it.
     */
    private NavigateArrow mNavigateArrow;
    /**
     * Compass drawn around the car during guidance; created in drawNavingCar and moved in
     * showNavingCarPosition.
     */
    private CompassOverlay mNavigationCompassOverlay;
    private RouteDetailAdapter mRouteDetailAdapter;
    private RouteDetailBrowser mRouteDetailBrowser = null;
    /**
     * Route being followed: the first route of a successful calculation, replaced on reroute and
     * cleared by btn_route_del; starting guidance, the detail list, the POI search and camera
     * fitting all read it.
     */
    private RouteBase mRouteBase = null;
    private NaviSession mNaviSession;

    private RadioGroup mCarModelRadioGroup;
    private LinearLayout mNaviRouteLayout;
    private LinearLayout mNaviLayout;
    private LinearLayout mjunctionViewDecorView;
    /**
     * Container views for the junction image and the small map; fitSmallMapViewport derives the
     * small map's viewport from the second one's bounds and padding.
     */
    private RelativeLayout rl_junctionViewContainer;
    private SquareRelativeLayout rl_smallMapViewContainer;
    private MyJunctionView junctionView;
    private LaneView laneView;
    /**
     * Stencil drawer for the small map; its rect is kept equal to the small viewport so the mask
     * lines up with the map.
     */
    private MaskDrawer mSmallMapViewMaskDrawer;
    /**
     * Area the small map is zoomed to; see fitRouteInSmallMap.
     */
    private Rect mSmallMapViewRouteRect;
    private ListView mListview;
    private TextView mStartNameView;
    private TextView mEndNameView;
    private Button mTranChange;
    private RelativeLayout mRouteRuleLayout;
    private ImageView mRecommendedBtn;
    private ImageView mShortestBtn;
    private ImageView mFastestBtn;
    private ImageView mEconomicBtn;
    private ImageView mCongestionBtn;
    private TextView mDriveTextView;
    private TextView mWalkTextView;
    private TextView mNavingExitPortTv;
    private TextView tvPassPoint;

    /**
     * Start/pause button for real guidance, start button for simulation, and the simulation pause
     * button whose label shows the next action.
     */
    private TextView mNaviButton;
    private TextView mTestNaviButton;
    private Button mTestNaviPauseButton;
    TurnIconView mTurnIconView;
    TurnIconView mTurnIconViewInJunctionView;
    private TextView tv_turnDistance;
    private TextView tv_turnRoadName;
    private TextView tv_turnAction;
    private TextView tv_turnActionInJunctionView;
    private TextView tv_turnDistanceInJunctionView;
    private TextView tv_turnRoadNameInJunctionView;

    /**
     * Traffic bar: hidden after a route is calculated, made visible by the first section update
     * during guidance, filled by onTiBarUpdated and advanced by onTracking.
     */
    private TmcBar mTmcBar;
    private View mTopBar;
    private LinearLayout mNavigationCountInfo;
    private TextView mCountLength;
    private TextView mCountTime;

    private ImageView iv_bottomTrafficLight;
    private TextView tv_trafficLightNumber;
    private TextView tv_residualTimeDistance;
    private TextView tv_arriveTime;
    private TextView tv_time;

    /**
     * Taken from GpsTracker.getInstance() in init and unregistered in onDestroy.
     */
    GpsTracker gpsTracker = null;

    /**
     * Route rule chosen with the five rule buttons (0, 1, 2, 256 or 16777216); naviRoutePlanBtn
     * maps it back to the button that gets the checkmark.
     */
    private int mNaviIndex = 0;
    /**
     * 0 for driving (HTTP fetch in setRoute) and 1 for walking (session walk route); walking also
     * suppresses the guidance arrow.
     */
    private int mRouteType = 0;

    /**
     * True while guidance runs; the progress, guidance-text, arrow, tracking and junction handlers
     * return early while it is false.
     */
    private boolean isNaving = false;
    /**
     * Camera mode from the radio group: 0 turns map and car with the route, 1 keeps the car icon
     * at heading 0, 2 is north-up and top-down; read on every onSmoothTracking sample.
     */
    private int mCarModel = 0;
    private Button mBtnOnline;
    private ImageView ivLocation;
    private ZoomView mZoomView;
    ScaleView scaleView;
    private Utils mUtils;
    private Context mContext;
    private GuidanceTextGenerator mGuidanceTextGenerator;

    private boolean isELocationProvider;// 起点是否已手动选择（选择后停止定位）

    /**
     * Read from the loginInfo preferences in initView; loginName is sent as carNo in violation
     * reports, and only corpType "P" triggers those reports.
     */
    private String loginName = "";
    private String corpType = "";// 公司类别

    /**
     * Shared by the route and GPS progress dialogs, so a dismiss from the route callbacks or
     * onGPSEvent closes whichever dialog was created last.
     */
    private ProgressDialog myDialog;

    /**
     * Labels shown in the start and end text views, kept apart from mStartName and mEndName and
     * swapped together with them in btn_swap.
     */
    private String startMapName = "我的位置";
    private String endMapName = "";

    private RoutePOISearch search;// 沿途poi查询
    private int estimatedTime;// 预计时间
    private int length;// 路线总长度
    /**
     * True after the first leg of a pass-point trip has been fetched; onEndEmulatorNavi uses it to
     * request the second leg from mPassPoint to mEndPoint. It is written on the route worker
     * thread.
     */
    private boolean isFirstline;
    private String mPassName = "";
    /**
     * Pass point chosen in the bottom dialog, written in place; mPassName holds its coordinate
     * text for the validity check in btn_search.
     */
    private Point mPassPoint = new Point();
    private int passPointFlag = 0; //0不走途经点，1途经点

    /**
     * requestWindowFeature has to run before setContentView, because Android rejects window
     * features once content is set. initView then binds the views that init's listeners use, so
     * the order of these calls matters.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_navi);
        initView();
        init();
        NaviSpeaker.enqueue("欢迎使用导航");
    }

    /**
     * Binds every view, wires clicks to onClick and sets the initial state; init runs afterwards
     * and relies on the compass, scale, junction container and lane view found here.
     */
    public void initView() {
        loginName = PreforenceUtils.getStringData("loginInfo", "loginName");

        corpType = PreforenceUtils.getStringData("loginInfo", "corpType");

        mMapView = (MapView) findViewById(R.id.mapView);
        TextView tvTitle = (TextView) findViewById(R.id.tv_title_text);
        tvTitle.setText("路线规划");
        mBtnOnline = (Button) findViewById(R.id.iv_title_online);
        mBtnOnline.setText(Config.getOnlineText(online));
        mBtnOnline.setOnClickListener(this);
        mNaviRouteLayout = (LinearLayout) findViewById(R.id.layout_route_input);

        ivLocation = (ImageView) findViewById(R.id.ivLocation);
        compassView = (CompassView) findViewById(R.id.compassView);
        mZoomView = (ZoomView) findViewById(R.id.zoomView);
        mZoomView.setMapView(mMapView);
        // Three image paths for each zoom button, paired by index with the three entries of
        // imageLevels.
        String[] zoomOutImageName = {
                "navicore/res/zoomButton/zoom_out_normal.png",
                "navicore/res/zoomButton/zoom_out_disable.png",
                "navicore/res/zoomButton/zoom_out_pressed.png", };
        String[] zoomInImageName = {
                "navicore/res/zoomButton/zoom_in_normal.png",
                "navicore/res/zoomButton/zoom_in_disable.png",
                "navicore/res/zoomButton/zoom_in_pressed.png", };
        int[] imageLevels = { 2, 1, 0 };
        mZoomView.setZoomOutBackground(zoomOutImageName, imageLevels);
        mZoomView.setZoomInBackground(zoomInImageName, imageLevels);
        scaleView = (ScaleView) findViewById(R.id.scaleView);
        tvPassPoint = findViewById(R.id.tvPassPoint);

        scaleView.setMapView(mMapView);
        scaleView.setDrawPos(1);
        compassView.setMapView(mMapView);
        // Tapping the compass resets the camera to heading 0 and elevation 90, the same values the
        // north-up car mode uses.
        compassView.setCustomOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mMineMap.setElevation(90);
                mMineMap.setHeading(0);
            }
        });
        mNaviOperaLayout = (LinearLayout) findViewById(R.id.layout_navi_operate);
        mRouteOperaLayout = (LinearLayout) findViewById(R.id.layout_route_operate);
        mRouteDetailLayout = (RelativeLayout) findViewById(R.id.layout_route_detail);
        mNaviLayout = (LinearLayout) findViewById(R.id.ll_navi_information);
        mjunctionViewDecorView = (LinearLayout) findViewById(R.id.ll_junctionViewDecorView);
        rl_junctionViewContainer = (RelativeLayout) findViewById(R.id.rl_junctionViewContainer);
        rl_smallMapViewContainer = (SquareRelativeLayout) findViewById(R.id.rl_smallMapViewContainerHorizontal);
        laneView = (LaneView) findViewById(R.id.naviLandBand);

        mListview = (ListView) findViewById(R.id.navi_detail_list);
        mRouteRuleLayout = (RelativeLayout) findViewById(R.id.layout_route_rule);
        mRecommendedBtn = (ImageView) findViewById(R.id.btn_recommended);
        mRecommendedBtn.setOnClickListener(this);
        mShortestBtn = (ImageView) findViewById(R.id.btn_shortest);
        mShortestBtn.setOnClickListener(this);
        mFastestBtn = (ImageView) findViewById(R.id.btn_fastest);
        mFastestBtn.setOnClickListener(this);
        mEconomicBtn = (ImageView) findViewById(R.id.btn_economic);
        mEconomicBtn.setOnClickListener(this);
        mCongestionBtn = (ImageView) findViewById(R.id.btn_congestion);
        mCongestionBtn.setOnClickListener(this);
        tvCongestion = (TextView) findViewById(R.id.tv_congestion);
        mDriveTextView = (TextView) findViewById(R.id.tv_drive);
        mDriveTextView.setOnClickListener(this);
        mWalkTextView = (TextView) findViewById(R.id.tv_walk);
        mWalkTextView.setOnClickListener(this);
        tvPassPoint.setOnClickListener(this);

        mNaviButton = (TextView) findViewById(R.id.btn_navi_start);
        mTestNaviPauseButton = (Button) findViewById(R.id.btn_navi_pause);
        mStartNameView = (TextView) findViewById(R.id.et_start_place);
        mEndNameView = (TextView) findViewById(R.id.et_end_place);
        mTranChange = (Button) findViewById(R.id.btn_swap);

        tv_turnDistance = (TextView) findViewById(R.id.tv_turnDistance);
        tv_turnRoadName = (TextView) findViewById(R.id.tv_turnRoadName);
        mTurnIconView = (TurnIconView) findViewById(R.id.turnIconView);
        tv_turnAction = (TextView) findViewById(R.id.tv_turnAction);


        tv_turnDistanceInJunctionView = (TextView) findViewById(R.id.tv_turnDistanceInJunctionView);
        tv_turnRoadNameInJunctionView = (TextView) findViewById(R.id.tv_turnRoadNameInJunctionView);
        mTurnIconViewInJunctionView = (TurnIconView) findViewById(R.id.turnIconViewInJunctionView);
        tv_turnActionInJunctionView = (TextView) findViewById(R.id.tv_turnActionInJunctionView);

        mTopBar = findViewById(R.id.layout_route_top_bar);

        mNavigationCountInfo = (LinearLayout) findViewById(R.id.layout_count_top_bar);

        mCountLength = (TextView) findViewById(R.id.tv_count_length);
        mCountTime = (TextView) findViewById(R.id.tv_count_time);

        mTmcBar = (TmcBar) findViewById(R.id.tmcBar_view);
        mNavingExitPortTv = (TextView) findViewById(R.id.tv_naving_exit_port);

        iv_bottomTrafficLight = (ImageView) findViewById(R.id.iv_bottomTrafficLight);
        tv_trafficLightNumber = (TextView) findViewById(R.id.tv_trafficLightNumber);
        tv_residualTimeDistance = (TextView) findViewById(R.id.tv_residualTimeDistance);
        tv_arriveTime = (TextView) findViewById(R.id.tv_arriveTime);
        tv_time = (TextView) findViewById(R.id.tv_time);

        // The adapter reads mRouteDetailItems only when asked, so it can be attached before any
        // route exists; getCount returns 0 until details load.
        mRouteDetailAdapter = new RouteDetailAdapter(this);
        mListview.setAdapter(mRouteDetailAdapter);
        mNaviButton.setOnClickListener(this);

        mStartNameView.setOnClickListener(this);
        mEndNameView.setOnClickListener(this);
        mTranChange.setOnClickListener(this);

        findViewById(R.id.iv_title_back).setOnClickListener(this);

        findViewById(R.id.btn_navi_list_cancel).setOnClickListener(this);
        findViewById(R.id.btn_search).setOnClickListener(this);

        //仿真导航按钮
        mTestNaviButton = (TextView) findViewById(R.id.btn_simulation_start);
        mTestNaviButton.setOnClickListener(this);
        findViewById(R.id.btn_route_detail).setOnClickListener(this);
        findViewById(R.id.btn_route_del).setOnClickListener(this);
        findViewById(R.id.btn_route_search).setOnClickListener(this);
        findViewById(R.id.btn_navi_pause).setOnClickListener(this);
        findViewById(R.id.btn_navi_faster).setOnClickListener(this);
        findViewById(R.id.btn_navi_slower).setOnClickListener(this);
        findViewById(R.id.btn_navi_end).setOnClickListener(this);

        mCarModelRadioGroup = (RadioGroup) findViewById(R.id.rg_car_model);
        mCarModelRadioGroup.setOnCheckedChangeListener(this);
        // Checking the head-up button fires onCheckedChanged, leaving mCarModel at 0 before
        // guidance starts.
        mCarModelRadioGroup.check(R.id.rb_car_head_up);
        // Used by onTracking to wrap the car position in a JTS point for the no-parking checker.
        geometryFactory = new GeometryFactory();

        // The start shows the "my location" label until a point is chosen or swapped in.
        mStartNameView.setText(startMapName);

    }

    /**
     * Registers the session, GPS, progress and guidance listeners and starts location. The map
     * itself arrives asynchronously in onMapRendered, so everything that needs mMineMap (location
     * style, small map, no-parking polygons) is set up there, and many handlers check it for null.
     */
    private void init() {

        mMapView.addMapRenderCallback(new MapView.MapRenderCallback() {
            @Override
            public void onMapRendered(MineMap mineMap) {
                // From here mMineMap is set; the zoom range 0 to 17 bounds both gestures and the
                // automatic zoom used during guidance.
                mMineMap = mineMap;

                mMineMap.setMinZoomLevel(0.0f);
                mMineMap.setMaxZoomLevel(17.0f);

                mMyLocationStyle = new MyLocationStyle();
                // Type 2 matches the "off" branch of the ivLocation toggle, which switches between
                // 2 and 5.
                mMyLocationStyle.myLocationType(2);
                // The small map is configured before the location style is attached; it also hides
                // the small view until guidance starts.
                initSmallMapView();
                mMineMap.setMyLocationStyle(mMyLocationStyle);
                mMineMap.addListener(new MineMap.MineMapListener() {

                    @Override
                    public boolean onZoom(MineMapZoomEvent mineMapZoomEvent) {
                        // Compass and scale are refreshed only when a gesture reaches its finished
                        // stage, not on every intermediate event.
                        if (mineMapZoomEvent.getStage() == MineMapEvent.STAGE_FINISHED) {
                            compassView.updateHeading(mMineMap.getHeading());
                            scaleView.updateScale(mineMap.getZoomLevel());
                        }
                        return false;
                    }

                    @Override
                    public boolean onRotate(MineMapRotateEvent mineMapRotateEvent) {
                        if (mineMapRotateEvent.getStage() == MineMapEvent.STAGE_FINISHED) {
                            compassView.updateHeading(mineMapRotateEvent.getHeading());
                        }
                        return false;
                    }

                    @Override
                    public boolean onTilt(MineMapTiltEvent mineMapTiltEvent) {
                        return false;
                    }

                    @Override
                    public boolean onDrag(MineMapDragEvent mineMapDragEvent) {
                        return false;
                    }

                    @Override
                    public boolean onLongPressed(MineMapLongPressEvent mineMapLongPressEvent) {
                        return false;
                    }

                    @Override
                    public boolean onPressed(MineMapPressEvent mineMapPressEvent) {
                        return false;
                    }

                    @Override
                    public boolean onSized(MineMapSizeEvent mineMapSizeEvent) {
                        return false;
                    }

                    @Override
                    public boolean onInMapView(MineMapInMapViewEvent mineMapInMapViewEvent) {
                        return false;
                    }
                });
                // Initial sync so the compass and scale match the map before any gesture.
                compassView.updateHeading(mMineMap.getHeading());
                scaleView.updateScale(mineMap.getZoomLevel());
                // 绘制禁停区
                initNoParking();
            }
        });

        // The session is a singleton, so the same listener object is removed again in onDestroy.
        mNaviSession = NaviSession.getInstance();
        mNaviSession.addMineNaviListener(mineNaviListener);
        // A failure while enabling sound or setting the data preference is printed and does not
        // stop the rest of init.
        try {
            NaviSession.getInstance().enableSound(true);
            NaviSession.getInstance().setDataPreference(Config.online ? 3 : 2);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The junction view is created in code and fills its container; tapping it hides it again.
        junctionView = new MyJunctionView(this);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        rl_junctionViewContainer.addView(junctionView, layoutParams);
        junctionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                enableShowJunctionView(false);
            }
        });

        junctionView.setOnJunctionViewListener(new MyJunctionView.OnJunctionViewListener() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                // The expand-view handler is attached once the GL surface exists; event code 1
                // shows the junction panel, 3 hides it, and other codes are ignored.
                ExpandView3.enableV4(true);
                ExpandView3.setDataPreference(Config.online ? 3 : 2);
                junctionView.addEventHandler(new ExpandView3.EventHandler() {
                    @Override
                    public void onExpandViewEvent(int code) {
                        if (code == 1) {
                            enableShowJunctionView(true);
                        } else if (code == 3) {
                            enableShowJunctionView(false);
                        }
                    }
                });
            }
        });

        // Lane guidance becomes visible on event type 1 and is removed from layout on type 2.
        laneView.addListener(new com.talrirex.minenavi.navi.LaneDetector.OnLaneDetectorListener() {
            @Override
            public void onLaneDetectorEvent(int type, Object data) {
                if (type == 1) {
                    laneView.setVisibility(View.VISIBLE);
                } else if (type == 2) {
                    laneView.setVisibility(View.GONE);
                }
            }
        });

        // Results of the along-route POI search started by btn_route_search: with error code 0
        // each POI becomes a marker at zLevel 7, the level of the start and end markers; any other
        // code only shows a "no results" toast.
        search = new RoutePOISearch(this);
        search.setPoiSearchListener(new RoutePOISearch.OnRoutePOISearchListener() {
            @Override
            public void onRoutePoiSearched(RoutePOISearchResult result, int errorCode) {
                if (errorCode == 0) {
                    List<RoutePOIItem> pois = result.getRoutePois();
                    for (RoutePOIItem item : pois) {
                        LatLonPoint latLonPoint = item.getPoint();
                        LatLng latLng = new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
                        MarkerOptions markerOptions = new MarkerOptions().zLevel(7).position(latLng).iconId(1418);
                        mMineMap.addMarker(markerOptions);
                    }
                } else {
                    Toast.makeText(NaviActivity.this, "无结果。", Toast.LENGTH_LONG).show();
                }
            }
        });


        // Registering this activity routes GPS events to onGPSEvent until onDestroy unregisters
        // it.
        if (gpsTracker == null) {
            gpsTracker = GpsTracker.getInstance();
        }
        gpsTracker.registerGpsTrackerListener(this, null);

        // Progress updates drive remaining distance, arrival time, the small map and the
        // traffic-light count; guidance text updates drive the turn panel.
        NaviProgressMonitor.getInstance().addListener(mNaviProgressUpdatedListener);

        mGuidanceTextGenerator = new GuidanceTextGenerator();
        mGuidanceTextGenerator.addListener(mGuidanceTextGeneratorChangedListener);

        // ScreenUtil is initialised here because the camera-fitting code later reads the screen
        // size from it.
        ScreenUtil.getInstance().init(this, getWindow());
        mUtils = new Utils();
        mUtils.init(this);
        // mContext is read later by updateUi, the distance span builder and the no-parking
        // builder.
        mContext = this;

        // Toggles the location style between type 5 with the marker shown (image level 1) and type
        // 2 with it hidden (level 0); when no style exists yet, a new one in type 5 is created and
        // attached.
        ivLocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mMyLocationStyle != null) {
                    if (mMyLocationStyle.getMyLocationType() != 5) {
                        mMyLocationStyle.myLocationType(5);
                        ivLocation.setImageLevel(1);
                        mMyLocationStyle.getPosition();
                        mMyLocationStyle.getSnippet();
                        mMyLocationStyle.showMyLocation(true);
                    } else {
                        mMyLocationStyle.myLocationType(2);
                        mMyLocationStyle.showMyLocation(false);
                        ivLocation.setImageLevel(0);

                    }
                    Log.e("mMyLocationStyle", mMyLocationStyle.getPosition() + "========");
                    Log.e("mMyLocationStyle", mMyLocationStyle.getPosition().toString());
                } else {
                    mMyLocationStyle = new MyLocationStyle();
                    mMyLocationStyle.myLocationType(5);
                    mMineMap.setMyLocationStyle(mMyLocationStyle);
                    ivLocation.setImageLevel(1);
                    mMyLocationStyle.showMyLocation(true);
                }
            }
        });

        // Live fixes feed the start point until a start is picked or swapped; those paths stop the
        // provider and set isELocationProvider, so later fixes no longer overwrite mStartPoint.
        ELocationProvider.getInstance().init(this);
        ELocationProvider.getInstance().addListener(new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {

                // Fixes are ignored until the render callback has created mMyLocationStyle.
                if (mMyLocationStyle != null) {
                    // Each fix is converted with GpsUtils.toGCJ02Point before it becomes a map
                    // Point; that point becomes the start, its coordinate text becomes mStartName,
                    // and the map recenters on it every time.
                    double[] latLnt = GpsUtils.toGCJ02Point(location.getLatitude(), location.getLongitude());
                    mMyLocationStyle.setPosition(Tools.latLngToPoint(latLnt[0], latLnt[1]));
                    mMyLocationStyle.showMyLocation(true);

                    Point startpp = Tools.latLngToPoint(new LatLng(latLnt[0],
                            latLnt[1]));
                    LatLonPoint latLonPoint = Tools.pointToLatLonPoint(startpp);
                    mStartName = latLonPoint.toString();
                    mStartPoint.x = startpp.x;
                    mStartPoint.y = startpp.y;
                    mMineMap.setPointToCenter(startpp.x, startpp.y);
                }
            }

            @Override
            public void onStatusChanged(String s, int i, Bundle bundle) {

            }

            @Override
            public void onProviderEnabled(String s) {

            }

            @Override
            public void onProviderDisabled(String s) {

            }
        });
        ELocationProvider.getInstance().start();
    }

    /**
     * Fetches no-parking areas through NavinfoGisUtils, draws each polygon on the main map, and
     * wires the stop and in-zone callbacks that report a no-parking violation. It runs from
     * onMapRendered because the polygons are added to mMineMap.
     */
    private void initNoParking() {
        NavinfoGisUtils.NoParkingPolygonInitListener listener = new NavinfoGisUtils.NoParkingPolygonInitListener() {
            @Override
            public void initSuccess(List<String> wktFromDatabaseList) {
                // A null or empty list draws nothing; only geometries whose type is Polygon are
                // drawn, other WKT types are skipped.
                if (wktFromDatabaseList != null && !wktFromDatabaseList.isEmpty()) {
                    for (String wktFromDatabase : wktFromDatabaseList) {
                        Geometry geometry = NavinfoGisUtils.createGeometry(wktFromDatabase);
                        if (geometry.getGeometryType().equals("Polygon")) {
                            Polygon polygon = (Polygon) geometry;
                            PolygonOptions polygonOptions = new PolygonOptions();
                            for (int cnt = 0; cnt < polygon.getNumPoints(); ++cnt) {
                                // JTS coordinates hold x then y while LatLng takes latitude first,
                                // so y goes first: a WKT vertex (116.4, 39.9) becomes LatLng(39.9,
                                // 116.4).
                                polygonOptions.add(new LatLng(polygon.getCoordinates()[cnt].y, polygon.getCoordinates()[cnt].x));
                            }
                            // Stroke alpha 50 and fill alpha 1 out of 255 give a faint magenta
                            // outline with an almost transparent fill.
                            polygonOptions.strokeWidth(15).strokeColor(Color.argb(50, 255, 0, 255)).fillColor(Color.argb(1, 255, 0, 255));
                            mMineMap.addPolygon(polygonOptions);
                        }
                    }
                }
            }

            @Override
            public void initFail() {
                // On failure the checker is given a null polygon list.
                navGisUtils.setPolygonList(null);
            }
        };

        navGisUtils = new NavinfoGisUtils.Builder()
                //设置baseurl
                .setBaseUrl("http://203.0.113.10:8101/search/fbdFace?specId=YOUR_SPEC_ID&ak=YOUR_API_KEY")
                .setNoParkDistance(5).setStopListener(new NavinfoGisUtils.NoParkingCheckListener() {
                    @Override
                    public void isStop(boolean isStop) {
                        System.out.println("当前是否停车:" + isStop);
                        // Keeps the latest stop state so the in-zone callback can combine it with
                        // its own result.
                        isStopCar = isStop;
                    }

                    @Override
                    public void isStopInNoParking(boolean isInZone) {
                        // A no-parking violation (type "2") is sent only for company type "P",
                        // when the last stop report said stopped and the car is inside a zone.
                        System.out.println("当前是否在禁停区:" + isInZone);
                        // 当判断停车，并且是禁停区时
                        if ("P".equals(corpType) && isStopCar && isInZone)
                            addViolationCarData("2", "");

                    }
                }).build(mContext, listener);

    }

    /**
     * 交叉路口实景图
     *
     * @param show 是否显示
     */
    private void enableShowJunctionView(boolean show) {
        // Ignored unless guiding. Showing hides the normal turn panel and asks the GL view to
        // redraw; hiding uses INVISIBLE rather than GONE, so the views keep their layout space.
        if (!isNaving) return;
        if (show) {
            mNaviLayout.setVisibility(View.GONE);
            mjunctionViewDecorView.setVisibility(View.VISIBLE);
            rl_junctionViewContainer.setVisibility(View.VISIBLE);
            junctionView.setVisibility(View.VISIBLE);
            junctionView.requestRender();
        } else {
            mjunctionViewDecorView.setVisibility(View.INVISIBLE);
            junctionView.setVisibility(View.INVISIBLE);
            rl_junctionViewContainer.setVisibility(View.INVISIBLE);
            mNaviLayout.setVisibility(View.VISIBLE);
        }
    }


    /**
     * Configures the overview map: zoom capped at 12, a stencil texture masking its outline, and a
     * DPI factor of 1.2 times the density ratio, so 480 dpi gives 480 × 1.2 / 160 = 3.6. Returns
     * at once when the MapView has no small map.
     */
    private void initSmallMapView() {
        mSmallMineMap = mMapView.getSmallMineMap();
        if (mSmallMineMap == null) {
            return;
        }
        mSmallMineMap.setMinZoomLevel(0.0f);
        mSmallMineMap.setMaxZoomLevel(12.0f);
        // 遮罩纹理
        Texture texture = new Texture("res/small_map_stencil.png");
        // 创建maskdrawer用于遮罩绘制
        mSmallMapViewMaskDrawer = new MaskDrawer(texture, 2);
        // The mask starts at the current small viewport; fitSmallMapViewport later moves both to
        // the container's bounds.
        mSmallMapViewMaskDrawer.setRect(mSmallMineMap.getViewport());
        mSmallMineMap.setDpiFactor((float) (NativeEnv.getDpi() * 1.2 / 160.0));
        mSmallMineMap.setMaskDrawer(mSmallMapViewMaskDrawer);
        mSmallMineMap.enableMaskDraw(true);
        // 关闭缩略地图, 导航开始前不显示缩略地图
        mMapView.setSmallViewVisible(false);
    }

    /**
     * Places the small map inside rl_smallMapViewContainer's padded area and shows it: with left
     * 20, width 300 and padding 10 on each side, left is 30 and right is 30 + 300 − 20 = 310. The
     * mask drawer gets the same rect so the stencil follows the map, which also means
     * initSmallMapView must have created the drawer first.
     */
    public void fitSmallMapViewport() {
        int lleft = rl_smallMapViewContainer.getLeft()
                + rl_smallMapViewContainer.getPaddingLeft();
        int top = rl_smallMapViewContainer.getTop()
                + rl_smallMapViewContainer.getPaddingTop();
        int right = lleft + rl_smallMapViewContainer.getWidth()
                - rl_smallMapViewContainer.getPaddingLeft()
                - rl_smallMapViewContainer.getPaddingRight();
        int bottom = top + rl_smallMapViewContainer.getHeight()
                - rl_smallMapViewContainer.getPaddingTop()
                - rl_smallMapViewContainer.getPaddingBottom();
        final Rect viewport = new Rect(lleft, top, right, bottom);
        mMapView.setSmallViewport(viewport);
        mSmallMapViewMaskDrawer.setRect(viewport);
        rl_smallMapViewContainer.setVisibility(View.VISIBLE);
        mMapView.setSmallViewVisible(true);
    }

    /**
     * Zooms the small map to mSmallMapViewRouteRect inside its viewport shrunk on every side by a
     * tenth of its width; a 300-pixel-wide viewport gives cellx 30 and a 30-pixel margin. The rect
     * falls back to the small route's bounding box only while null; onDataUpdated replaces it on
     * each update with the remaining route's box.
     */
    public void fitRouteInSmallMap() {
        if (mSmallMapViewRouteRect == null) {
            mSmallMapViewRouteRect = mSmallRoute.getBoundingBox();
        }
        if (mSmallMineMap != null) {
            Rect viewport = mSmallMineMap.getViewport();
            // 四边各留出视口宽度的十分之一
            int cellx = (viewport.right - viewport.left) / 10;
            viewport = new Rect(viewport.left + cellx, viewport.top + cellx,
                    viewport.right - cellx, viewport.bottom - cellx);
            mSmallMineMap.fitWorldAreaToRect(mSmallMapViewRouteRect, viewport);
        }
    }

    /**
     * Adds start and end icons to the small map once; while the fields are non-null it does
     * nothing, so the icons keep the positions they were created with. Scale is dpi × 400 / 17280
     * rounded to tenths: 480 dpi gives 11.1, rounded to 11, then 1.1.
     */
    public void drawStartAndEndMyLocationStyle() {
        if (mSmallMineMap == null) {
            return;
        }
        if (mSmallMapStartPoint == null) {
            mSmallMapStartPoint = new MyLocationStyle(
                    "res/icons/startPointInSmallMap.png", true);
            mSmallMapStartPoint.myLocationType(0);
            float defaultScaleFactor = Math.round(NativeEnv.getDpi() * 10 * 4 * 10 / 17280) / 10f;
            mSmallMapStartPoint.scaleFactor(defaultScaleFactor);
            mSmallMapStartPoint.anchor(0.5f, 0.5f);
            mSmallMapStartPoint.setPosition(mStartPoint);

            mSmallMineMap.setMyLocationStyle(mSmallMapStartPoint);

            mSmallMapEndPoint = new MyLocationStyle(
                    "res/icons/endPointInSmallMap.png", true);
            mSmallMapEndPoint.myLocationType(0);
            float endScaleFactor = Math.round(NativeEnv.getDpi() * 10 * 4 * 10 / 17280) / 10f;
            mSmallMapEndPoint.scaleFactor(endScaleFactor);
            mSmallMapEndPoint.anchor(0.5f, 0.5f);
            mSmallMapEndPoint.setPosition(mEndPoint);

            mSmallMineMap.setMyLocationStyle(mSmallMapEndPoint);
        }
    }

    /**
     * Creates, only when missing, the 3D car on the main map at mStartPoint, the car icon on the
     * small map and the compass overlay; showNavingCarPosition then moves all three. Small-car
     * scale is dpi × 200 / 7680 to tenths, so 384 dpi gives 10 and then 1.0.
     */
    public void drawNavingCar() {
        if (mSmallMineMap == null || mMineMap == null) {
            return;
        }
        if (mMapCar == null) {
            final ModelOptions options = new ModelOptions()
                    .objFile("res/3d_car.obj")
                    .position(Tools.pointToLatLng(mStartPoint)).layer(4)
                    .heading(0f).keepScaleSize(8f).scaleFactor(0.15f)
                    .visible(true);
            mMapCar = mMineMap.addModel(options);
        }
        // 添加车标
        if (mSmallMapCar == null) {
            mSmallMapCar = new MyLocationStyle(
                    "res/icons/carIconInSmallMap.png", true);
            mSmallMapCar.myLocationType(0);
            float defaultScaleFactor = Math.round(NativeEnv.getDpi() * 10 * 2 * 10 / 7680) / 10f;
            mSmallMapCar.scaleFactor(defaultScaleFactor);
            mSmallMapCar.anchor(0.5f, 0.5f);
            mSmallMapCar.setPosition(mStartPoint);

            mSmallMineMap.setMyLocationStyle(mSmallMapCar);
        }
        if (mNavigationCompassOverlay == null) {
            mNavigationCompassOverlay = new CompassOverlay("map3d/compass", 105);
            mMineMap.addOverlay(mNavigationCompassOverlay);
        }
    }

    /**
     * Adds start and end markers at zLevel 7 and keeps references to them in stMarker and
     * edMarker.
     */
    private void drawStartAndEndMarker(Point startPoint, Point endPoint) {
        if (mMineMap == null || startPoint == null || endPoint == null)
            return;
        LatLng startPos = Tools.pointToLatLng(startPoint);
        LatLng endPos = Tools.pointToLatLng(endPoint);

        final MarkerOptions options1 = new MarkerOptions().zLevel(7).position(startPos).iconId(1401);
        stMarker = mMineMap.addMarker(options1);
        final MarkerOptions options2 = new MarkerOptions().zLevel(7).position(endPos).iconId(1402);
        edMarker = mMineMap.addMarker(options2);

    }

    /**
     * Draws the same RouteOptions on both maps, removing each previous overlay first; the small
     * copy gets zLevel 1 and the small-map style class through setRouteOverlayStyle.
     */
    private void drawRoute(RouteBase routebase) {
        final RouteOptions options = new RouteOptions()
                .routeBase(routebase).colorType(1)
                .styleClass("DEFAULT");
        if (mRoute != null) {
            mMineMap.removeOverlay(mRoute);
        }
        mRoute = mMineMap.addRoute(options);

        if (mSmallRoute != null) {
            mSmallMineMap.removeOverlay(mSmallRoute);
        }

        mSmallRoute = mSmallMineMap.addRoute(options);
        mSmallRoute.setZLevel(1);

        setRouteOverlayStyle(mRoute, false);
        setRouteOverlayStyle(mSmallRoute, true);
    }

    /**
     * Removes, releases and nulls the car model, the small-map car and the compass so
     * drawNavingCar recreates them on the next start; each map is checked because either may be
     * missing.
     */
    private void deleteNavingCar() {
        if (mMineMap != null) {
            if (mMapCar != null) {
                mMineMap.removeOverlay(mMapCar);
                mMapCar.release();
                mMapCar = null;
            }
        }
        if (mSmallMineMap != null) {
            if (mSmallMapCar != null) {
                mSmallMineMap.removeOverlay(mSmallMapCar);
                mSmallMapCar.release();
                mSmallMapCar = null;
            }
        }
        if (mMineMap != null) {
            if (mNavigationCompassOverlay != null) {
                mMineMap.removeOverlay(mNavigationCompassOverlay);
                mNavigationCompassOverlay.release();
                mNavigationCompassOverlay = null;
            }
        }
    }

    /**
     * Runs when the session deletes its arrow and when guidance ends; nulling after release keeps
     * a second call from touching a released overlay.
     */
    public void deleteNavigateArrow() {
        if (mNavigateArrow != null) {
            mMineMap.removeOverlay(mNavigateArrow);
            mNavigateArrow.release();
            mNavigateArrow = null;
        }
    }

    /**
     * Writes distance and time only while the remaining-distance view is visible. The time text
     * drops hours when zero: 0 h 25 min gives "剩余25分钟", 1 h 5 min gives "剩余1小时5分". The builder is
     * emptied between the two texts and reused.
     */
    private void setResidualDistance(int remainingTime, int remainingDistance) {
        DistanceBean distanceBean = mUtils.formatDistance(remainingDistance, false);
        TimeBean timeBean = mUtils.calcTimeBean(remainingTime);

        if (tv_residualTimeDistance.getVisibility() == View.VISIBLE) {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append(distanceBean.distanceValue);
            stringBuilder.append(distanceBean.distanceUnit);
            tv_residualTimeDistance.setText(stringBuilder.toString());
            stringBuilder.delete(0, stringBuilder.length());

            stringBuilder
                    .append("剩余")
                    .append((timeBean.hour == 0 ? "" : timeBean.hour + ""))
                    .append((timeBean.hour == 0 ? "" : "小时"))
                    .append(timeBean.minute + "")
                    .append((timeBean.hour == 0 ? "分钟" : "分"));

            tv_time.setText(stringBuilder);
        }
    }

    /**
     * Splits the relative arrival time after the first "天" marker, or failing that "日", onto a
     * second line: "A天B" becomes "预计A天\nB到达"; with neither marker the text is "预计\n", the time,
     * then "到达".
     */
    private void setResidualTime(NaviProgressData naviProgressData) {
        if (naviProgressData == null) return;
        String arriveTimeStr = MineNaviUtil.relativeTimeStringFromNow(naviProgressData.remainingTime, mUtils.is24Hour());
        StringBuilder stringBuilder = new StringBuilder();
        if (arriveTimeStr.contains("天")) {
            stringBuilder.append("预计");
            stringBuilder.append(arriveTimeStr.substring(0, arriveTimeStr.indexOf("天") + 1) + "\n");
            stringBuilder.append(arriveTimeStr.substring(arriveTimeStr.indexOf("天") + 1, arriveTimeStr.length()));
            stringBuilder.append("到达");
        } else if (arriveTimeStr.contains("日")) {
            stringBuilder.append("预计");
            stringBuilder.append(arriveTimeStr.substring(0, arriveTimeStr.indexOf("日") + 1) + "\n");
            stringBuilder.append(arriveTimeStr.substring(arriveTimeStr.indexOf("日") + 1, arriveTimeStr.length()));
            stringBuilder.append("到达");
        } else {
            stringBuilder.append("预计\n");
            stringBuilder.append(arriveTimeStr);
            stringBuilder.append("到达");
        }
        tv_arriveTime.setText(stringBuilder.toString());
    }

    /**
     * Moves the main-map car, the small-map car and the compass to one NDS point while holding
     * NativeEnv.SyncObject, so the three updates are made under the lock that other code
     * synchronizing on that object shares. Overlays not yet created are skipped, and the small car
     * is turned with orientAngle.
     */
    public void showNavingCarPosition(NdsPoint ndsPoint, float carHeading) {
        synchronized (NativeEnv.SyncObject) {
            if (ndsPoint == null) {
                return;
            }
            if (mMapCar != null) {
                mMapCar.setPositionNds(Tools.ndsPointToLatLng(ndsPoint));
                mMapCar.setHeading(carHeading);
            }
            if (mSmallMapCar != null) {
                mSmallMapCar.orientAngle(carHeading);
                mSmallMapCar.setPositionNds(Tools.ndsPointToLatLng(ndsPoint));
            }
            if (mNavigationCompassOverlay != null) {
                mNavigationCompassOverlay.setPositionNds(Tools.ndsPointToLatLng(ndsPoint));
            }
        }
    }

    /**
     * Detaches and releases any earlier browser before creating one for this route, so only the
     * current browser's callbacks reach the shared listener.
     */
    public void loadRouteDetail(RouteBase routeBase) {
        if (mRouteDetailBrowser != null) {
            mRouteDetailBrowser.removeRouteDetailBrowserLoadedListener(mRouteDetailBrowserLoadedListener);
            mRouteDetailBrowser.release();
        }
        mRouteDetailBrowser = new RouteDetailBrowser(routeBase);
        mRouteDetailBrowser.addRouteDetailBrowserLoadedListener(mRouteDetailBrowserLoadedListener);
        mRouteDetailBrowser.loadMore(1000);
    }

    /**
     * Main-map routes use the "DEFAULT" style class, small-map routes "DEFAULT,small-map".
     */
    public void setRouteOverlayStyle(Route route, boolean isSmallMap) {
        String styleClass = "DEFAULT";
        if (isSmallMap) {
            styleClass += ",small-map";
        }
        route.selectStyleClass(styleClass);
    }

    /**
     * Any queued speech is stopped, and the simulator always restarts at speed 1.0, the value the
     * faster and slower buttons step from. The route is already taken by the caller just before
     * this.
     */
    public void startNavi() {
        NaviSpeaker.stop();
        NaviSession.getInstance().setEmulatorNaviSpeed(1.0f);
        NaviSession.getInstance().startSimulation();

        mRouteOperaLayout.setVisibility(View.INVISIBLE);
        mNaviOperaLayout.setVisibility(View.VISIBLE);
        mCarModelRadioGroup.setVisibility(View.VISIBLE);
    }

    /**
     * Starts a route calculation between two points behind a progress dialog. Driving fetches
     * routing data over HTTP on a new thread and posts it to the handler as message 9998; walking
     * asks the session directly. Either way the outcome arrives through mineNaviListener, which
     * dismisses the dialog.
     */
    public void setRoute(Point startPoint, Point endPoint, String startName, String endName) {

        ProgressDialog();
        // Stored for the handler's 9998 case, which builds the drive RoutePlan from these same
        // points.
        newstartPoint = new PoiFavorite(startPoint, startName);
        newendPoint = new PoiFavorite(endPoint, endName);
        if (mRouteType == 0) {
            RoutePlan routePlan = new RoutePlan();
            routePlan.addWayPoint(new PoiFavorite(new Point(startPoint.x, startPoint.y), startName));
            routePlan.addDestination(new PoiFavorite(new Point(endPoint.x, endPoint.y), endName));
            try {
                Map<String, String> child = new HashMap();
                child.put("sAddr", startPoint.x + "," + startPoint.y);
                child.put("toAddr", endPoint.x + "," + endPoint.y);

                new Thread(new Runnable() {
                    @Override
                    public void run() {

                        try {
                            // Start and end are sent as x,y pairs in map Point units.
                            String url = "http://203.0.113.10:8100/nc/v1/routing?dv=2.4.57&flag=2,ts,noDir1,0,9,10,linkId,11,linkDir,regulations" +
                                    "&mrn=3&cameraVersion=2&guidanceVersion=20000&st=4&tr=0&rpet=2&specId=YOUR_SPEC_ID&ak=YOUR_API_KEY" +
                                    "&car_class=2&custom_only=N&buffer=30&sAddr=" + startPoint.x + "," + startPoint.y +
                                    "&toAddr=" + endPoint.x + "," + endPoint.y;

                            // The request blocks until the body is read, which is why this runs
                            // off the UI thread.
                            String resultJson = HttpRequest.get(url).body("utf-8");
                            if (null != resultJson) {
                                JSONObject jsonObject = new JSONObject(resultJson);
                                if (jsonObject.has("data")) {
                                    // Pass-point leg flag: with a pass point the first fetched leg
                                    // sets isFirstline to true, and the next fetch (the second
                                    // leg, started from onEndEmulatorNavi) sets it back to false;
                                    // without a pass point it stays false.
                                    if (passPointFlag == 1 && !isFirstline) {
                                        isFirstline = true;
                                    } else {
                                        isFirstline = false;
                                    }
                                    // The route is calculated on the handler's thread, not on this
                                    // worker, from message 9998 carrying the raw data string.
                                    Message message = handler.obtainMessage();
                                    message.what = 9998;
                                    message.obj = jsonObject.optString("data");
                                    handler.sendMessage(message);
                                } else {
                                    // A response without a data field, or any exception, only
                                    // shows a format-error toast.
                                    updateUi();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            updateUi();
                        }

                    }
                }).start();



            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        else if (mRouteType == 1) {
            mNaviSession.calculateWalkRoute(newstartPoint, newendPoint);
        }
    }

    /**
     * Posts the format-error toast to the UI thread, since the route worker thread calls this.
     */
    private void updateUi() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, "获取的导航数据格式错误！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Replaces myDialog with a new spinner; it is cancelable, so back closes it.
     */
    private void ProgressDialog() {
        myDialog = new ProgressDialog(this);
        myDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        myDialog.setMessage("算路中，请稍后");
        myDialog.setIndeterminate(false);
        myDialog.setCancelable(true);
        myDialog.show();
    }

    /**
     * Same dialog setup with a GPS message; it also replaces myDialog, which onGPSEvent's event 0
     * dismisses.
     */
    private void GPSProgressDialog() {
        myDialog = new ProgressDialog(this);
        myDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        myDialog.setMessage("GPS连接中，请稍后......");
        myDialog.setIndeterminate(false);
        myDialog.setCancelable(true);
        myDialog.show();
    }

    /**
     * Clears all five rule buttons, then checks the one matching mNaviIndex; any other value
     * leaves all five unchecked.
     */
    private void naviRoutePlanBtn() {
        mRecommendedBtn.setBackgroundResource(R.mipmap.uncheck);
        mShortestBtn.setBackgroundResource(R.mipmap.uncheck);
        mFastestBtn.setBackgroundResource(R.mipmap.uncheck);
        mEconomicBtn.setBackgroundResource(R.mipmap.uncheck);
        mCongestionBtn.setBackgroundResource(R.mipmap.uncheck);

        switch (mNaviIndex) {
            case 0:
                mRecommendedBtn.setBackgroundResource(R.mipmap.check);
                break;
            case 1:
                mShortestBtn.setBackgroundResource(R.mipmap.check);
                break;
            case 2:
                mFastestBtn.setBackgroundResource(R.mipmap.check);
                break;
            case 256:
                mEconomicBtn.setBackgroundResource(R.mipmap.check);
                break;
            case 16777216:
                mCongestionBtn.setBackgroundResource(R.mipmap.check);
                break;
            default:
                break;
        }
    }

    /**
     * The picker's result comes back to onActivityResult with this request code, which decides
     * whether start or end is filled.
     */
    private void startChooseMapPointActivity(int requestCode) {
        Intent mapPointIntent = new Intent(this,
                MapAddressSearchActivity.class);
        startActivityForResult(mapPointIntent, requestCode);
    }

    /**
     * Shows the name with its coordinates; name "A" at (100, 200) gives "A(100,200)".
     */
    private void setStartViewContent() {
        mStartNameView.setText(mStartName + "(" + mStartPoint.x + ","
                + mStartPoint.y + ")");
    }

    private void setEndViewContent() {
        mEndNameView.setText(mEndName + "(" + mEndPoint.x + "," + mEndPoint.y
                + ")");
    }

    /**
     * Central click dispatcher for every button wired in initView, the compass and location button
     * excepted.
     */
    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                this.finish();
                break;

            case R.id.tvPassPoint:// 途经点
                // DictApi loads the pass-point list and calls getData with tvPassPoint, which
                // opens the bottom dialog.
                DictApi.getPassPoint(NaviActivity.this, this, tvPassPoint);
                break;
            case R.id.iv_title_online:
                // Flips online mode and sets the session data preference to 1 when online and 0
                // when offline, then relabels the button.
                if (online) {
                    online = false;
                    mNaviSession.setDataPreference(0);
                } else {
                    online = true;
                    mNaviSession.setDataPreference(1);
                }
                mBtnOnline.setText(Config.getOnlineText(online));
                break;
            case R.id.btn_search:
                // Without a pass point the route is start → end; with one only the first leg start
                // → pass is requested here, and onEndEmulatorNavi requests pass → end later. The
                // missing-pass-point check reuses the "choose end" toast.
                if (passPointFlag == 0) {

                    if (!Tools.isStringValid(mStartName)) {
                        Toast.makeText(NaviActivity.this, "请选择起点", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (!Tools.isStringValid(mEndName)) {
                        Toast.makeText(NaviActivity.this, "请选择终点", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    setRoute(mStartPoint, mEndPoint, mStartName, mEndName);
                } else if (passPointFlag == 1) {
                    if (!Tools.isStringValid(mStartName)) {
                        Toast.makeText(NaviActivity.this, "请选择起点", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (!Tools.isStringValid(mPassName)) {
                        Toast.makeText(NaviActivity.this, "请选择终点", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    setRoute(mStartPoint, mPassPoint, mStartName, mPassName);
                }
                break;
            case R.id.btn_navi_start:

                // The label doubles as state: "开始导航" starts or resumes real guidance and relabels
                // to "暂停"; any other label pauses. Resume is chosen when the session reports
                // paused, otherwise mRouteBase is taken as a new route.
                if ("开始导航".equals(mNaviButton.getText().toString())) {
                    mTopBar.setVisibility(View.GONE);
                    mNaviButton.setText("暂停");
                    // Icons and car are created before isNaving is set, so callbacks that pass the
                    // isNaving check find them in place.
                    drawStartAndEndMyLocationStyle();
                    drawNavingCar();
                    isNaving = true;

                    if (mNaviSession.isNaviPaused()) {
                        NaviSpeaker.enqueue("恢复导航");
                        mNaviSession.resumeNavi();
                    } else {
                        NaviSpeaker.enqueue("导航开始");
                        mNaviSession.takeRoute(mRouteBase);
                    }

                    fitSmallMapViewport();
                    mNaviLayout.setVisibility(View.VISIBLE);
                    mNavigationCountInfo.setVisibility(View.VISIBLE);
                } else {
                    // Pausing relabels the button and pauses only if the session is not already
                    // paused; isNaving stays true.
                    mNaviButton.setText("开始导航");
                    if (!mNaviSession.isNaviPaused()) {
                        mNaviSession.pauseNavi();
                    }
                }
                break;

            case R.id.btn_simulation_start: {
                // Simulation path: the same setup as real guidance, but startNavi runs the
                // simulator at speed 1.0 and the count panel is hidden.
                drawStartAndEndMyLocationStyle();
                drawNavingCar();
                isNaving = true;
                mNaviSession.takeRoute(mRouteBase);
                startNavi();
                fitSmallMapViewport();
                mNaviLayout.setVisibility(View.VISIBLE);
                mNavigationCountInfo.setVisibility(View.GONE);
                mTestNaviPauseButton.setText("暂停");
            }
            break;
            case R.id.btn_route_detail: {
                if (mRouteBase != null) {
                    loadRouteDetail(mRouteBase);
                } else {
                    Toast.makeText(this, "请先规划路线", Toast.LENGTH_SHORT).show();
                }
            }
            break;
            case R.id.btn_route_del: {
                isNaving = false;
                // Clears every marker and overlay on both maps, then nulls the fields so the
                // lazily created icons, car and routes are rebuilt for the next route; message
                // 9999 queues enableShowJunctionView(false) on the handler.
                mMineMap.removeAllMarkers();
                mMineMap.removeAllOverlays();
                mSmallMineMap.removeAllMarkers();
                mSmallMineMap.removeAllOverlays();
                stMarker = null;
                edMarker = null;
                mRoute = null;
                mMapCar = null;
                mSmallMapStartPoint = null;
                mSmallMapEndPoint = null;
                mSmallRoute = null;
                mSmallMapCar = null;
                handler.sendEmptyMessage(9999);

                mTopBar.setVisibility(View.VISIBLE);
                mNavigationCountInfo.setVisibility(View.GONE);
                mNaviLayout.setVisibility(View.GONE);
                mMapView.setSmallViewVisible(false);
                rl_smallMapViewContainer.setVisibility(View.INVISIBLE);
                mTmcBar.setVisibility(View.INVISIBLE);

                // Drops the route from the session and forgets the collection, returning to the
                // input panel with the start button relabelled.
                mNaviSession.removeRoute();
                mRouteBase = null;
                mRouteCollection = null;

                mNaviRouteLayout.setVisibility(View.VISIBLE);
                mRouteOperaLayout.setVisibility(View.INVISIBLE);
                mNaviLayout.setVisibility(View.GONE);
                mNaviButton.setText("开始导航");
            }
            break;
            case R.id.btn_navi_pause:
                // Pauses or resumes the simulator only; the label shows the next action, "继续"
                // while paused.
                if (mNaviSession.isSimulationPaused()) {
                    mNaviSession.resumeSimulation();
                    mTestNaviPauseButton.setText("暂停");
                } else {
                    mNaviSession.pauseSimulation();
                    mTestNaviPauseButton.setText("继续");
                }
                break;
            case R.id.btn_navi_faster: {
                // Speed changes by 2.0 per tap and only inside the 1.0 to 5.0 window; see
                // SPEED_LIMIT_MAX.
                float simulationSpeed = mNaviSession.getSimulationSpeed();
                if (simulationSpeed < SPEED_LIMIT_MAX) {
                    mNaviSession.setEmulatorNaviSpeed(simulationSpeed
                            + SPEED_CHANGE_STEP);
                }
                break;
            }
            case R.id.btn_navi_slower: {
                float simulationSpeed = mNaviSession.getSimulationSpeed();
                if (simulationSpeed > SPEED_LIMIT_MIN) {
                    mNaviSession.setEmulatorNaviSpeed(simulationSpeed
                            - SPEED_CHANGE_STEP);
                }
                break;
            }
            case R.id.btn_navi_end:
                // Ends guidance: restores the route panels, stops the simulator when one runs,
                // refits the main map to the whole route, flattens it to elevation 0, then removes
                // the car, compass and arrow.
                isNaving = false;
                mNavigationCountInfo.setVisibility(View.VISIBLE);
                mRouteOperaLayout.setVisibility(View.VISIBLE);
                mNaviOperaLayout.setVisibility(View.GONE);
                mCarModelRadioGroup.setVisibility(View.GONE);
                mNaviLayout.setVisibility(View.GONE);
                mjunctionViewDecorView.setVisibility(View.INVISIBLE);
                mMapView.setSmallViewVisible(false);
                rl_smallMapViewContainer.setVisibility(View.INVISIBLE);
                mTmcBar.setVisibility(View.INVISIBLE);
                if (mRouteBase != null && NaviSession.getInstance().isInSimulation()) {
                    NaviSession.getInstance().endSimulation();
                }

                // The fitting rect keeps 200 px at the sides and bottom and 350 px at the top; on
                // a 1080 × 1920 screen it is (200, 350, 880, 1720).
                Rect oldRect = new Rect(200, 350, ScreenUtil.getInstance().getScreenWidth() - 200, ScreenUtil.getInstance().getScreenHeight() - 200);
                Rect newRect = mRouteBase.getBoundingBox();
                mMineMap.fitWorldAreaToRect(newRect, oldRect);
                mMineMap.setElevation(0);
                deleteNavingCar();
                deleteNavigateArrow();
                break;
            case R.id.btn_navi_list_cancel:
                mRouteDetailLayout.setVisibility(View.GONE);
                break;
            case R.id.btn_recommended:
                mNaviIndex = 0;
                naviRoutePlanBtn();
                break;
            case R.id.btn_shortest:
                mNaviIndex = 1;
                naviRoutePlanBtn();
                break;
            case R.id.btn_fastest:
                mNaviIndex = 2;
                naviRoutePlanBtn();
                break;
            case R.id.btn_economic:
                mNaviIndex = 256;
                naviRoutePlanBtn();
                break;
            case R.id.btn_congestion:
                mNaviIndex = 16777216;
                naviRoutePlanBtn();
                break;
            case R.id.tv_walk:
                // Walking hides the rule panel, and setRoute then calls calculateWalkRoute instead
                // of the HTTP fetch.
                mRouteType = 1;
                mDriveTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(getDrawable(R.mipmap.uncheck), null, null, null);
                mWalkTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(getDrawable(R.mipmap.check), null, null, null);
                mRouteRuleLayout.setVisibility(View.GONE);
                break;
            case R.id.tv_drive:
                mRouteType = 0;
                mDriveTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(getDrawable(R.mipmap.check), null, null, null);
                mWalkTextView.setCompoundDrawablesRelativeWithIntrinsicBounds(getDrawable(R.mipmap.uncheck), null, null, null);
                mRouteRuleLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.et_start_place:
                startChooseMapPointActivity(BUS_QUERY_ROUTE_START);
                break;
            case R.id.et_end_place:
                startChooseMapPointActivity(BUS_QUERY_ROUTE_END);
                break;
            case R.id.btn_swap:
                // Both labels must be non-empty. Swapping also stops live location, otherwise the
                // next fix would overwrite the new start with the current position.
                if (TextUtils.isEmpty(mStartNameView.getText().toString()) || TextUtils.isEmpty(mEndNameView.getText().toString())) {
                    Toast.makeText(NaviActivity.this, "请先输入起终点信息", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!isELocationProvider) {
                    ELocationProvider.getInstance().stop();
                }
                isELocationProvider = true;
                // The Point objects are exchanged by reference, so later in-place writes to
                // mStartPoint land in the object that used to be the end.
                Point pp = mStartPoint;
                mStartPoint = mEndPoint;
                mEndPoint = pp;
                String ppname = mStartName;
                mStartName = mEndName;
                mEndName = ppname;

                String mapN = startMapName;
                startMapName = endMapName;
                endMapName = mapN;
                mStartNameView.setText(startMapName);
                mEndNameView.setText(endMapName);
                break;
            case R.id.btn_route_search:
                // Searches along mRouteBase from mStartPoint with fixed keyword and category
                // strings; the listener set in init draws the results as markers.
                RoutePOISearchQuery poiSearchQuery = new RoutePOISearchQuery(Tools.pointToLatLonPoint(mStartPoint), mRouteBase, "肯德基|麦当劳",
                        "快餐店|中餐馆|冷饮", 500);
                search.setQuery(poiSearchQuery);
                search.searchRoutePOIAsyn();
                break;
            default:
                break;
        }
    }

    /**
     * Progress listener registered in init; both callbacks return early while not guiding.
     */
    private NaviProgressMonitor.NaviProgressUpdatedListener mNaviProgressUpdatedListener = new NaviProgressMonitor.NaviProgressUpdatedListener() {

        @Override
        public void onDataUpdated(NaviProgressData naviProgressData) {
            if (!isNaving) {
                return;
            }
            // The small map is refitted to what remains of the route, so it zooms in as the car
            // advances.
            mSmallMapViewRouteRect = naviProgressData.remainingBoundingBox;
            fitRouteInSmallMap();
            // Remaining distance is route length minus distance covered, e.g. 12000 − 3500 = 8500.
            setResidualDistance(naviProgressData.remainingTime, naviProgressData.routeLength - naviProgressData.curDistance);
            setResidualTime(naviProgressData);
            // Counts traffic lights from the current position to the route end; the count is shown
            // only while the route status reports less than 100 * 1000 remaining, and hidden when
            // no status exists.
            int trafficLightCountInDistanceRange = mRouteBase.calculateTrafficLightCountInDistanceRange(
                    naviProgressData.curDistance, naviProgressData.routeLength);
            RouteStatus routeStatus = RouteExplorer.getInstance().getStatusByRoute(mRouteBase);
            if (routeStatus != null && routeStatus.remainingDistance < 100 * 1000) {
                iv_bottomTrafficLight.setVisibility(View.VISIBLE);
                tv_trafficLightNumber.setVisibility(View.VISIBLE);
                tv_trafficLightNumber.setText(trafficLightCountInDistanceRange + "");
            } else {
                iv_bottomTrafficLight.setVisibility(View.GONE);
                tv_trafficLightNumber.setVisibility(View.GONE);
            }
        }

        @Override
        public void onTiBarUpdated(TmcSections tmcSections) {
            // Posted to mTmcBar so the view update runs on the UI thread; the isNaving check is
            // made inside the runnable, when it actually executes.
            mTmcBar.post(new Runnable() {
                @Override
                public void run() {
                    if (!isNaving) {
                        return;
                    }
                    if (tmcSections != null) {
                        mTmcBar.setTmcSections(tmcSections);
                    }
                    // A null section set keeps the old sections but still makes the bar visible.
                    if (mTmcBar.getVisibility() != View.VISIBLE) {
                        mTmcBar.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    };

    /**
     * Guidance listener registered on mGuidanceTextGenerator in init; both callbacks return early
     * while not guiding.
     */
    private GuidanceTextGenerator.GuidanceTextGeneratorChangedListener mGuidanceTextGeneratorChangedListener = new GuidanceTextGenerator.GuidanceTextGeneratorChangedListener() {

        @Override
        public void onTextChanged(GuidanceText guidanceText) {
            if (!isNaving) {
                return;
            }
            // 出口方向
            if (guidanceText.icon == 1) {
                // Icon 1 shows the exit label: the default exit string when no number is given,
                // otherwise "出口" plus the number passed through toDBC.
                mNavingExitPortTv.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(guidanceText.exitNumber)) {
                    mNavingExitPortTv.setText(getResources().getString(R.string.exit_port));
                } else {
                    mNavingExitPortTv.setText(String.format("出口%s", mUtils.toDBC(guidanceText.exitNumber)));
                }
            } else {
                mNavingExitPortTv.setVisibility(View.GONE);
            }
            // 转向图标.
            if (guidanceText.turnIconModel.valid) {
                // Valid models of type 1 or 2 are drawn from the model itself and type 3 by icon
                // id; any other valid type leaves both icons as they were, and an invalid model
                // still falls back to its icon id.
                switch (guidanceText.turnIconModel.type) {
                    case 1:
                    case 2:
                        mTurnIconView.setTurnIconModel(guidanceText.turnIconModel);
                        mTurnIconViewInJunctionView.setTurnIconModel(guidanceText.turnIconModel);
                        break;
                    case 3:
                        mTurnIconView.setTurnIconId(guidanceText.turnIconModel.iconId);
                        mTurnIconViewInJunctionView.setTurnIconId(guidanceText.turnIconModel.iconId);
                        break;
                }
            } else {
                mTurnIconView.setTurnIconId(guidanceText.turnIconModel.iconId);
                mTurnIconViewInJunctionView.setTurnIconId(guidanceText.turnIconModel.iconId);
            }

            // 转向动作
            tv_turnAction.setText(guidanceText.action);
            // Each value is mirrored into the junction panel so the text matches whichever panel
            // enableShowJunctionView leaves visible.
            tv_turnActionInJunctionView.setText(guidanceText.action);
            tv_turnRoadName.setText(mUtils.toDBC(guidanceText.name));//道路名
            tv_turnRoadNameInJunctionView.setText(mUtils.toDBC(guidanceText.name));//道路名
        }

        @Override
        public void onDistanceChanged(int distance) {
            if (!isNaving) {
                return;
            }
            // Number and unit get separate sizes (nz_px_60 and nz_px_30) in one span, shared by
            // both panels.
            DistanceBean distanceBean = mUtils.formatDistance(distance, false);
            Spannable spannableString = SpannableBuilder
                    .create(mContext)
                    .append(distanceBean.distanceValue, R.dimen.nz_px_60, R.color.white)
                    .append(distanceBean.distanceUnit, R.dimen.nz_px_30, R.color.white)
                    .build();
            tv_turnDistance.setText(spannableString);
            tv_turnDistanceInJunctionView.setText(spannableString);
        }
    };
    /**
     * Called by the route detail browser as items load.
     */
    private RouteDetailBrowser.RouteDetailBrowserLoadedListener mRouteDetailBrowserLoadedListener = new RouteDetailBrowser.RouteDetailBrowserLoadedListener() {
        @Override
        public void onRouteDetailLoaded(int seg, int start, boolean allFinished) {
            // Rebuilds the whole list from index 0 on every callback instead of appending, so
            // repeated callbacks never duplicate rows.
            int length = mRouteDetailBrowser.getLoadedDetailItemNumber();
            mRouteDetailItems = new ArrayList<RouteDetailItem>();
            for (int i = 0; i < length; i++) {
                mRouteDetailItems.add(mRouteDetailBrowser
                        .getDetailItemAtIndex(i));
            }
            // When nothing has loaded only a toast appears and the detail panel stays hidden.
            if (length > 0) {
                mRouteDetailAdapter.notifyDataSetChanged();
                mRouteDetailLayout.setVisibility(View.VISIBLE);
            } else {
                Toast.makeText(NaviActivity.this, "没有路线信息", Toast.LENGTH_SHORT).show();
            }
        }
    };

    /**
     * Session callbacks: success draws the first route and shows the overview, failure toasts,
     * reroute redraws, arrival and simulator end reset the screen (the latter also starting a
     * pass-point second leg), and tracking drives the camera, traffic bar and violation checks.
     */
    MineNaviListener mineNaviListener = new MineNaviListener() {
        @Override
        public void onCalculateRouteSuccess(RouteCollection routeCollection) {
            // Only the first route of the collection is followed.
            mRouteCollection = routeCollection;
            mRouteBase = mRouteCollection.routes[0];
            drawRoute(mRouteBase);
            drawStartAndEndMarker(mStartPoint, mEndPoint);
            NaviSpeaker.enqueue("路线规划完毕");
            estimatedTime = mRouteBase.getEstimatedTime();
            length = mRouteBase.getLength();
            mNavigationCountInfo.setVisibility(View.VISIBLE);
            mTmcBar.setVisibility(View.INVISIBLE);
            mNaviRouteLayout.setVisibility(View.GONE);
            tv_turnDistance.setText("");
            tv_turnRoadName.setText("");
            mCountLength.setText("路程：" + NaviUtils.getRoadLenght(length) + "公里");
            mCountTime.setText("时间：" + NaviUtils.getRoadTime(estimatedTime));
            Log.e("mCountLength", NaviUtils.getRoadLenght(length) + "=======================");
            mNaviOperaLayout.setVisibility(View.GONE);
            mCarModelRadioGroup.setVisibility(View.GONE);
            mRouteOperaLayout.setVisibility(View.VISIBLE);

            // Dismisses the progress dialog opened by setRoute.
            if (myDialog != null)
                myDialog.dismiss();

            // Frames the whole route inside the same screen inset that ending guidance uses.
            Rect oldRect = new Rect(200, 350, ScreenUtil.getInstance().getScreenWidth() - 200, ScreenUtil.getInstance().getScreenHeight() - 200);
            Rect newRect = mRouteBase.getBoundingBox();
            mMineMap.fitWorldAreaToRect(newRect, oldRect);
        }

        @Override
        public void onCalculateRouteFailed(RouterErrorInfo routerErrorInfo) {
            Log.e(TAG, "" + routerErrorInfo.errCode);
            String message = null;
            // Codes 1 to 13 get a specific toast; any other code shows none, while the failure is
            // still spoken and the dialog dismissed.
            switch (routerErrorInfo.errCode) {
                case 1:
                    message = "起点和终点距离太近";
                    break;
                case 2:
                    message = "设置起点失败";
                    break;
                case 3:
                    message = "设置终点失败";
                    break;
                case 4:
                    message = "路线计算失败";
                    break;
                case 5:
                    message = "缺少途径省份数据";
                    break;
                case 6:
                    message = "没有足够的内存可以使用";
                    break;
                case 7:
                    message = "网络连接错误";
                    break;
                case 8:
                    message = "起点所在位置没有数据";
                    break;
                case 9:
                    message = "重点所在位置没有数据";
                    break;
                case 10:
                    message = "途经点所在位置没有数据";
                    break;
                case 11:
                    message = "起点所在位置数据授权错误";
                    break;
                case 12:
                    message = "终点所在位置数据授权错误";
                    break;
                case 13:
                    message = "途经点所在位置数据授权错误";
                    break;
                default:
                    break;
            }
            if (message != null) {
                Toast.makeText(NaviActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            NaviSpeaker.enqueue("路线规划失败");
            if (myDialog != null)
                myDialog.dismiss();
        }

        @Override
        public void onNeedsReroute() {
            // Off-route is reported as type "1", only for company type "P".
            if ("P".equals(corpType))
                addViolationCarData("1", "");
        }

        @Override
        public void onRerouteComplete(RouteBase routeBase) {
            // The followed route is replaced and redrawn through drawRoute, which removes the old
            // overlays on both maps.
            mRouteBase = routeBase;
            drawRoute(mRouteBase);
        }

        @Override
        public void onArriveDestination() {
            // Returns to the route overview: panels restored, main map fitted to the route and
            // flattened, car overlays removed, and isNaving cleared last.
            mNavigationCountInfo.setVisibility(View.VISIBLE);
            mRouteOperaLayout.setVisibility(View.VISIBLE);
            mNaviOperaLayout.setVisibility(View.GONE);
            mCarModelRadioGroup.setVisibility(View.GONE);
            mNaviLayout.setVisibility(View.GONE);
            mTmcBar.setVisibility(View.INVISIBLE);

            Rect oldRect = new Rect(200, 350, ScreenUtil.getInstance().getScreenWidth() - 200, ScreenUtil.getInstance().getScreenHeight() - 200);
            Rect newRect = mRouteBase.getBoundingBox();
            mMineMap.fitWorldAreaToRect(newRect, oldRect);
            mMineMap.setElevation(0);
            deleteNavingCar();
            isNaving = false;
        }

        @Override
        public void onRerouteCancelled() {

        }

        @Override
        public void onEndEmulatorNavi() {
            // Same reset as on arrival; the pass-point check below then decides whether guidance
            // continues.
            mNavigationCountInfo.setVisibility(View.VISIBLE);
            mRouteOperaLayout.setVisibility(View.VISIBLE);
            mNaviOperaLayout.setVisibility(View.GONE);
            mCarModelRadioGroup.setVisibility(View.GONE);
            mNaviLayout.setVisibility(View.GONE);
            mTmcBar.setVisibility(View.INVISIBLE);

            Rect oldRect = new Rect(200, 350, ScreenUtil.getInstance().getScreenWidth() - 200, ScreenUtil.getInstance().getScreenHeight() - 200);
            Rect newRect = mRouteBase.getBoundingBox();
            mMineMap.fitWorldAreaToRect(newRect, oldRect);
            mMineMap.setElevation(0);
            deleteNavingCar();

            // After the first leg of a pass-point trip this requests pass → end; isNaving is left
            // true while isFirstline is still set, so the screen stays in guidance across the
            // hand-over.
            if (passPointFlag == 1 && isFirstline) {
                if (!Tools.isStringValid(mPassName)) {
                    Toast.makeText(NaviActivity.this, "请选择起点", Toast.LENGTH_SHORT).show();
                    return;
                }

                if (!Tools.isStringValid(mEndName)) {
                    Toast.makeText(NaviActivity.this, "请选择终点", Toast.LENGTH_SHORT).show();
                    return;
                }

                setRoute(mPassPoint, mEndPoint, mPassName, mEndName);
            }
            if (!isFirstline) {
                isNaving = false;
            }
        }

        @Override
        public void onSimNaviBegin() {

        }

        @Override
        public void onRouteStarted() {

        }

        @Override
        public void onRouteCancelled() {

        }

        @Override
        public void onNewArrow(ArrowInfo arrowInfo) {
            // No arrows while walking or outside guidance; the new arrow replaces the field, and
            // onDeleteArrow removes it.
            if (mRouteType == 1) return;
            if (!isNaving) {
                return;
            }
            NavigateArrowOptions navigateArrowOptions = new NavigateArrowOptions(arrowInfo);
            navigateArrowOptions.zLevel(10);
            navigateArrowOptions.enableBorder(true);
            navigateArrowOptions.layer(0);
            navigateArrowOptions.width(15.0f);
            navigateArrowOptions.height(18.0f);
            navigateArrowOptions.topColor(0xffecfffd);
            navigateArrowOptions.borderWidth(6.0f);
            navigateArrowOptions.borderColor(0xff367973);
            navigateArrowOptions.sideColor(0xff61b5ae);

            mNavigateArrow = mMineMap.addNavigateArrow(navigateArrowOptions);
        }

        @Override
        public void onDeleteArrow() {
            deleteNavigateArrow();
        }

        @Override
        public void onNewRouteTaken() {
        }

        @Override
        public void onRouting() {

        }

        @Override
        public void onRerouteStarted() {
        }


        @Override
        public void onRerouteFailed(RouterErrorInfo routerErrorInfo) {
        }

        @Override
        public void onTracking(NaviSessionData naviSessionData) {
            if (!isNaving) {
                return;
            }
            // Traffic bar ratio is travelled over total, e.g. 3000 / 12000 = 0.25.
            mTmcBar.updateRatio((float) naviSessionData.travelledDistance / (float) naviSessionData.routeLength);
            // Only samples with speed below 2 feed the no-parking checker; carPos is divided by
            // 100000 (11640000 becomes 116.4) and passed y first, the same y-then-x order the
            // polygons use for LatLng.
            if (naviSessionData.speed < 2) {
                Coordinate coordinate = new Coordinate(naviSessionData.carPos.x / 100000.0, naviSessionData.carPos.y / 100000.0);
                org.locationtech.jts.geom.Point point = geometryFactory.createPoint(coordinate);
                navGisUtils.onLocationChanged(point.getY(), point.getX());
            }

            // For company type "P", every tracking sample above the limit sends a speeding
            // violation (type "3") whose text carries both speeds.
            if ("P".equals(corpType) && naviSessionData.speed > naviSessionData.speedLimit) {
                String str = "车辆当前速度为" + naviSessionData.speed + ",当前道路限速" + naviSessionData.speedLimit;
                addViolationCarData("3", str);
            }
        }

        @Override
        public void onSmoothTracking(SmoothNaviData smoothNaviData) {
            if (!isNaving || smoothNaviData == null) {
                return;
            }
            // Null data is skipped above, since carPos is read in every case below.
            float carHeading = (smoothNaviData != null) ? smoothNaviData.carHeading : mRouteBase.getStartDirection();
            float mapHeading = (smoothNaviData != null) ? smoothNaviData.mapHeading : 0f;
            // Every mode moves the car and centers the camera on it. Mode 0 turns map and car with
            // the route, tilted to elevation 50 with the view shifted by 0.55; mode 1 is the same
            // with the car icon fixed at heading 0; mode 2 is north-up and top-down. An automatic
            // zoom of -1 leaves the zoom unchanged.
            switch (mCarModel) {
                case 0:
                    showNavingCarPosition(smoothNaviData.carPos, carHeading);
                    mMineMap.setHeading(mapHeading);
                    mMineMap.setElevation(50F);
                    mMineMap.setFovy(35);
                    mMineMap.setViewShiftXY(0, 0.55f);
                    mMineMap.setNdsPointToCenter(smoothNaviData.carPos.x, smoothNaviData.carPos.y);
                    float zoom = mMineMap.getAutomaticZoomLevelForMineMap(0.2f);
                    if (zoom != -1.0f) {
                        mMineMap.setZoomLevel(zoom);
                    }
                    break;
                case 1:
                    showNavingCarPosition(smoothNaviData.carPos, 0f);
                    mMineMap.setHeading(mapHeading);
                    mMineMap.setElevation(50F);
                    mMineMap.setFovy(35);
                    mMineMap.setViewShiftXY(0, 0.55f);
                    mMineMap.setNdsPointToCenter(smoothNaviData.carPos.x, smoothNaviData.carPos.y);
                    zoom = mMineMap.getAutomaticZoomLevelForMineMap(0.2f);
                    if (zoom != -1.0f) {
                        mMineMap.setZoomLevel(zoom);
                    }
                    break;
                case 2:
                    showNavingCarPosition(smoothNaviData.carPos, carHeading);
                    mMineMap.setHeading(0f);
                    mMineMap.setElevation(90f);
                    zoom = mMineMap.getAutomaticZoomLevelForMineMap(1f);
                    mMineMap.setNdsPointToCenter(smoothNaviData.carPos.x, smoothNaviData.carPos.y);
                    if (zoom != -1.0f) {
                        mMineMap.setZoomLevel(zoom);
                    }
                    break;
            }
        }
    };
    /**
     * Created without a Looper argument, so it runs on the Looper of the thread that builds the
     * activity, the main thread. The route worker posts 9998 with the fetched data, which is
     * handed to calculateDriveRoute; 9999 asks for the junction view to be hidden.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 9998:
                    String data = (String) msg.obj;
                    RoutePlan routePlan = new RoutePlan();
                    // The drive route is built from the points sent in the request, with the
                    // fetched data.
                    routePlan.addWayPoint(newstartPoint);
                    routePlan.addDestination(newendPoint);
                    mNaviSession.calculateDriveRoute(routePlan, data);
                    break;
                case 9999:
                    enableShowJunctionView(false);
                    break;
            }

        }

    };

    /**
     * List adapter over the activity's mRouteDetailItems field with no copy of its own; each row
     * shows a 1-based index, the item description and its length with an "m" suffix.
     */
    private class RouteDetailAdapter extends BaseAdapter {
        LayoutInflater mLayoutInflater = null;

        public RouteDetailAdapter(Context context) {
            mLayoutInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {

            if (mRouteDetailItems != null) {
                return mRouteDetailItems.size();
            }
            return 0;
        }

        @Override
        public Object getItem(int position) {

            if (mRouteDetailItems != null) {
                return mRouteDetailItems.get(position);
            }
            return null;
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {

            if (mRouteDetailItems == null) {
                return null;
            }
            // Inflates only when no recycled row is offered; a recycled row has all three texts
            // overwritten below.
            if (convertView == null) {
                convertView = mLayoutInflater.inflate(
                        R.layout.item_route_detail, null);
            }

            TextView addressView = (TextView) convertView
                    .findViewById(R.id.route_detail_item_address);
            TextView distanceView = (TextView) convertView
                    .findViewById(R.id.route_detail_item_text);
            TextView indexView = (TextView) convertView
                    .findViewById(R.id.route_detail_item_icon);
            addressView
                    .setText(mRouteDetailItems.get(position).description);
            distanceView.setText(mRouteDetailItems.get(position).length
                    + "m");

            // Rows are numbered from 1, so position 0 shows "1".
            int pos = position + 1;
            indexView.setText(pos + "");

            return convertView;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {


        super.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
    }

    /**
     * Cancelled picks change nothing. Otherwise poiX and poiY default to 0 when missing; a chosen
     * start stops live location first so later fixes cannot overwrite it, while a chosen end
     * leaves location running.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_CANCELED) {
            return;
        }
        switch (requestCode) {
            case BUS_QUERY_ROUTE_START:
                if (!isELocationProvider) {
                    ELocationProvider.getInstance().stop();
                }
                isELocationProvider = true;
                mStartPoint.x = data.getIntExtra("poiX", 0);
                mStartPoint.y = data.getIntExtra("poiY", 0);
                mStartName = data.getStringExtra("name");
                startMapName = data.getStringExtra("addressTextView");
                mStartNameView.setText(startMapName);
                break;
            case BUS_QUERY_ROUTE_END:
                mEndPoint.x = data.getIntExtra("poiX", 0);
                mEndPoint.y = data.getIntExtra("poiY", 0);
                mEndName = data.getStringExtra("name");
                endMapName = data.getStringExtra("addressTextView");
                mEndNameView.setText(endMapName);
                break;

        }
    }

    /**
     * Forwards the pause to the MapView before the activity's own onPause; onResume below forwards
     * resume before super.onResume.
     */
    @Override
    protected void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        if (mMapView != null) {
            mMapView.onResume();
        }
        super.onResume();
    }

    @Override
    protected void onDestroy() {

        // Stops GPS events and, unless a chosen or swapped start already stopped it, the location
        // provider.
        if (gpsTracker != null)
            gpsTracker.unregisterGpsTrackerListener();
        if (!isELocationProvider) {
            ELocationProvider.getInstance().stop();
        }
        // The listener is removed before the map is destroyed. mMineMap is null before the first
        // render, so its overlay is removed only when it exists.
        mNaviSession.removeMineNaviListener(mineNaviListener);

        if (mMineMap != null) {
            mMineMap.removeOverlay(mMyLocationStyle);
        }

        if (mMapView != null) {
            mMapView.onDestroy();
        }

        super.onDestroy();
    }

    /**
     * Event 0 dismisses whichever progress dialog myDialog holds if it is showing, event 2 prints
     * its data, and every other event is ignored.
     */
    @Override
    public void onGPSEvent(int event, Object data) {
        switch (event) {
            case 0: {
                if (myDialog != null && myDialog.isShowing()) {
                    myDialog.dismiss();

                }
                break;
            }
            case 1: {
                break;
            }
            case 2:
                System.out.println(data);
                break;
        }
    }

    /**
     * Reads the group's checked id rather than resId; an unknown id keeps the previous mode, and
     * onSmoothTracking applies a new mode on its next sample.
     */
    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int resId) {
        switch (radioGroup.getCheckedRadioButtonId()) {
            case R.id.rb_car_head_up:
                mCarModel = 0;
                break;
            case R.id.rb_car_head_north:
                mCarModel = 1;
                break;

            case R.id.rb_map_north:
                mCarModel = 2;
                break;
        }
    }

    /**
     * 说明：偏航、禁停，超速行为提交到服务器
     */
    private void addViolationCarData(String type, String speed) {
        // Nothing is sent when CommonUtils.getNetworkRequest returns false. The JSON holds carNo
        // (the login name), errorTime from getDate and errorMsg from getErrorMsg; a JSONException
        // is printed and the partly built object is still sent.
        if (CommonUtils.getNetworkRequest(this)) {
            JSONObject object = new JSONObject();
            try {

                object.put("carNo", loginName);
                object.put("errorTime", getDate());
                object.put("errorMsg", getErrorMsg(type, speed));

            } catch (JSONException e) {
                e.printStackTrace();
            }
            HttpUtils.navigationErrorCarAdd(object.toString(), new Consumer<NormalResultBean>() {

                @Override
                public void accept(NormalResultBean response) throws Exception {
                    // Response code "0" is silent, "2" opens LoginActivity, anything else shows
                    // the server message; a transport error shows the net_exception string.
                    if ("0".equals(response.getCode())) {

                    } else if ("2".equals(response.getCode())) {
                        Intent intent = new Intent(NaviActivity.this, LoginActivity.class);
                        startActivity(intent);
                    } else {
                        MyToastView.showToast(response.getMsg(), NaviActivity.this);
                    }
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    MyToastView.showToast(getResources().getString(R.string.net_exception), NaviActivity.this);
                }
            });
        }

    }

    /**
     * Current local time in the pattern yyyy-MM-dd HH:mm:ss, with a new formatter on each call.
     */
    private String getDate() {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        return formatter.format(new Date(System.currentTimeMillis()));
    }

    /**
     * Types "1", "2" and "3" map to off-route, no-parking and speeding text, the last followed by
     * the speed detail; any other type gives an empty string.
     */
    private String getErrorMsg(String type, String speed) {
        String msg = "";
        if ("1".equals(type))
            msg = "偏航";
        else if ("2".equals(type))
            msg = "禁停";
        else if ("3".equals(type))
            msg = "超速：" + speed;

        return msg;
    }

    /**
     * DictApi callback: a null or empty list only shows a "no pass points" toast; otherwise the
     * bottom dialog lists the entries and writes the choice into textView.
     */
    @Override
    public void getData(List<DictListBean> list, TextView textView) {
        if (list != null && list.size() > 0) {
            showBottomDialog(list, textView);
        } else {
            MyToastView.showToast("暂无途经点", this);
        }
    }

    /**
     * Kept in a field so the cancel button and the item click can dismiss it.
     */
    private Dialog dialog;

    /**
     * Shows the pass-point list in a bottom sheet; picking an entry sets or clears the pass point
     * and closes the sheet.
     */
    private void showBottomDialog(List<DictListBean> lists, TextView textView) {
        dialog = new Dialog(this, R.style.dialog_bottom_style);
        View view = View.inflate(this, R.layout.bottom_dialog, null);
        LinearLayout llType = (LinearLayout) view.findViewById(R.id.ll_type);
        llType.setVisibility(View.GONE);
        ListView lvList = (ListView) view.findViewById(R.id.lv_list);
        lvList.setVisibility(View.VISIBLE);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        lvList.setAdapter(new DictAdapter(this, lists, "1"));

        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        //宽度为屏幕宽度的93%
        Window dialogWindow = dialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is 93% of the screen, truncated: a 1080 px screen gives 1004.
        lp.width = (int) (ScreenSizeUtil.getScreenWidth(this) * 0.93);
        dialogWindow.setAttributes(lp);

        dialogWindow.setGravity(Gravity.BOTTOM);//底部
        dialogWindow.setWindowAnimations(R.style.dialog_select_pic);//动画效果
        dialog.show();
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                textView.setText(lists.get(position).getAddressName());
                // The first entry clears the pass point (flag 0) without touching mPassPoint;
                // other entries set flag 1 and store the point, parsing an empty lon or lat as
                // 0.0, while mPassName is built from the raw strings.
                if (position != 0){

                    double lon = !TextUtils.isEmpty(lists.get(position).getLon()) ? Double.parseDouble(lists.get(position).getLon()) : 0.0;
                    double lat = !TextUtils.isEmpty(lists.get(position).getLat()) ? Double.parseDouble(lists.get(position).getLat()) : 0.0;
                    passPointFlag = 1;
                    Point point = Tools.latLngToPoint(new LatLng(lat, lon));
                    mPassName = "经度:" + lists.get(position).getLon() + ", 纬度:" + lists.get(position).getLat();
                    mPassPoint.x = point.x;
                    mPassPoint.y = point.y;
                }else{
                    passPointFlag = 0;
                }
                dialog.dismiss();
            }
        });
    }
}
