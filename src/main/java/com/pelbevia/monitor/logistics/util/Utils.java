/*
 * Bundles Android helpers into one lazily built singleton, plus static hashing, random-string and
 * coordinate helpers. Members that read mContext, mAudioManager, mPackageManager or mTimer need
 * init to have run first. Helpers that only use their arguments need no setup. init keeps the
 * first context it gets and ignores later calls. cleanup cancels the timer for good, since init
 * cannot run again to recreate it. The formatting helpers turn seconds, metres, bytes and
 * coordinates into display strings or beans.
 */
package com.pelbevia.monitor.logistics.util;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.media.AudioManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.StatFs;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Base64;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.Toast;

import com.pelbevia.monitor.logistics.bean.DistanceBean;
import com.pelbevia.monitor.logistics.bean.TimeBean;
import com.talrirex.minenavi.map.MineMap;
import com.talrirex.minenavi.mapdal.DistanceStringInfo;
import com.talrirex.minenavi.mapdal.MineNaviUtil;
import com.talrirex.minenavi.mapdal.NativeEnv;

import java.io.BufferedReader;
import java.io.FileReader;
import java.security.MessageDigest;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 工具类：包括手机信息，路况信息等等
 */

public class Utils {

    /**
     * The holder class is loaded only on the first getInstance call, so the single Utils is built
     * then, and JVM class initialization makes that creation happen once even with concurrent
     * callers.
     */
    private static class SingletonHolder {

        /**
         * Building the instance also creates delayedViewOperateHandler with the no-argument
         * Handler constructor, which binds to the calling thread's Looper, so the first
         * getInstance call must come from a thread that has one.
         */
        public static final Utils instance = new Utils();
    }

    public static Utils getInstance() {

        return SingletonHolder.instance;
    }

    /** 系统应用上下文 */
    private Context mApplicationContext;

    /** 全局上下文 */
    private Context mContext;

    /** 检查是否初始化成功 */
    private boolean mIsInited = false;

    /** 定时器 */
    private Timer mTimer;

    /** 音频管理 */
    private AudioManager mAudioManager;

    /** 包管理 */
    private PackageManager mPackageManager;

    /** 倒计时 */
    private CountDownTimer mCountDownTimer;

    /** 平移动画 */
    private TranslateAnimation mTranslateAnimation;

    /** handler */
    private Handler delayedViewOperateHandler = new Handler();

    /** 时间格式化 */
    private SimpleDateFormat mSimpleDateFormat;

    /** 分辨率的比例系数 */
    private float mDpiFactor = 2.0f;

    public void init(Context context) {

        // A second call returns here, so the first context stays in use even if a later caller
        // passes another, and the timer is never recreated after cleanup.
        if (mIsInited) {
            return;
        }

        // mContext is stored as given; enableHorizontalAndVerticalScreenMode(boolean) later casts
        // it to Activity.
        mContext = context;
        mApplicationContext = context.getApplicationContext();

        mTimer = new Timer();

        mAudioManager = (AudioManager) mContext.getSystemService(Context.AUDIO_SERVICE);
        mPackageManager = mContext.getPackageManager();

        // Replaces the default factor of 2.0 that dp2Px and px2Dp use before init; a density of
        // 3.0 turns 10dp into 30px.
        mDpiFactor = context.getResources().getDisplayMetrics().density;

        mIsInited = true;
    }

    /*** 判断字符串是否为空 ***/
    public static boolean isEmpty(CharSequence sequence) {

        return (sequence == null) || (sequence.length() == 0);
    }

    /**
     * Appends padStr once per missing character: rightPad("ab", 5, "*") gives "ab***"; a
     * two-character padStr would add six characters there.
     */
    public static String rightPad(String str, int size, String padStr) {

        StringBuilder spaces = new StringBuilder("");

        final int strLen = str.length();

        // Zero or negative when str already has size characters or more, and then str comes back
        // unchanged.
        final int pads = size - strLen;

        if (pads > 0) {
            for (int i = 0; i < pads; i++) {
                spaces.append(padStr);
            }
        }

        return str.concat(new String(spaces));
    }

    /**  获得当前音量  **/
    public int getCurrentVolume() {

        return mAudioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
    }

    /**  获得最大音量  **/
    public int getMaxVolume() {

        return mAudioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
    }

    /**  设置媒体音量  **/
    public void setVolume(int mediaVolume) {

        // FLAG_PLAY_SOUND makes the system play a feedback sound on change; valid values run from
        // 0 to getMaxVolume().
        mAudioManager.setStreamVolume(AudioManager.STREAM_MUSIC, mediaVolume, AudioManager.FLAG_PLAY_SOUND);
    }

    /**  判断应用是否在前台  **/
    public boolean isAppOnForeground() {
        // Returns a list of application processes that are running on the device

        ActivityManager activityManager = (ActivityManager) mContext.getApplicationContext().getSystemService(
                Context.ACTIVITY_SERVICE);
        String packageName = mContext.getApplicationContext().getPackageName();

        // A null list is treated as not being in the foreground.
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if (appProcesses == null)
            return false;

        // Only a process whose name equals the package name counts, so components running in
        // separately named processes are ignored.
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            // The name of the process that this object is associated with.
            if (appProcess.processName.equals(packageName) && appProcess.importance ==
                    ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                return true;
            }
        }

        return false;
    }

    /**  获取手机充电状态  **/
    public boolean isCharging() {

        IntentFilter ifilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);

        // Registering a null receiver only returns the last sticky ACTION_BATTERY_CHANGED
        // broadcast without subscribing to later ones.
        Intent batteryStatus = mContext.registerReceiver(null, ifilter);

        // -1 when the extra is missing, which matches neither status and yields false; a full
        // battery on the charger counts as charging.
        int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

        // 是否充电
        boolean isCharging = (status == BatteryManager.BATTERY_STATUS_CHARGING
                || status == BatteryManager.BATTERY_STATUS_FULL);

        return isCharging;
    }

    /**  获取屏幕的高度（真实）  **/
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public int getWindowHeight(Activity activity) {
        // 屏幕真实高度

        Point point = new Point();

        // getRealSize includes the area taken by system bars and needs API 17, as the annotation
        // marks.
        activity.getWindowManager().getDefaultDisplay().getRealSize(point);

        return point.y;
    }

    /** 获取屏幕的宽度（真实） **/
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    public int getWindowWidth(Activity activity) {
        // 屏幕真实宽度
        Point point = new Point();

        activity.getWindowManager().getDefaultDisplay().getRealSize(point);

        return point.x;
    }

    /**  平移动画  **/
    public void translateAnimation(View view, float fromXDelta, float toXDelta, float fromYDelta, float toYDelta, long duration,
                                   Animation.AnimationListener listener, boolean fillAfter) {

        // RELATIVE_TO_SELF makes every delta a fraction of the view's own size: toXDelta 1.0 moves
        // it one full width right, -1.0 one width left.
        mTranslateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, fromXDelta, Animation.RELATIVE_TO_SELF,
                toXDelta, Animation.RELATIVE_TO_SELF, fromYDelta, Animation.RELATIVE_TO_SELF, toYDelta);

        mTranslateAnimation.setDuration(duration);

        mTranslateAnimation.setFillAfter(fillAfter);

        if (listener != null) {
            mTranslateAnimation.setAnimationListener(listener);
        }


        // Kept in mTranslateAnimation so isTranslateAnimationHasEnded reports on the most recent
        // animation started here.
        view.startAnimation(mTranslateAnimation);
    }

    /**  绝对位置变换动画  **/
    public void translateAnimationWithAbsolute(View view, float fromAlpha, float toAlpha, long alphaDuration, long alphaStartTime,
                                               float fromXDelta, float toXDelta, float fromYDelta, float toYDelta, long translateDuration,
                                               long setDuration, Animation.AnimationListener listener, boolean fillAfter) {

        // 动画集合：可以将动画集合中的动画同时执行
        AnimationSet animationSet = new AnimationSet(true);

        // AnimationSet(true) gives the children one shared interpolator, and alpha and translation
        // run at the same time rather than one after the other.
        AlphaAnimation alphaAnimation = new AlphaAnimation(fromAlpha, toAlpha);

        alphaAnimation.setDuration(alphaDuration);

        alphaAnimation.setStartTime(alphaStartTime);

        animationSet.addAnimation(alphaAnimation);

        // ABSOLUTE means these deltas are pixels, not fractions of the view size.
        TranslateAnimation translateAnimation = new TranslateAnimation(Animation.ABSOLUTE, fromXDelta, Animation.ABSOLUTE, toXDelta,
                Animation.ABSOLUTE, fromYDelta, Animation.ABSOLUTE, toYDelta);

        translateAnimation.setDuration(translateDuration);

        animationSet.addAnimation(translateAnimation);

        // An AnimationSet's own duration is pushed down to its children, so setDuration here takes
        // over from alphaDuration and translateDuration.
        animationSet.setDuration(setDuration);

        animationSet.setAnimationListener(listener);

        animationSet.setFillAfter(fillAfter);

        view.startAnimation(animationSet);
    }

    public boolean isTranslateAnimationHasEnded() {

        // True when translateAnimation has never run; animations from
        // translateAnimationWithAbsolute are not tracked.
        return mTranslateAnimation == null ? true : mTranslateAnimation.hasEnded();
    }

    public final boolean isMap2dStyle(MineMap mineMap) {

        // The comparison is exact, so an elevation of 89.9 counts as 3D.
        return mineMap.getElevation() == 90.0f;
    }

    public final boolean isMap3dStyle(MineMap mineMap) {

        return mineMap.getElevation() != 90.0f;
    }

    /**  延遲view操作（進行操作）  **/
    public void doDelayedViewOperate(Runnable runnable, long delayMillis) {

        // Runs runnable after delayMillis on the handler's thread; pending callbacks can be
        // removed through getDelayedViewOperateHandler.
        delayedViewOperateHandler.postDelayed(runnable, delayMillis);
    }

    /**  获取handler对象  **/
    public Handler getDelayedViewOperateHandler() {

        return delayedViewOperateHandler;
    }

    /**  进行清理  **/
    public void cleanup() {

        // After this, scheduleTimerTask silently does nothing, because mTimer stays null and init
        // will not run again.
        if (mTimer != null) {

            mTimer.cancel();

            mTimer = null;
        }
    }

    public final int second2Minute(int second) {

        // Rounds seconds up to whole minutes: 0 gives 0, 1 and 60 give 1, 61 gives 2.
        return (second + 59) / 60;
    }

    public String formatTime(int time) {

        String temp = "";

        int minute = second2Minute(time);
        // 3000 s rounds to 50 minutes and gives "50分钟"; 3661 s rounds to 62 minutes and gives
        // "1小时2分"; 7200 s gives "2小时" with no minute part.
        if (minute < 60) {
            temp = minute + "分钟";
        } else {
            int leftMinute = minute % 60;
            temp = minute / 60 + "小时" + (leftMinute == 0 ? "" : leftMinute + "分");
        }

        return temp;
    }

    public String formatDistanceToKm(int distance) {

        String result;
        // Below 100 km and not a whole kilometre, one decimal is shown. distance / 100 is integer
        // division, so tenths are truncated: 1299 m becomes 12 / 10.0 and prints "1.2". Whole
        // kilometres and anything from 100 km up drop the fraction: 2000 gives "2", 123456 gives
        // "123". The decimal separator follows the default locale.
        if (distance < 100000 && distance % 1000 != 0) {
            result = String.format(Locale.getDefault(), "%.1f", distance / 100 / 10.0);
        } else {
            result = String.valueOf(distance / 1000);
        }

        return result;
    }

    public DistanceBean formatDistance(int distance, boolean international) {

        // The library formats both the number and the unit. international only changes the style
        // argument passed to it, and the unit code it returns is mapped below to an English
        // abbreviation or a Chinese word.
        DistanceStringInfo distanceStringInfo = MineNaviUtil.distance2String(distance, international ? 3 : 1, false);

        String unit;
        switch (distanceStringInfo.unit) {
            case 1: // 米
                unit = international ? "m" : "米";
                break;

            case 2: // 公里
                unit = international ? "km" : "公里";
                break;

            case 3: // 英里
                unit = international ? "mile" : "英里";
                break;

            case 4: // 英尺
                unit = international ? "ft" : "英尺";
                break;

            default:
                unit = "";
                break;
        }

        // 550米  distanceStringInfo.distanceString=550米
        // 900米  distanceStringInfo.distanceString=900米
        // 1.7公里   distanceStringInfo.distanceString=1.7公里
        // 13公里   distanceStringInfo.distanceString=13公里
        String value = distanceStringInfo.distanceString.split(unit)[0];

        // value is the text before the first match of unit in the library string, with unit used
        // as a regular expression; "1.7公里" split on "公里" yields "1.7".
        return new DistanceBean(value, unit);
    }

    /**  计算时间  **/
    public TimeBean calcTimeBean(int time) {
        // Rounds up the same way as second2Minute before splitting: 3661 s gives 62 minutes, so
        // hour 1 and minute 2; 59 s gives hour 0, minute 1.
        int minute = (time + 59) / 60;
        int hour = minute / 60;
        minute = minute % 60;

        return new TimeBean(hour, minute);
    }

    /**  启用键盘  **/
    public void enableInputMethod(boolean enable, EditText et) {

        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        if (enable) {
            // toggleSoftInput shows the keyboard if hidden and hides it if shown, so calling with
            // true while it is open closes it; et is used only for hiding.
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        } else {
            imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
        }
    }

    /**  让EditText获得焦点，并且弹出键盘  **/
    public void enableInputMethodWithFocus(boolean enable, EditText et) {

        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Focusability is set before requestFocus because an unfocusable view cannot take focus;
        // with enable false the request fails and only the hide call has effect.
        et.setFocusable(enable);
        et.setFocusableInTouchMode(enable);
        et.requestFocus();

        if (enable) {
            et.requestFocus();
            imm.showSoftInput(et, 0);
        } else {
            imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
        }
    }

    /**  设置选择的焦点结束  **/
    public void setSelectionEnd(EditText EditText) {

        // Null is ignored; otherwise the cursor moves after the last character.
        if (EditText != null) {

            String text = EditText.getText().toString();

            EditText.setSelection(text.length());
        }
    }

    public void hideKeyboard(Context context) {

        // The context passed in must be an Activity or this cast throws ClassCastException;
        // mContext only supplies the system service.
        Activity activity = (Activity) context;

        InputMethodManager imm = (InputMethodManager) mContext.getSystemService(Context.INPUT_METHOD_SERVICE);

        // peekDecorView returns null when the window has no decor yet, and then nothing is hidden.
        View view = activity.getWindow().peekDecorView();
        if (view != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public String getStrDistance(Point p0, Point p1) {
        // 两点距离
        double distance = MineNaviUtil.distance(p0, p1);

        // The distance is truncated to int and formatted with the same style argument
        // formatDistance uses for non-international units.
        DistanceStringInfo distanceStringInfo = MineNaviUtil.distance2String((int) distance, 1, false);
        return distanceStringInfo.distanceString;
    }

    /**  像素转换  **/
    public int dp2Px(float dpValue) {

        // Adds 0.5 before truncating to round to nearest: at density 2.0, 10.3dp gives 21.1 and
        // returns 21.
        return (int) (dpValue * mDpiFactor + 0.5f);
    }

    /**  dp转换  **/
    public int px2Dp(int pxValue) {

        // Same rounding in reverse: 45px at density 2.0 gives 22.5 + 0.5 = 23.
        return (int) (pxValue / mDpiFactor + 0.5f);
    }

    /**  24小时制  **/
    public boolean is24Hour() {
        // Follows the device's 12/24-hour user setting.
        return DateFormat.is24HourFormat(mContext);
    }


    /**  格式化流量大小  **/
    public String formatTrafficDataSize(long byteSize) {

        String formattedTrafficDataSize;

        // The thresholds are powers of 1024. 1023 gives "1023B", 5000 gives "4KB" by integer
        // division, 5242880 gives "5.0M", 20971520 gives "20MB" and 1610612736 gives "1.5GB". Only
        // the 1 to 10 MiB and gigabyte ranges show a decimal.
        if (byteSize < 1024L) {
            formattedTrafficDataSize = byteSize + "B";
        } else if (byteSize < 1048576L) {
            formattedTrafficDataSize = byteSize / 1024L + "KB";
        } else if (byteSize < 10485760L) {
            formattedTrafficDataSize = String.format("%.1fM", byteSize / (double) 1048576L);
        } else if (byteSize < 1073741824L) {
            formattedTrafficDataSize = byteSize / 1048576L + "MB";
        } else {
            formattedTrafficDataSize = String.format("%.1fGB", byteSize / (double) 1073741824L);
        }

        return formattedTrafficDataSize;
    }

    /** 获取版本名字 */
    public String getVerName() {

        String versionName = "";

        // On NameNotFoundException the empty string is returned.
        try {
            // ---get the package info---
            PackageInfo packageInfo = mPackageManager.getPackageInfo(mApplicationContext.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return versionName;
    }

    /** 获取版本号，内部识别号 */
    public int getVersionCode() {

        int versionCode = 0;
        // Any exception yields 0; versionCode is the integer build number, unlike the display
        // string from getVerName.
        try {
            PackageInfo packageInfo = mPackageManager.getPackageInfo(mApplicationContext.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return versionCode;
    }

    /** 获取应用程序名称 */
    public String getAppName() {

        String appName = "";

        try {
            PackageInfo packageInfo = mPackageManager.getPackageInfo(mApplicationContext.getPackageName(), 0);
            appName = packageInfo.applicationInfo.loadLabel(mPackageManager).toString();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return appName;
    }

    /**
     * Converts full-width characters to half-width in a copy: 'Ａ' (65313) becomes 'A' (65) and a
     * full-width comma (65292) becomes ','. Characters outside the two ranges are left as they
     * are.
     */
    public String toDBC(String input) {

        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == 12288) {
                // 全角空格为12288，半角空格为32
                c[i] = (char) 32;
                continue;
            }

            if (c[i] > 65280 && c[i] < 65375) {
                // 其他字符半角(33-126)与全角(65281-65374)的对应关系是：均相差65248
                c[i] = (char) (c[i] - 65248);
            }
        }

        return new String(c);
    }

    /**
     * 自定义Toast
     * @param context 上下文
     * @param msg 需提示的信息
     */
    public void showToast(Context context, String msg) {

        Toast toast = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
        // setText repeats the message already given to makeText; the toast is shown for
        // LENGTH_SHORT.
        toast.setText(msg);
        toast.show();
    }

    /**  定时器任务  **/
    public void scheduleTimerTask(TimerTask task, long delay) {

        // A null task is ignored, as is every call after cleanup; the task runs once, after delay
        // milliseconds, on the timer's own background thread.
        if (mTimer != null && task != null) {
            // 定时任务
            mTimer.schedule(task, delay);
        }
    }

    // 当前存储路径后缀
    public String getCurrentStoragePathSuffix() {

        // Stays empty unless the package name matches one of the two names checked below.
        String suffix = "";

        if (isTestVersion()) {
            suffix = "/mapbar/NaviZero";
        } else if (isReleaseVersion()) {
            suffix = "/mapbar/NaviZeroRelease";
        }

        return suffix;
    }

    /** 是否时测试版本 */
    public boolean isTestVersion() {

        boolean result = false;
        // The match is exact, so the release package, whose name only extends this one, is not
        // taken as the test build.
        if (TextUtils.equals("com.ellaza.navigation.zero", mContext.getPackageName())) {
            result = true;
        }

        return result;
    }

    /** 是否时release版本 */
    public boolean isReleaseVersion() {

        boolean result = false;
        if (TextUtils.equals("com.ellaza.navigation.zero.release", mContext.getPackageName())) {
            result = true;
        }

        return result;
    }

    public String getLoginAppName() {

        // Every package other than the test one, unknown ones included, gets the release name.
        return isTestVersion() ? "naviZeroBeta" : "naviZeroRelease";
    }

    /** 计算SD卡的总空间大小 */
    public long getSdcardAvailableSize(String sdcardPath) {

        StatFs statFs = new StatFs(sdcardPath);

        // blocksize: 每扇区字节数
        int blocksize = statFs.getBlockSize();
        // avaliblecount: 总扇区数
        int avaliblecount = statFs.getBlockCount();

        // The block count is widened to long before multiplying, so 4096-byte blocks times
        // 1,000,000 blocks give 4,096,000,000 instead of overflowing int.
        return (long) avaliblecount * blocksize;
    }

    /** 获取手机的总运存 */
    public float getTotalRam(Context context) {
        String path = "/proc/meminfo";
        String primaryCpuModel = null;

        try {
            FileReader fileReader = new FileReader(path);
            BufferedReader bufferedReader = new BufferedReader(fileReader, 8192);

            // The first line of /proc/meminfo is the MemTotal entry in kB; splitting on whitespace
            // makes index 1 the number, such as 3809876.
            primaryCpuModel = bufferedReader.readLine().split("\\s+")[1];

            bufferedReader.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        float totalRam;
        // kB divided by 1024 twice gives GB, so 3809876 becomes about 3.63; 0 is returned when
        // reading or splitting failed.
        totalRam = primaryCpuModel != null ? Float.valueOf(primaryCpuModel) / 1024 / 1024 : 0;

        return totalRam;
    }

    /**
     * 生成圆形bitmap
     */
    public Bitmap createCircleBitmap(Bitmap bitmap) {

        // Only the width is read, so the output is a width-by-width square: a taller source keeps
        // only its top square, and a wider one is clipped to its left part.
        int bitmapWidth = bitmap.getWidth();

        Paint paint = new Paint();
        paint.setAntiAlias(true);

        Bitmap circleBitmap = Bitmap.createBitmap(bitmapWidth, bitmapWidth, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(circleBitmap);
        // Draws an opaque disc centred in the square, with radius half the width by integer
        // division.
        canvas.drawCircle(bitmapWidth / 2, bitmapWidth / 2, bitmapWidth / 2, paint);

        // SRC_IN keeps the bitmap's pixels only where the disc was drawn, leaving the corners
        // transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(bitmap, 0, 0, paint);

        return circleBitmap;
    }

    // 格式化本地时间
    public String formatLocalDate(String localDate) {

        // Created once and cached in the field for every later call; the pattern parses and
        // formats in the default time zone.
        if (mSimpleDateFormat == null) {
            mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        }

        Date date = null;
        try {
            date = mSimpleDateFormat.parse(localDate);
        } catch (ParseException e) {
            e.printStackTrace();
            // Unparseable text is returned as given.
            return localDate;
        }
        long time = date.getTime();
        Calendar calendar = Calendar.getInstance();
        // Shifts the parsed time by eight hours and formats it with the same pattern, so a time of
        // 20:30:00 becomes 04:30:00 on the following day.
        calendar.setTimeInMillis(time + 8 * 60 * 60 * 1000);

        return mSimpleDateFormat.format(calendar.getTime());
    }

    // 字符串的加密 sha1
    public static String sha1Digest(String bytes) {
        // Null or empty input returns null rather than a digest.
        if (bytes == null || bytes.length() == 0) {
            return null;
        }

        // 用来将字节转换成 16 进制数
        char[] hexDigits = {'0', '1', '2', '3', '4', '5', '6', '7', '8',
                '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        try {

            java.security.MessageDigest md = java.security.MessageDigest
                    .getInstance("SHA1");
            byte[] DigestBytes = bytes.getBytes("UTF-8");
            md.update(DigestBytes);
            byte[] digest = md.digest();
            // Create Hex String
            int l = digest.length;
            // SHA-1 gives 20 bytes, so the result is 40 lowercase hex characters.
            char[] out = new char[l << 1];
            // two characters from the hex value.
            for (int i = 0, j = 0; i < l; i++) {
                // High nibble first, then low: byte 0xAB becomes 'a' then 'b'. Masking with 0xF0
                // before the unsigned shift keeps negative bytes from sign-extending.
                out[j++] = hexDigits[(0xF0 & digest[i]) >>> 4];
                out[j++] = hexDigits[0x0F & digest[i]];
            }

            return new String(out);

        } catch (Exception e) {
            // Any failure, such as an unknown algorithm name, returns null.
            return null;
        }
    }

    /**
     * Builds ten characters, each picked from the 62 letters and digits by a fresh
     * java.util.Random.
     */
    public static String randomString() {
        String base = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        Random random = new Random();

        int max = 10;
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < max; i++) {
            int number = random.nextInt(base.length());
            sb.append(base.charAt(number));
        }
        return sb.toString();
    }

    /**
     * 横竖屏的模式设置,true为横竖屏切换
     * @see ActivityInfo
     * @param isEnable
     */
    public void enableHorizontalAndVerticalScreenMode(Activity activity, boolean isEnable) {

        // UNSPECIFIED lets the system choose the orientation; false locks the activity to
        // portrait.
        activity.setRequestedOrientation(isEnable ? ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    /**
     * 横竖屏的模式设置,true为横竖屏切换
     * @see ActivityInfo
     * @param isEnable
     */
    public void enableHorizontalAndVerticalScreenMode(boolean isEnable) {

        // Casts mContext, so this overload works only if init received an Activity.
        enableHorizontalAndVerticalScreenMode((Activity) mContext, isEnable);
    }

    public boolean isHaveNetwork() {

        // Any status value other than 1 counts as having a network.
        return NativeEnv.getNetworkStatus(mContext) != 1;
    }

    // 判断字符串是否全为数字
    public boolean isNumber(String str) {

        int k = str.length();

        // Scans from the last character. An empty string returns true, and only ASCII 0-9 pass, so
        // signs, decimal points and full-width digits give false.
        while (--k >= 0) {
            char c = str.charAt(k);

            if ((c >= '0') && (c <= '9')) {

            } else {
                return false;
            }
        }

        return true;

    }

    //MD5加密
    public static String string2MD5(String inStr) {

        MessageDigest md5 = null;

        try {

            // If MD5 is unavailable, the error is printed and the empty string is returned.
            md5 = MessageDigest.getInstance("MD5");

        } catch (Exception e) {

            System.out.println(e.toString());

            e.printStackTrace();

            return "";

        }

        // getBytes uses the platform default charset here, while sha1Digest encodes UTF-8.
        byte[] byteArray = inStr.getBytes();

        byte[] md5Bytes = md5.digest(byteArray);

        StringBuffer hexValue = new StringBuffer();

        for (int i = 0; i < md5Bytes.length; i++) {

            int val = ((int) md5Bytes[i]) & 0xff;

            // Pads single hex digits so each byte takes two characters: 0x0A gives "0a". The
            // 32-character result is upper-cased at the end.
            if (val < 16)

                hexValue.append("0");

            hexValue.append(Integer.toHexString(val));

        }

        return hexValue.toString().toUpperCase();

    }

    // Base64加密
    public static String base64(String s) {

        // Encodes with the platform default charset; Base64.DEFAULT wraps long output into lines
        // and ends it with a newline.
        byte[] encode = s.getBytes();
        // 返回Base64编码过的字节数组字符串
        return Base64.encodeToString(encode, Base64.DEFAULT);
    }

    public static String location2String(Point p) {

        // Coordinates are integers scaled by 100000, so x 11640000 prints as "116.40000";
        // Locale.US keeps the decimal point a dot whatever the device locale.
        return String.format(Locale.US, "%.5f,%.5f", p.x / 1e5, p.y / 1e5);
    }

    public static  Point string2Location(String s) {

        String[] bar = null;

        Point p = null;

        try {
            // Inverse of location2String. Each part is parsed as a float before scaling, so
            // precision is limited to a float's roughly seven significant digits.
            bar = s.split(",");

            p = new Point((int) (Float.valueOf(bar[0]) * 1e5f), (int) (Float.valueOf(bar[1]) * 1e5f));

        } catch (Exception e) {
            e.printStackTrace();
        }

        // null when s is null, has fewer than two comma-separated parts, or either part is not a
        // number.
        return p;
    }
}
