/*
 * Application subclass that holds process-wide state as a singleton. onCreate records the context
 * and the instance, reads the installed version name, passes the instance to LoginAndRegisterImpl,
 * starts JPush, builds a sound player and prepares Bugly crash reporting. Activities join the list
 * through addActivity and leave it in BaseActivity.onDestroy, and exit finishes every one still
 * listed. The public static fields for location, speed and submit flags act as shared globals;
 * only the two marked volatile give cross-thread visibility guarantees.
 */
package com.pelbevia.monitor.logistics.base;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Handler;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.model.LatLng;
import com.pelbevia.monitor.logistics.R;
import com.pelbevia.monitor.logistics.bean.AdvertisementBean;
import com.pelbevia.monitor.logistics.loginandreg.network.LoginAndRegisterImpl;
import com.pelbevia.monitor.logistics.util.AppUtils;
import com.pelbevia.monitor.logistics.util.UnCeHandler;
import com.tencent.bugly.crashreport.CrashReport;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.litepal.LitePalApplication;

public class MyApplication extends LitePalApplication {
    //版本更新
    public boolean upDate = true;
    public static String isForcedUpdate;
    public static String serverVersion;
    public static String localVersion;
    public String url_lange;
    public List<Activity> activitys = null;
    public static Handler mhandler;
    private static MyApplication myApplication;
    public String userCode;
    public String carCode;
    public String carNo;
    private LoginAndRegisterImpl loginAndRegister;
    //获取当前GPS速度
    public static String speed = "0.0";
    //上次定位经纬度
    public static String lastLat = "0.000000";
    public static String lastLon = "0.000000";
    //检测版本  用于显示版本二维码
    public boolean version;
    public boolean version_Toast;

    public boolean track;//是否开启轨迹回传
    public MediaPlayer player;
    public String status;

    public List<AdvertisementBean> imageUrls_local = new ArrayList<>();

    /**
     * Returns the instance that onCreate stores, so it is null until onCreate has run;
     * synchronized guards only this read, not the fields of the returned object.
     */
    public static synchronized MyApplication getInstance() {
        return myApplication;
    }

    /**
     * The activity list is built in the constructor, before onCreate, so it already exists when
     * the first activity registers.
     */
    public MyApplication() {
        activitys = new LinkedList<Activity>();
    }

    private MediaPlayer mp_mediaPlayer;

    public static Context context;
    public static boolean SUBMIT_SUCCESS = true;
    public static volatile boolean isFirstSubimit = true;
    public static int submitCount = 0;


    public static Context getContext() {
        return context;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();

        // The singleton must be assigned before Initialization and creatPlayer, because both go
        // through getInstance(); moving this line lower would hand them null.
        myApplication = this;
        loginAndRegister = new LoginAndRegisterImpl();
        mhandler = new Handler();
        try {
            // If the package lookup fails, localVersion stays null and the error is only printed.
            localVersion = getApplicationContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }


        loginAndRegister.Initialization(getInstance());
        /**
         * 极光推送
         */
        JPushInterface.setDebugMode(true);
        JPushInterface.init(this);

        creatPlayer();
        initTencentbugly();
    }

    private void initTencentbugly(){
        // 获取当前包名
        String packageName = getApplicationContext().getPackageName();
        // 获取当前进程名
        String processName = AppUtils.getProcessName(android.os.Process.myPid());
        // 设置是否为上报进程
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        // The strategy's upload flag is true when the process name is unknown or equals the
        // package name, and false for any other process of the app.
        strategy.setUploadProcess(processName == null || processName.equals(packageName));
        // 初始化Bugly
        CrashReport.initCrashReport(getApplicationContext(),  "YOUR_BUGLY_APP_ID", true);
    }

    public void creatPlayer() {
        player = MediaPlayer.create(getInstance(), R.raw.pelbevia_line_up_success);
        player.setVolume(100, 100);
    }

    public void builder_TuiSong() {
    }

    /**
     * Skips an activity that is already in the list; the empty-list branch adds directly, since an
     * empty list cannot hold a duplicate.
     */
    public void addActivity(Activity activity) {
        if (activitys != null && activitys.size() > 0) {
            if (!activitys.contains(activity)) {
                activitys.add(activity);
            }
        } else {
            activitys.add(activity);
        }
    }

    /**
     * Finishes every tracked activity; each leaves the list when it is destroyed (BaseActivity's
     * onDestroy).
     */
    public void exit() {
        if (activitys != null && activitys.size() > 0) {
            // finish() only requests destruction, so BaseActivity.onDestroy removes entries after
            // this loop ends rather than during the iteration.
            for (Activity activity : activitys) {
                activity.finish();
                if (activitys.size() > 0) {
                }
            }
        }
    }

    public PendingIntent getDefalutIntent(int flags) {
        // Uses request code 1 with an empty Intent; the caller's flags go straight to
        // PendingIntent.getActivity.
        return PendingIntent.getActivity(this, 1, new Intent(), flags);
    }

    public static Activity currentActivity;

    /**
     * 捕获错误
     */
    public void init() {
        // onCreate does not call init, so UnCeHandler becomes the default handler for uncaught
        // exceptions on all threads only once init is invoked.
        Thread.setDefaultUncaughtExceptionHandler(new UnCeHandler(this, getApplicationContext()));
    }

    public static String lat = "0.000000";
    public static String lon = "0.000000";
    public static String addressString = "";
    public static String startCityAddressString = "";
    public static String city = "";
    public static volatile boolean isRunning;
    public static boolean locationSuccess;
    public static int diagnosticType;
    public List<LatLng> waitLocationList = new ArrayList<>();

    private int intervaltime = 10;
    private String interval; //回调函数接受到的定位时间间隔
}
