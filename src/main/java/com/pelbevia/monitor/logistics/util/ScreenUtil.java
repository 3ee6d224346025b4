/*
 * Process-wide singleton that answers screen geometry questions (notch width and height, status
 * and navigation bar heights, real and usable screen height, orientation) and applies window
 * settings such as full screen, keep-screen-on, cutout layout mode and brightness. init must run
 * first with an Activity context and its Window, because most methods read mContext, mWindow or
 * mWindowManager and several cast mContext to Activity. Measurements fall back in stages: the
 * platform cutout API on API 28+, then per-manufacturer values, then internal or public dimension
 * resources, then the visible display frame. Notch sizes, navigation bar height and available
 * heights are kept in fields once nonzero, and brightness dimming shares state with a settings
 * observer.
 */
package com.pelbevia.monitor.logistics.util;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.ContentObserver;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.DisplayCutout;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

import androidx.annotation.RequiresApi;

import com.gyf.barlibrary.BarHide;
import com.gyf.barlibrary.ImmersionBar;
import com.pelbevia.monitor.logistics.R;

import java.lang.reflect.Method;
import java.util.List;

public class ScreenUtil {

    /**
     * These match the rotation codes returned by horizontalDirection.
     */
    public static final int NAVIGATION_BAR_ON_RIGHT = 1;
    public static final int NAVIGATION_BAR_ON_LiFT = 3;

    /**
     * Compared with Build.MANUFACTURER ignoring case, so the letter case of these strings does not
     * matter.
     */
    private static final String PHONE_FLAG_OPPO = "oppo";
    private static final String PHONE_FLAG_XIAO_MI = "xiaomi";
    private static final String PHONE_FLAG_HUA_WEI = "HUAWEI";
    private static final String PHONE_FLAG_VIVO = "vivo";

    private Context mContext;
    private Window mWindow;
    private WindowManager mWindowManager;

    private DisplayMetrics mDisplayMetrics;
    /**
     * Filled by getAvailableScreenHeight on first nonzero measurement in each orientation and not
     * recomputed afterwards.
     */
    private int verticalAvailableScreenHeight;
    private int horizontalAvailableScreenHeight;
    /**
     * Shared cache for getNavigationBarHeight, getNavigationBarHeightIgnoreHide and
     * calculateNavigationBarHeight; getNavigationBarHeight resets it to 0 whenever the bar is
     * judged hidden.
     */
    private int mNavigationBarHeight;
    private Drawable mShadowDrawable;
    private Rect mDrawablePadding;
    private View statusView;

    /**
     * False only between enabling the dark strategy and the next observed brightness change; while
     * false, disabling restores mCurrentSystemBrightness.
     */
    private boolean isUserChangeSystemBrightness = true;
    /**
     * Brightness read just before the dark strategy halves it, written back on disable.
     */
    private int mCurrentSystemBrightness = 100;

    /**
     * Zero means not yet measured, so a device whose measurement really is 0 remeasures on every
     * call.
     */
    private int mNotchWidth = 0;
    private int mNotchHeight = 0;
    /*横屏最大宽度*/
    private int mHorizontalMaxWidth;

    //使用该方法之后请调用init进行初始化
    public static ScreenUtil getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Calling init again swaps context and window but keeps cached notch, navigation bar and
     * available heights measured on the earlier window.
     */
    public void init(Context context, Window window){
        this.mContext = context;
        this.mWindow = window;
        this.mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mHorizontalMaxWidth = Utils.getInstance().dp2Px(465.0f);
    }

    /**
     * 直接使用静态内部类方式初始化
     */
    private static class SingletonHolder {
        /**
         * The holder class is initialised by the JVM on the first getInstance call, which creates
         * exactly one instance without explicit locking.
         */
        public static final ScreenUtil instance = new ScreenUtil();
    }

    /**
     * Returns the notch width in pixels; on API 28+ a fixed per-model table is tried first, then
     * the first cutout rectangle, treated as centred, gives width minus twice its distance from
     * the nearer side edge.
     */
    public int getNotchWidth() {
        if (mNotchWidth != 0) {
            return mNotchWidth;
        }

        int notchWidth = 0;

        if (Build.VERSION.SDK_INT >= 28) {
            if(Build.MODEL.equals("MI 8") ||
                    Build.MODEL.equals("MI 8 Explorer Edition") ||
                    Build.MODEL.equals("MI 8 UD") ){
                notchWidth = 560;
            }else if(Build.MODEL.equals("MI 8 SE")){
                notchWidth = 540;
            }else if(Build.MODEL.equals("MI8Lite")){
                notchWidth = 296;
            }else if(Build.MODEL.equals("POCO F1")){
                notchWidth = 588;
            }else if(Build.MODEL.equals("Redmi 6 Pro")){
                notchWidth = 352;
            }else if(Build.MODEL.equals("Redmi Note 7")){
                notchWidth = 116;
            }
            // A table hit returns without filling mNotchWidth, so the table is consulted again on
            // later calls.
            if (notchWidth != 0) {
                return notchWidth;
            }
            // The cutout can be null, for example before the decor view is attached, giving width
            // 0, which is left uncached.
            DisplayCutout cutout = getDisplayCutout((Activity)mContext);
            if (cutout != null){
                List<Rect> rects = cutout.getBoundingRects();

                if (rects.size() != 0) {
                    int left = rects.get(0).left;
                    int displayWidth = getScreenWidth();
                    // Example: display 1080 wide, rect left 700 is past the middle 540, so left
                    // becomes 380 and the width is 1080 - 760 = 320; with left 300 the width is
                    // 1080 - 600 = 480.
                    if (left > (displayWidth/2)){
                        left = displayWidth - left;
                    }
                    notchWidth = displayWidth - (left*2);
                }
            }
        } else {
            // Below API 28 the width comes from manufacturer checks: resource or reflection
            // lookups for two of them, a fixed pixel value for isOPPOPhone and a dp-based value
            // for isVivoPhone.
            if (isXiaoMiPhone()) {
                int[] sizes = getXiaoMiNotchSize(mContext);
                notchWidth = sizes[0];
            } else if (isHUAWEIPhone()) {
                int[] sizes = getHuaWeiNotchSize(mContext);
                notchWidth = sizes[0];
            } else if (isOPPOPhone()) {
                notchWidth = 324;
            } else if (isVivoPhone()) {
                notchWidth = Utils.getInstance().dp2Px(100.0f);
            }
        }
        mNotchWidth = notchWidth;
        return mNotchWidth;
    }

    /**
     * Returns the notch height in pixels, falling back to the status bar height whenever no notch
     * size is found, so it is 0 only if the status bar height is also 0.
     */
    public int getNotchHeight() {
        if (mNotchHeight != 0) {
            return mNotchHeight;
        }

        int notchHeight = 0;

        if (Build.VERSION.SDK_INT >= 28) {
            DisplayCutout cutout = getDisplayCutout((Activity) mContext);
            if (cutout == null){
                // This early return skips the cache, so the status bar height is recomputed on
                // each call until a cutout becomes available.
                return getStatusBarHeight();
            }
            List<Rect> rects = cutout.getBoundingRects();

            if (rects.size() != 0) {
                Rect rect = rects.get(0);
                notchHeight = rect.height();
                // A first rectangle taller than 150 px is taken to lie along a side edge, so its
                // width is used: a 60 x 300 rect yields 60.
                if( notchHeight > 150){
                    notchHeight = rect.width();
                }
            }
        } else {
            if (isXiaoMiPhone()) {
                int[] sizes = getXiaoMiNotchSize(mContext);
                notchHeight = sizes[1];
            } else if (isHUAWEIPhone()) {
                int[] sizes = getHuaWeiNotchSize(mContext);
                notchHeight = sizes[1];
            } else if (isOPPOPhone()) {
                notchHeight = 80;
            } else if (isVivoPhone()) {
                notchHeight = Utils.getInstance().dp2Px(32.0f);
            }
        }

        if (notchHeight == 0){
            notchHeight = getStatusBarHeight();
        }

        mNotchHeight = notchHeight;
        return mNotchHeight;
    }
    /**
     * Same measurement as getNotchHeight but returns 0 instead of the status bar fallback and
     * never writes mNotchHeight; it still returns mNotchHeight when getNotchHeight has already
     * filled it, which can be that fallback.
     */
    public int getLiuHaiping(){
        if (mNotchHeight != 0) {
            return mNotchHeight;
        }

        int notchHeight = 0;

        if (Build.VERSION.SDK_INT >= 28) {
            DisplayCutout cutout = getDisplayCutout((Activity) mContext);
            if (cutout == null){
                return 0;
            }
            List<Rect> rects = cutout.getBoundingRects();

            if (rects.size() != 0) {
                Rect rect = rects.get(0);
                notchHeight = rect.height();
                if( notchHeight > 150){
                    notchHeight = rect.width();
                }
            }
        } else {
            if (isXiaoMiPhone()) {
                int[] sizes = getXiaoMiNotchSize(mContext);
                notchHeight = sizes[1];
            } else if (isHUAWEIPhone()) {
                int[] sizes = getHuaWeiNotchSize(mContext);
                notchHeight = sizes[1];
            } else if (isOPPOPhone()) {
                notchHeight = 80;
            } else if (isVivoPhone()) {
                notchHeight = Utils.getInstance().dp2Px(32.0f);
            }
        }

        return notchHeight;
    }


    /**
     * Only acts on API 28+ despite the lower annotation level; returns null otherwise or when the
     * decor view has no root insets yet.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private DisplayCutout getDisplayCutout(Activity activity){
        DisplayCutout cutout = null;
        if (Build.VERSION.SDK_INT >= 28) {
            View rootView = activity.getWindow().getDecorView();
            if (rootView != null) {
                WindowInsets windowInsets = rootView.getRootWindowInsets();
                if (windowInsets != null) {
                    cutout = windowInsets.getDisplayCutout();
                }
             }
        }
        return cutout;
    }

    /**
     * Tries three sources in order, each only while the result is still 0: the internal dimension
     * id read by reflection, the public resource lookup by name, and finally the top of the
     * visible display frame.
     */
    public int getStatusBarHeight() {
        int statusBarHeight = 0;

        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object obj = clazz.newInstance();
            // The reflected field holds a resource id, not a size; it is read as an object, parsed
            // from its string form, then resolved to pixels.
            int height = Integer.parseInt(clazz.getField("status_bar_height").get(obj).toString());
            statusBarHeight = mContext.getResources().getDimensionPixelSize(height);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (statusBarHeight == 0) {
            Resources resources = mContext.getResources();
            int statusHeight = resources.getIdentifier("status_bar_height", "dimen", "android");

            if (statusHeight > 0) {
                statusBarHeight = resources.getDimensionPixelSize(statusHeight);
            }
        }

        //isSetWindowFullScreen
        if (statusBarHeight == 0) {
            Rect rect = new Rect();
            Window window = mWindow;
            window.getDecorView().getWindowVisibleDisplayFrame(rect);
            // rect.top is 0 when the window hides the status bar, so in full screen all three
            // sources can yield 0.
            statusBarHeight = rect.top;
        }

        return statusBarHeight;
    }

    /**
     * True on API 23+ unless the hide-notch-area setting checked by
     * isXiaoMiOpenHideFullScreenToggle is on, in which case status bar and content are handled
     * separately.
     */
    public boolean useCustomStatusBar() {
        if (!canUseImmersive()) {
            return false;
        }
        //如果设置了隐藏刘海安全区域 则按两部分处理
        if (isXiaoMiOpenHideFullScreenToggle(mContext)) {
            return false;
        }

        return true;
    }

    /**
     * 获取小米 刘海屏 尺寸 width 和 height
     *
     * @param context
     * @return {0, 0} 或者实际大小
     */
    private int[] getXiaoMiNotchSize(Context context) {
        int[] ret = new int[]{0, 0};
        int resources_id = context.getResources().getIdentifier("notch_width",
                "dimen", "android");
        if (resources_id > 0) {
            ret[0] = context.getResources().getDimensionPixelSize(resources_id)+10;
        }
        resources_id = context.getResources().getIdentifier("notch_height",
                "dimen", "android");
        if (resources_id > 0) {
            ret[1] = context.getResources().getDimensionPixelSize(resources_id)+30;
        }
        return ret;
    }

    /**
     * 获取华为 刘海屏 尺寸 width 和 height
     *
     * @param context
     * @return {0, 0} 或者实际大小
     */
    private int[] getHuaWeiNotchSize(Context context) {
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader cl = context.getClassLoader();
            Class HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e("test", "getNotchSize ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e("test", "getNotchSize NoSuchMethodException");
        } catch (Exception e) {
            Log.e("test", "getNotchSize Exception");
        } finally {
            return ret;
        }
    }

    /**
     * 判断小米手机
     */
    public boolean isXiaoMiPhone() {
        if(Build.MANUFACTURER.equalsIgnoreCase(PHONE_FLAG_XIAO_MI)){
            return true;
        }
        return false;
    }

    /**
     * 判断华为手机
     */
    public boolean isHUAWEIPhone() {
        if(Build.MANUFACTURER.equalsIgnoreCase(PHONE_FLAG_HUA_WEI)){
            return true;
        }
        return false;
    }

    /**
     * 判断OPPO手机
     */
    public boolean isOPPOPhone() {
        if(Build.MANUFACTURER.equalsIgnoreCase(PHONE_FLAG_OPPO)){
            return true;
        }
        return false;
    }

    /**
     * 判断vivo手机
     */
    public boolean isVivoPhone() {
        if(Build.MANUFACTURER.equalsIgnoreCase(PHONE_FLAG_VIVO)){
            return true;
        }
        return false;
    }

    /**
     * 小米是否开启了隐藏 刘海安全区域
     *
     * @param context
     */
    public boolean isXiaoMiOpenHideFullScreenToggle(Context context) {

        //隐藏安全区域需要ROM开关 如果没有开则不会采用
        boolean isHasNotch = ImmersionBar.hasNotchScreen((Activity) context);
        if (isHasNotch && isXiaoMiPhone()) {
            int val = Settings.Global.getInt(context.getContentResolver(),
                    "force_black", 0);
            return val == 1;
        }

        return false;
    }

    /**
     * 获取系统亮度
     */
    public  int getSystemBrightness(Context context)
    {
        int systemBrightness = 0;
        try {
            systemBrightness = android.provider.Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return systemBrightness;
    }

    /**
     * 设置亮度,但系统界面不会随之发生变化
     */
    public  void setSystemScreenBrightness(Context mContext, int mBrightness)
    {
        try {
            android.provider.Settings.System.putInt(mContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, mBrightness);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否开启的亮度自动调节
     */
    public  boolean isAutoBrightness(Context mContext)
    {
        boolean automicBrightness = false;
        try {
            automicBrightness = Settings.System.getInt(mContext.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE) == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e)
        {
            e.printStackTrace();
        }
        return automicBrightness;
    }

    /**
     * 改变当前window的亮度,但系统界面不会随之发生变化
     */
    public  void changeAppBrightness(Context mContext, float mBrightness)
    {
        Window window = ((Activity) mContext).getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        if (mBrightness == -1.0f)
        {
            lp.screenBrightness = -1.0f;
        } else
        {
            lp.screenBrightness = mBrightness;
        }
        window.setAttributes(lp);
    }

    /**
     * 关闭亮度自动调节
     */
    public  void stopAutoBrightness(Context context)
    {
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    /**
     * 开启亮度自动调节
     */
    public  void startAutoBrightness(Context context)
    {
        Settings.System.putInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    }

    /**
     * new Handler() binds to the looper of the thread that first calls getInstance, so that thread
     * must have one; any brightness change after registration marks the brightness as
     * user-changed.
     */
    private ContentObserver mBrightnessObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);

            isUserChangeSystemBrightness = true;
        }
    };

    /**
     * Requires init to have run; unregistering an observer that was never registered is not
     * checked here.
     */
    public void cleanup(){
        ContentResolver resolver = mContext.getContentResolver();
        resolver.unregisterContentObserver(mBrightnessObserver);
    }

    //暗光策略，立即将系统亮度降低一半，之后用户可以手动调整
    public void enableScreenBrightnessDarkStrategy(boolean enable){
        // Enabling is skipped entirely while charging or under automatic brightness, so no
        // observer is registered and the saved value is untouched.
        if(enable && (Utils.getInstance().isCharging() || isAutoBrightness(mContext))){
            return;
        }
        if(enable) {
            isUserChangeSystemBrightness = false;
            // Example: brightness 200 is saved and set to 100; disabling without an observed
            // change restores 200, while a second enable first saves 100 and lowers to 50.
            mCurrentSystemBrightness = getSystemBrightness(mContext);
            setSystemScreenBrightness(mContext, mCurrentSystemBrightness/2);

            ContentResolver resolver = mContext.getContentResolver();
            Uri uri = Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS);
            resolver.registerContentObserver(uri, false, mBrightnessObserver);
        }else {
            // The observer is unregistered before restoring so the restore itself is not recorded
            // as a user change.
            ContentResolver resolver = mContext.getContentResolver();
            resolver.unregisterContentObserver(mBrightnessObserver);
            if(!isUserChangeSystemBrightness){
                setSystemScreenBrightness(mContext, mCurrentSystemBrightness);
            }
        }
    }



    public Window getWindow() {
        return mWindow;
    }

    /**
     * getMetrics reports the app area, which can exclude system bars, unlike the real metrics used
     * by getRealScreenHeight; each call replaces mDisplayMetrics.
     */
    public int getScreenWidth() {
        mDisplayMetrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(mDisplayMetrics);
        return mDisplayMetrics.widthPixels;
    }

    public int getScreenHeight() {
        mDisplayMetrics = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(mDisplayMetrics);
        return mDisplayMetrics.heightPixels;
    }

    /**
     * 横屏时所能使用的最大宽度
     */
    public int getHorizontalMaxWidth() {
        // Multiplication comes before division in integer math, so 1080 gives 432; the result is
        // capped at mHorizontalMaxWidth, e.g. 3000 gives 1200, cut to 1000 if the cap is 1000 px.
        int halfWidth = getScreenWidth() * 2 / 5;
        return halfWidth > mHorizontalMaxWidth ? mHorizontalMaxWidth : halfWidth;
    }

    /**
     * 获取地图显示区域（去除通知栏与导航栏）
     */
    public int getMapShowHeight() {
        int height = 0;
        // From API 23 content draws under the status bar, so only the navigation bar height is
        // subtracted.
        if (canUseImmersive()) {
            //高度减去导航栏高度
            height = getRealScreenHeight() - getNavigationBarHeight();
        } else {
            //高度减去导航栏与状态栏高度
            height = getRealScreenHeight() - getNavigationBarHeight() - getStatusBarHeight();
        }
        return height;
    }

    /**
     * 获取包含NavigationBar的真实高度
     */
    private int getRealScreenHeight() {
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();

        DisplayMetrics dm = new DisplayMetrics();
        int realScreenHeight = 0;
        try {
            Class c = Class.forName("android.view.Display");
            Method method = c.getMethod("getRealMetrics", DisplayMetrics.class);
            method.invoke(display, dm);
            if (isScreenLandscape()){
                realScreenHeight = dm.widthPixels;
            } else{
                realScreenHeight = dm.heightPixels;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reached only if the reflective call failed; the height is then rebuilt from the visible
        // frame plus notch or status bar plus navigation bar.
        if (realScreenHeight == 0) {
            if (isScreenLandscape()) {
                realScreenHeight = getScreenWidth();
            } else if (ImmersionBar.hasNotchScreen((Activity) mContext)) {
                realScreenHeight = getAvailableScreenHeight() + getNotchHeight() + getNavigationBarHeight();
            } else {
                realScreenHeight = getAvailableScreenHeight() + getStatusBarHeight() + getNavigationBarHeight();
            }
        }

        return realScreenHeight;
    }

    /**
     * 获取不包含NavigationBar的高度
     */
    private int getAvailableScreenHeight() {
        // In landscape the visible frame width is used, matching the landscape meaning of
        // getRealScreenHeight; each orientation keeps its own cached value.
        if (isScreenLandscape()) {
            if (horizontalAvailableScreenHeight == 0) {
                Rect rect = new Rect();
                Window window = mWindow;
                window.getDecorView().getWindowVisibleDisplayFrame(rect);
                horizontalAvailableScreenHeight = rect.right - rect.left;
            }
            return horizontalAvailableScreenHeight;
        } else {
            if (verticalAvailableScreenHeight == 0) {
                Rect rect = new Rect();
                Window window = mWindow;
                window.getDecorView().getWindowVisibleDisplayFrame(rect);
                verticalAvailableScreenHeight = rect.bottom - rect.top;
            }
            return verticalAvailableScreenHeight;
        }
    }

    /**
     * 启用全屏
     */
    public void enableFullScreen(boolean enable) {
        // Notched screens set system UI flags directly through setStatusBarVisible; other screens
        // hide or show only the status bar through ImmersionBar, which needs an Activity context.
        if (ImmersionBar.hasNotchScreen((Activity) mContext)) {
            setStatusBarVisible(!enable);
        } else {
            if (enable) {
                ImmersionBar.with((Activity) mContext).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
            } else {
                ImmersionBar.with((Activity) mContext).hideBar(BarHide.FLAG_SHOW_BAR).init();
            }
        }
    }

    private void setStatusBarVisible(boolean visible) {
        // Both states keep LAYOUT_STABLE and IMMERSIVE_STICKY; hiding adds LAYOUT_FULLSCREEN and
        // FULLSCREEN. The whole flag set is replaced, so other visibility flags set elsewhere are
        // cleared.
        int ui = visible ? View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY :
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        mWindow.getDecorView().setSystemUiVisibility(ui);
    }

    /**
     * 底部NavigationBar高度
     */
    public int getNavigationBarHeight() {
        //如果不显示 则直接返回0
        if (!isNavigationBarShow()) {
            mNavigationBarHeight = 0;
            return mNavigationBarHeight;
        }

        return calculateNavigationBarHeight();
    }

    //忽略导航栏是否显示，优先返回已缓存的高度
    public int getNavigationBarHeightIgnoreHide() {
        if(mNavigationBarHeight != 0){
            return mNavigationBarHeight;
        }
        return calculateNavigationBarHeight();
    }

    /**
     * Same three-stage fallback as getStatusBarHeight, each stage only while the cached value is
     * still 0; the last stage subtracts the visible frame bottom from the real display height,
     * e.g. 2340 - 2214 = 126.
     */
    private int calculateNavigationBarHeight(){
        if (mNavigationBarHeight == 0) {
            try {
                Class<?> clazz = Class.forName("com.android.internal.R$dimen");
                Object obj = clazz.newInstance();
                int height = Integer.parseInt(clazz.getField("navigation_bar_height").get(obj).toString());
                mNavigationBarHeight = mContext.getResources().getDimensionPixelSize(height);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        if (mNavigationBarHeight == 0) {
            Resources resources = mContext.getResources();
            int statusHeight = resources.getIdentifier("navigation_bar_height", "dimen", "android");

            if (statusHeight > 0) {
                mNavigationBarHeight = resources.getDimensionPixelSize(statusHeight);
            }
        }

        if (mNavigationBarHeight == 0) {
            Rect rect = new Rect();
            Window window = mWindow;
            window.getDecorView().getWindowVisibleDisplayFrame(rect);

            Point point = new Point();
            WindowManager windowManager = mWindowManager;
            windowManager.getDefaultDisplay().getRealSize(point);

            mNavigationBarHeight = point.y - rect.bottom;
        }
        return mNavigationBarHeight;
    }


    /**
     * The keep-screen-on flag acts only while this window is visible.
     */
    public void enableKeepScreenOn(boolean enable){
        if (enable) {
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public void setNotchShowContent(boolean isShowNotch) {
        setNotchShowContent(mWindow, isShowNotch);
    }

    //设置显示内容区域进入刘海区域
    public void setNotchShowContent(Window window, boolean isShowNotch) {
        // Below API 28 nothing changes; SHORT_EDGES lets content extend into the cutout on the
        // short edges, NEVER keeps it out.
        if (Build.VERSION.SDK_INT >= 28) {
            if(isShowNotch) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(params);
            }else{
                WindowManager.LayoutParams params = window.getAttributes();
                params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
                window.setAttributes(params);
            }
        }
    }

    /**
     * A nonzero global "force_fsg_nav_bar" setting counts as no bar. At API 17 or when
     * isHUAWEIPhone matches, the bar counts as shown when the real height exceeds status bar plus
     * available height; otherwise real and app metrics are compared in both dimensions.
     */
    private boolean isNavigationBarShow() {
        boolean result = false;
        //如果开启了全面屏手势，直接返回没有Navigation
        if (Build.VERSION.SDK_INT >= 17) {
            boolean v = Settings.Global.getInt(mContext.getContentResolver(), "force_fsg_nav_bar", 0) != 0;
            if (v) {
                return false;
            }
        }

        if (Build.VERSION.SDK_INT == 17 || isHUAWEIPhone()) {
            //真实屏幕高度大于状态栏加可用高度时认为显示了NavigationBar
            int availableHeight = getRealScreenHeight();
            int statusBarHeight = getStatusBarHeight();
            if (statusBarHeight + getAvailableScreenHeight() < availableHeight) {
                return true;
            }
        } else {
            Display display = mWindowManager.getDefaultDisplay();

            DisplayMetrics dm = new DisplayMetrics();
            // Below API 17 dm stays all zeros, so both differences are negative and the result
            // stays false.
            if (Build.VERSION.SDK_INT >= 17) {
                display.getRealMetrics(dm);
            }
            int realHeight = dm.heightPixels;
            int realWidth = dm.widthPixels;

            DisplayMetrics dm2 = new DisplayMetrics();
            display.getMetrics(dm2);
            int displayWidth = dm2.widthPixels;
            int displayHeight = dm2.heightPixels;
            // Example: real height 2340 against app height 2214 leaves 126, so the bar counts as
            // shown.
            if (realWidth - displayWidth > 0 || realHeight - displayHeight > 0) {
                result = true;
            }
        }
        return result;
    }


    /**
     * 是否可以使用沉浸式状态栏
     */
    public boolean canUseImmersive() {
        // Content can be drawn under the status bar only from API 23, which getMapShowHeight and
        // useCustomStatusBar rely on.
        if (Build.VERSION.SDK_INT >= 23) {
            return true;
        }
        return false;
    }

    /**
     * 用于判断是横屏还是竖屏
     */
    public  boolean isScreenLandscape(Context context) {
        Configuration configuration = context.getResources().getConfiguration();
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return true;
        } else {
            return false;
        }
    }

    /**
     *  横屏的方向时中的哪个方向 0， 1， 3， 其中 1 为导航栏在右， 3 为导航栏在左
     */
    public int horizontalDirection() {
        // Needs an Activity context; returns the display rotation code, comparable with
        // NAVIGATION_BAR_ON_RIGHT and NAVIGATION_BAR_ON_LiFT.
        return ((Activity) mContext).getWindowManager().getDefaultDisplay().getRotation();
    }

    public  boolean isScreenLandscape() {
        return isScreenLandscape(mContext);
    }

    public int getDimen10Px(){
        // getDimensionPixelOffset truncates the scaled value toward zero.
        return mContext.getResources().getDimensionPixelOffset(R.dimen.nz_px_10);
    }

    public int getDimen20Px(){
        return mContext.getResources().getDimensionPixelOffset(R.dimen.nz_px_20);

    }
    public int getAdaptationLiuHaipingHeigh(){

        // Falls back to the nz_px_56 dimension only when getLiuHaiping reports no notch;
        // getLiuHaiping is measured again for the return.
        if(getLiuHaiping() == 0){
            return mContext.getResources().getDimensionPixelSize(R.dimen.nz_px_56);
        }
        return getLiuHaiping();
    }

    public Rect getShadowBgRect(int drawId){
        // Each call replaces mShadowDrawable and mDrawablePadding, so the rect returned earlier is
        // not changed by later calls; getPadding fills it with the drawable's own padding, such as
        // a nine-patch's.
        mShadowDrawable = mContext.getResources().getDrawable(drawId);
        mDrawablePadding = new Rect();
        mShadowDrawable.getPadding(mDrawablePadding);
        return mDrawablePadding;
    }



}
