/*
 * Hosts the app's main tabbed screen. On creation, and again on each "Refresh_MainActivity"
 * broadcast, initViewTab does the following: it reads the saved login info, schedules location
 * reports, picks which of two tab bars to show and which tab to open, requests runtime
 * permissions, starts and binds two background services, and checks install permission for
 * updates. Every tab change, whether from a bar or from myClick, goes through onTabSelected, which
 * lazily adds one fragment per index into a shared container and hides the rest. For corporation
 * types "P" and "O", a map SDK is configured and initialised once, guarded by isInitMap. onDestroy
 * tears down the timer, services and receiver.
 */
package com.pelbevia.monitor.logistics.home.activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import cn.jpush.android.api.JPushInterface;

import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.appinterface.DialogClickInterface;
import com.pelbevia.monitor.logistics.base.BaseActivity;
import com.pelbevia.monitor.logistics.base.MyApplication;
import com.pelbevia.monitor.logistics.consts.Constant;
import com.pelbevia.monitor.logistics.home.fragment.HomeFragment;
import com.pelbevia.monitor.logistics.loginandreg.activity.LoginActivity;
import com.pelbevia.monitor.logistics.loginandreg.network.LoginAndRegisterImpl;
import com.pelbevia.monitor.logistics.mine.fragment.MineFragment;
import com.pelbevia.monitor.logistics.myview.MyTabWidget;
import com.pelbevia.monitor.logistics.newsupply.fragment.NewSupplyFragment;
import com.pelbevia.monitor.logistics.service.ServiceInterface;
import com.pelbevia.monitor.logistics.service.ServiceLocationSubmit;
import com.pelbevia.monitor.logistics.service.ServiceProtect;
import com.pelbevia.monitor.logistics.service.UpdateService;
import com.pelbevia.monitor.logistics.transport.fragment.FreightTransportFragment;
import com.pelbevia.monitor.logistics.util.DialogUtils;
import com.pelbevia.monitor.logistics.util.PermissionsUtils;
import com.pelbevia.monitor.logistics.util.PreforenceUtils;
import com.talrirex.minenavi.SDKInitializer;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class MainActivity extends BaseActivity implements MyTabWidget.OnTabSelectedListener{

    public static final int HANDLER_LOGIN_SUCCESS = 1;
    /**
     * mTabWidget and tabThreeWidget are alternative tab bars; initViewTab makes exactly one of
     * them visible, but myClick updates both so the hidden one stays in step.
     */
    private MyTabWidget mTabWidget,tabThreeWidget;
    private FragmentManager mFragmentManager;
    private HomeFragment homeFragment;
    private FreightTransportFragment freightTransportFragment;
    private NewSupplyFragment newSupplyFragment;
    private MineFragment mineFragment;
    private LoginAndRegisterImpl loginAndRegister;
    /**
     * hIndex is overwritten with every selected index in onTabSelected, so a later myClick(hIndex)
     * reopens the last selected tab rather than always index 0.
     */
    private int hIndex = 0,trackIndex = 1,meIndex = 2;//当前页面
    /**
     * Report interval in seconds, used when the saved "interval" value is empty; a saved value of
     * "30" gives a 30000 ms delay and period.
     */
    private int intervaltime = 10;
    public Timer mTimer;
    private RefreshPayReceiver payreceiver;
    private boolean isInitMap;
    private String userCode,driverType,corpType,interval,backIndex;
    private final int SDK_PERMISSION_REQUEST = 127;
    private String permissionInfo;
    private final int INSTALL_APK_REQUESTCODE = 10012;
    /**
     * The handler is built by a field initializer, so it is tied to the thread that constructs the
     * activity; the Timer thread only sends it a message, and the location request then runs on
     * that thread.
     */
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            if(msg.what == HANDLER_LOGIN_SUCCESS){//定时上报位置
                String lastIsOnLine = PreforenceUtils.getStringData("loginInfo", "lastTime");//上次离线/在线的时间
                loginAndRegister.getLongitudeAndLatitude(MainActivity.this);
            }
        }
    };
    private Intent serviceLocationSubmit;
    private int intentFlagMain = 0;//首页（货源页面的切换）
    ServiceInterface sLocationSubmit;
    ServiceInterface sProtect;
    private Intent serviceProtect;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The two static currentActivity references are set before any tab or service work so that
        // code reached from initview can already find this activity.
        setContentView(R.layout.activity_main);
        Constant.currentActivity = this;
        MyApplication.currentActivity = this;
        payreceiver = new RefreshPayReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("Refresh_MainActivity");
        // Registered here and unregistered in onDestroy; each matching broadcast re-runs
        // initViewTab.
        registerReceiver(payreceiver, filter);
        // initview runs before initEvents, so the first tab selection goes straight through
        // myClick rather than through a bar listener.
        initview();
        initEvents();

        String id = JPushInterface.getRegistrationID(this);
    }

    private void initview(){
        corpType =  PreforenceUtils.getStringData("loginInfo","corpType");
        // "index" from the launching intent decides which tab initViewTab opens first: "1" for the
        // transport tab and "2" for the mine tab, each only when a user code is stored.
        backIndex = getIntent().getStringExtra("index");
        mFragmentManager = getSupportFragmentManager();
        mTabWidget = (MyTabWidget) findViewById(R.id.tab_widget);
        tabThreeWidget = (MyTabWidget) findViewById(R.id.tabThreeWidget);
        initViewTab();
        // onResume repeats this check, so the map is set up on whichever of the two comes first.
        if(("P".equals(corpType) || "O".equals(corpType)) && !isInitMap){//如果是货主
            initMapView();
        }
    }

    /**
     * 地图初始化
     */
    private void initMapView(){
        // The flag is set before initialize and is never reset, so a failed initialisation is only
        // reported by toast and is not retried on later resumes.
        isInitMap = true;
        SDKInitializer.setStyleUrl(0, "http://218.76.139.9:6060/nc/v1/tile/v2");
        SDKInitializer.setRouteingUrl("http://218.76.139.9:8100/nc/v1/routing");
        SDKInitializer.setSearchUrl("https://fs.navinfo.com/lg/map");
        SDKInitializer.setInverseUrl("https://fs.navinfo.com/lg/map");
        SDKInitializer.setRouteTmcUrl("https://fs.navinfo.com/lg/map");
        SDKInitializer.setExpandViewUrl(0, "http://218.76.139.9:6060/nc/v1/jv/roadnet");
        SDKInitializer.setDataStoreUrl("https://fs.navinfo.com/lg/map");
        SDKInitializer.setMonitorUrl("https://www.navinfo.com");
        // 用户授权完成初始化
        SDKInitializer.initialize(this, new SDKInitializer.InitListener() {
            @Override
            public void onInitSuccess() {
                Toast.makeText(MainActivity.this,"SDK初始化成功",Toast.LENGTH_LONG).show();
            }

            @Override
            public void onInitFailed(String message) {
                Toast.makeText(MainActivity.this,message,Toast.LENGTH_LONG).show();
            }
        });
    }


    private void initViewTab(){
        userCode = PreforenceUtils.getStringData("loginInfo","userCode");
        driverType = PreforenceUtils.getStringData("loginInfo","driverType");
        corpType =  PreforenceUtils.getStringData("loginInfo","corpType");
        // A fresh LoginAndRegisterImpl replaces the previous one on each call, and both the timer
        // handler and the version checks use the newest instance.
        loginAndRegister = new LoginAndRegisterImpl();
        //定时上报位置
        interval = PreforenceUtils.getStringData("loginInfo","interval");
        if(!TextUtils.isEmpty(interval)){//轮询时间间隔（秒）
            // parseInt throws NumberFormatException for a non-numeric saved interval, and a value
            // of 0 or less makes Timer.schedule throw IllegalArgumentException because the period
            // must be positive.
            intervaltime = Integer.parseInt(interval);
        }
        if(PreforenceUtils.getBooleanData("loginInfo","isLogin")){
            if(!"2".equals(driverType)){//除去认证状态以外
                //按时间间隔定位一次
                if(mTimer == null) {
                    mTimer = new Timer();
                    Log.e("mp_mediaPlayer","mTimer新建了");
                }
                mTimer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        handler.sendEmptyMessage(HANDLER_LOGIN_SUCCESS);
                    }
                },intervaltime * 1000,intervaltime * 1000);
            }
        }
        // driverType "2" or an empty driverType selects the three-tab bar; any other value selects
        // the other bar.
        if("2".equals(driverType) || TextUtils.isEmpty(driverType)){//待认证（有货源）
            mTabWidget.setVisibility(View.GONE);
            tabThreeWidget.setVisibility(View.VISIBLE);
        }else{//其它状态只有两个tab
            mTabWidget.setVisibility(View.VISIBLE);
            tabThreeWidget.setVisibility(View.GONE);
        }
        if("2".equals(driverType) || TextUtils.isEmpty(driverType)){//待认证（有货源）
            // On this bar, backIndex "1" with a user code opens tab 1. backIndex "2" with a user
            // code matches neither branch, so no tab is selected by this call. Any other case
            // opens hIndex.
            if("1".equals(backIndex) && !TextUtils.isEmpty(userCode)){
                myClick(trackIndex);
            }else if(!"2".equals(backIndex) || TextUtils.isEmpty(userCode)){
                myClick(hIndex);
            }
            tabThreeWidget.setIndicateDisplay(this, 2, false);
        }else{
            // On this bar the choice is exhaustive: "1" opens tab 1, "2" opens tab 2 (each needing
            // a non-empty user code), and everything else opens hIndex.
            if("1".equals(backIndex) && !TextUtils.isEmpty(userCode)){
                myClick(trackIndex);
            }else if("2".equals(backIndex) && !TextUtils.isEmpty(userCode)){
                myClick(meIndex);
            }else {
                myClick(hIndex);
            }
            mTabWidget.setIndicateDisplay(this, 2, false);
        }
        getPersimmions();
        // Each service is started and bound only if the system does not already list it as
        // running; if it is running, the intent field stays unset and the connection is never
        // bound by this activity.
        if(!isServiceWorked(this,"com.pelbevia.monitor.logistics.service.ServiceLocationSubmit")){//位置提交服务服务
            serviceLocationSubmit = new Intent();
            serviceLocationSubmit.setClass(this,ServiceLocationSubmit.class);
            startService(serviceLocationSubmit);
            // Starting the service before binding keeps it running after unbind until stopService;
            // BIND_AUTO_CREATE creates it if needed, and the connection then calls startMyService.
            bindService(serviceLocationSubmit, connLocationSubmit, Context.BIND_AUTO_CREATE);//连接,连接状态监听
        }
        if(!isServiceWorked(this,"com.pelbevia.monitor.logistics.service.ServiceProtect")){//守护服务
            serviceProtect = new Intent();
            serviceProtect.setClass(this,ServiceProtect.class);
            startService(serviceProtect);
            bindService(serviceProtect, connProtect, Context.BIND_AUTO_CREATE);//连接,连接状态监听
        }
        checkAnroidO(this);
    }
    /**
     * Selects a tab programmatically; onTabSelected swaps the fragment, and both bars are redrawn
     * for the same index.
     */
    public void myClick(int index) {
        onTabSelected(index);
        mTabWidget.setTabsDisplay(this, index);
        tabThreeWidget.setTabsDisplay(this, index);
    }
    /**
     * The flag is stored before onTabSelected so that a newly created transport fragment receives
     * it as its "intentFlag" argument, and an existing transport or supply fragment receives it
     * through its refresh call. The stored value also persists for later selections.
     */
    public void myClick(int index,int intentFlagMain) {
        this.intentFlagMain = intentFlagMain;
        onTabSelected(index);
        mTabWidget.setTabsDisplay(this, index);
        tabThreeWidget.setTabsDisplay(this, index);
    }

    private void initEvents() {
        mTabWidget.setOnTabSelectedListener(this);
        tabThreeWidget.setOnTabSelectedListener(this);
    }

    @Override
    public void onTabSelected(int index) {
        // Every existing fragment is hidden first, so after commit at most the selected one is
        // visible in center_layout.
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        hideFragments(ft);
        switch (index) {
            case 0:
                // Fragments are created on first selection and kept afterwards; on reselection
                // only the transport, mine and supply fragments get a refresh call, and home is
                // simply shown again.
                if(homeFragment == null){
                    homeFragment = new HomeFragment();
                    ft.add(R.id.center_layout, homeFragment);
                }else{
                    ft.show(homeFragment);
                }
                break;
            case 1:
                if(freightTransportFragment == null){
                    freightTransportFragment = new FreightTransportFragment();
                    Bundle bundle = new Bundle();
                    bundle.putInt("intentFlag",intentFlagMain);
                    freightTransportFragment.setArguments(bundle);
                    ft.add(R.id.center_layout, freightTransportFragment);
                }else{
                    ft.show(freightTransportFragment);
                    freightTransportFragment.resetView(intentFlagMain);
                }
                break;
            case 2:
                if(mineFragment == null){
                    mineFragment = new MineFragment();
                    ft.add(R.id.center_layout, mineFragment);
                }else{
                    ft.show(mineFragment);
                    mineFragment.refreshMefragment();
                }
                break;
            case 3:
                if(newSupplyFragment == null){
                    newSupplyFragment = new NewSupplyFragment();
                    ft.add(R.id.center_layout, newSupplyFragment);
                }else{
                    ft.show(newSupplyFragment);
                    newSupplyFragment.trackRefresh(intentFlagMain);
                }
                break;
        }
        hIndex = index;
        // Committing while allowing state loss lets selection run after the instance state is
        // saved, for example from the broadcast receiver, at the cost of losing this change if the
        // activity is restored.
        ft.commitAllowingStateLoss();
    }

    private void hideFragments(FragmentTransaction ft) {
        if (null != homeFragment) {
            ft.hide(homeFragment);
        }
        if (null != freightTransportFragment) {
            ft.hide(freightTransportFragment);
        }
        if (null != newSupplyFragment) {
            ft.hide(newSupplyFragment);
        }
        if (null != mineFragment) {
            ft.hide(mineFragment);
        }
    }
    /*
     *判断服务是否开启
     */
    public static boolean isServiceWorked(Context context, String ServiceName) {
        ActivityManager myManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        ArrayList<ActivityManager.RunningServiceInfo> runningService = (ArrayList<ActivityManager.RunningServiceInfo>) myManager
                .getRunningServices(Integer.MAX_VALUE);
        for (int i = 0; i < runningService.size(); i++) {
            if (runningService.get(i).service.getClassName().toString().equals(ServiceName)) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is cancelled whenever one was created.
        if (mTimer != null) {
            if(mTimer != null){
                mTimer.cancel();
            }
        }
        // A failure inside this block is swallowed. For example, unbindService throws
        // IllegalArgumentException when this activity never bound that connection, and an
        // exception from the first service skips the second.
        try{
            if(isServiceWorked(this,"com.pelbevia.monitor.logistics.service.ServiceLocationSubmit")){//位置提交服务服务
                unbindService(connLocationSubmit);//服务解绑
                stopService(serviceLocationSubmit);
            }
            if(isServiceWorked(this,"com.pelbevia.monitor.logistics.service.ServiceProtect")){//守护服务服务
                unbindService(connProtect);//服务解绑
                stopService(serviceProtect);
            }
        }catch (Exception e){
        }
        // Must be reached on every destroy, because the receiver was registered unconditionally in
        // onCreate.
        unregisterReceiver(payreceiver);
        PreforenceUtils.setData("isLogin",false);
    }

    /**
     * 意图跳转登录页面
     */
    private void intentLoginActivity(){
        Intent it = new Intent(MainActivity.this, LoginActivity.class);
        startActivity(it);
    }

    /**
     * 重写返回按钮事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each back press shows the exit dialog and consumes the key, so the default handling
        // does not finish the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) { // 按下的如果是BACK
            exitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 再次确认是否退出应用
     */
    private void exitDialog(){
        // show() runs before the window content is replaced so that the dialog has already
        // installed its own layout; the custom layout set afterwards overrides it.
        final androidx.appcompat.app.AlertDialog dlg = new androidx.appcompat.app.AlertDialog.Builder(MainActivity.this, R.style.custom_dialog).create();
        dlg.show();
        // Back and outside touches are disabled, so only the two buttons close the dialog.
        dlg.setCanceledOnTouchOutside(false);
        dlg.setCancelable(false);
        Window window = dlg.getWindow();
        // 设置窗口的内容页面,dialog_normal.xml文件中定义view内容
        window.setContentView(R.layout.dialog_normal);
        TextView bt1_quxiao = (TextView) window.findViewById(R.id.bt1_quxiao);
        TextView bt2_queding = (TextView) window.findViewById(R.id.bt2_queding);
        TextView text1 = (TextView) window.findViewById(R.id.text1);
        TextView title = (TextView) window.findViewById(R.id.title);
        title.setText("提示");
        text1.setVisibility(View.VISIBLE);
        text1.setText("确定退出软件吗？");
        bt1_quxiao.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                dlg.cancel();
            }
        });
        // 为确认按钮添加事件,执行退出应用操作
        bt2_queding.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Exit is delegated to the application object, and the dialog is then cancelled.
                MyApplication.getInstance().exit();
                dlg.cancel();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(("P".equals(corpType) || "O".equals(corpType)) && !isInitMap){//如果是货主
            initMapView();
        }
    }



    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results are forwarded to the PermissionsUtils singleton, which decides what happens
        // next.
        PermissionsUtils.getInstance().onRequestPermissionsResult(MainActivity.this,requestCode,permissions,grantResults);
    }

    @TargetApi(23)
    private void getPersimmions() {
        // Runtime permission checks exist only from API 23; below that, nothing is requested here.
        if (android.os.Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> permissions = new ArrayList<String>();
            /***
             * 定位权限为必须权限，用户如果禁止，则每次进入都会申请
             */
            // 定位精确位置
            if (checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_FINE_LOCATION);
            }
            if (checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                permissions.add(Manifest.permission.ACCESS_COARSE_LOCATION);
            }
            // 读写权限
            if (addPermission(permissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                permissionInfo += "Manifest.permission.WRITE_EXTERNAL_STORAGE Deny \n";
                permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }
            // 读取电话状态权限
            if (addPermission(permissions, Manifest.permission.READ_PHONE_STATE)) {
                permissionInfo += "Manifest.permission.READ_PHONE_STATE Deny \n";
                permissions.add(Manifest.permission.READ_PHONE_STATE);
            }
            //摄像头
            if (addPermission(permissions, Manifest.permission.CAMERA)) {
                permissionInfo += "Manifest.permission.CAMERA Deny \n";
                permissions.add(Manifest.permission.CAMERA);
            }
            if (permissions.size() > 0) {
                requestPermissions(permissions.toArray(new String[permissions.size()]), SDK_PERMISSION_REQUEST);
            }
        }
    }




    @TargetApi(23)
    private boolean addPermission(ArrayList<String> permissionsList, String permission) {
        // 如果应用没有获得对应权限,则添加到列表中,准备批量申请
        if (checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
            if (shouldShowRequestPermissionRationale(permission)) {
                return true;
            } else {
                permissionsList.add(permission);
                return false;
            }

        }else{
            return true;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the return from the unknown-sources settings screen is handled; its version check
        // also requires application.upDate.
        switch (requestCode) {
            case INSTALL_APK_REQUESTCODE:
                if (application.upDate) {
                    loginAndRegister.checkVersion(this);//获取版本更新信息
                }
                break;
            default:
                break;
        }
    }

    private void checkAnroidO(Activity activity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and later, the version check runs only when installing packages is
            // allowed, and it runs then regardless of application.upDate. Otherwise the user is
            // sent to settings, and the check resumes in onActivityResult.
            boolean b = MyApplication.getInstance().getPackageManager().canRequestPackageInstalls();
            if (b) {
                loginAndRegister.checkVersion(this);//获取版本更新信息

            } else {//请求安装未知应用来源的权限
                DialogUtils.showNoticeDialog(activity, "提示", "请前往手机设置中，设置允许应用内安装其他应用，如不设置将影响App正常使用", "立即前往", new DialogClickInterface() {
                    @Override
                    public void onClick() {
                        startInstallPermissionSettingActivity();
                    }
                    @Override
                    public void nagtiveOnClick() {

                    }
                });
            }
        }else {
            if(application.upDate){
                loginAndRegister.checkVersion(this);//获取版本更新信息
            }
        }
    }
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        // Launched for a result so that returning from settings reaches onActivityResult with
        // INSTALL_APK_REQUESTCODE.
        Intent intent = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        startActivityForResult(intent, INSTALL_APK_REQUESTCODE);
    }

    //接收广播刷新界面
    class RefreshPayReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //刷新界面
            initViewTab();
        }
    }


    private ServiceConnection connLocationSubmit = new ServiceConnection() {
        //服务连接断开时调用
        @Override
        public void onServiceDisconnected(ComponentName name) {
            System.out.println("--Service Disconnected--");
            sLocationSubmit = null;//将服务置空
        }
        @Override//当调用bindService绑定服务成功了调用
        public void onServiceConnected(ComponentName name, IBinder service) {
            System.out.println("--Service Connected--");
            // The binder returned by ServiceLocationSubmit must implement ServiceInterface,
            // otherwise this cast throws ClassCastException.
            sLocationSubmit = (ServiceInterface) service;//通过接口实例化
            sLocationSubmit.startMyService();//接口方法调用
        }
    };

    private ServiceConnection connProtect = new ServiceConnection() {
        //服务连接断开时调用
        @Override
        public void onServiceDisconnected(ComponentName name) {
            System.out.println("--Service Disconnected--");
            sProtect = null;//将服务置空
        }
        @Override//当调用bindService绑定服务成功了调用
        public void onServiceConnected(ComponentName name, IBinder service) {
            System.out.println("--ServiceTwo Connected--");
            // Same contract as the location connection: the binder is cast to ServiceInterface and
            // told to start its work as soon as the bind completes.
            sProtect = (ServiceInterface) service;//通过接口实例化
            sProtect.startMyService();//接口方法调用
        }
    };
    /**
     * Callback for PermissionsUtils outcomes: on success UpdateService is started, and on refusal
     * a toast is shown.
     */
    PermissionsUtils.IPermissionsResult permissionsResult = new PermissionsUtils.IPermissionsResult() {
        @Override
        public void passPermissons() {
            Intent intentService = new Intent(MainActivity.this, UpdateService.class);
            // From API 26, background service starts are restricted, so startForegroundService is
            // used there and the service must then call startForeground promptly.
            if(Build.VERSION.SDK_INT >= 26)
            {
                startForegroundService(intentService);
            }
            else
            {
                startService(intentService);
            }
        }

        @Override
        public void forbitPermissons() {
            Toast.makeText(MainActivity.this, "权限不通过!", Toast.LENGTH_SHORT).show();
        }
    };

}
