/*
 * Measures screen geometry, namely notch size, status and navigation bar heights, and real and
 * usable height, and changes window and system display state such as brightness, fullscreen,
 * keep-screen-on and cutout mode. init must run first with an Activity context and its window,
 * because most methods use mContext, mWindow or mWindowManager, and many cast the context to
 * Activity. Measurements fall back in stages: model or vendor values, the API 28 DisplayCutout,
 * system dimens looked up by reflection or by identifier, and finally the visible display frame.
 * Notch sizes and the navigation bar height are cached in fields once a nonzero value is found.
 */
package com.pelbevia.monitor.logistics.manager.util;

import android.app.Activity;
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

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

public class ScreenUtil {
    /**
     * 华为的刘海状态标识
     */
    private final static String PHONE_FLAG_HUA_WEI = "HUAWEI";
    /**
     * OPPO的刘海状态标识
     */
    private final static String PHONE_FLAG_OPPO = "oppo";
    /**
     * VIVO的刘海状态标识
     */
    private final static String PHONE_FLAG_VIVO = "vivo";
    /**
     * 小米的刘海状态标识
     */
    private final static String PHONE_FLAG_XIAO_MI = "xiaomi";
    /**
     * 用户是否手动修改过系统亮度
     */
    private boolean isUserChangeSystemBrightness = true;
    /**
     * The system brightness read when the dark strategy was enabled; disabling the strategy writes
     * it back.
     */
    private int mCurrentSystemBrightness = 100;
    /**
     * Zero means both "not computed" and "no notch", so a device without a notch repeats the
     * lookup on every call.
     */
    private int mNotchWidth = 0;
    /**
     * Shared by getNotchHeight, which fills it, and getLiuHaiping, which only reads it.
     */
    private int mNotchHeight = 0;
    private Window mWindow;
    private Context mContext;
    private WindowManager mWindowManager;
    private DisplayMetrics mDisplayMetrics;
    /**
     * Registered only after the halved brightness has been written. A change reported later sets
     * the flag, and a set flag stops the restore on disable. new Handler() binds to the looper of
     * the thread that first calls getInstance, so that thread needs one.
     */
    private ContentObserver mBrightnessObserver = new ContentObserver(new Handler()) {
        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            isUserChangeSystemBrightness = true;
        }
    };
    /**
     * Available heights are cached per orientation from the visible display frame; 0 means not yet
     * measured.
     */
    private int verticalAvailableScreenHeight;
    private int horizontalAvailableScreenHeight;

    /**
     * default: horizontal max width
     */
    private int mHorizontalMaxWidth;
    private Drawable mShadowDrawable;
    private Rect mDrawablePadding;
    /**
     * These values equal Surface.ROTATION_90 and ROTATION_270, so they can be compared with what
     * horizontalDirection returns.
     */
    public static final int NAVIGATION_BAR_ON_RIGHT = 1;
    public static final int NAVIGATION_BAR_ON_LiFT = 3;
    private View statusView;
    /**
     * Cached navigation bar height. getNavigationBarHeight sets it back to 0 whenever the bar is
     * hidden.
     */
    private int mNavigationBarHeight;

    /**
     * mHorizontalMaxWidth becomes 465dp in pixels here, which is the cap used by
     * getHorizontalMaxWidth.
     */
    public void init(Context context, Window window) {
        this.mContext = context;
        this.mWindow = window;
        mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        mHorizontalMaxWidth = Utils.getInstance().dp2Px(465f);
    }

    /**
     * The instance is created once, when SingletonHolder is first loaded on the first call.
     */
    public static ScreenUtil getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * get Notch Model Width in Pixel, if is
     *
     * @return Notch Screen width, 0 is not Notch Screen
     */
    public int getNotchWidth() {
        if (mNotchWidth != 0) {
            return mNotchWidth;
        }
        int result = 0;
        // On API 28 and above, a fixed width for a listed model is used first. Otherwise the width
        // comes from the first cutout rect, which is assumed to be centred horizontally.
        if (Build.VERSION.SDK_INT >= 28) {
            if (Build.MODEL.equals("MI 8") || Build.MODEL.equals("MI 8 Explorer Edition") || Build.MODEL.equals("MI 8 UD")) {
                result = 560;
            } else if (Build.MODEL.equals("MI 8 SE")) {
                result = 540;
            } else if (Build.MODEL.equals("MI8Lite")) {
                result = 296;
            } else if (Build.MODEL.equals("POCO F1")) {
                result = 588;
            } else if (Build.MODEL.equals("Redmi 6 Pro")) {
                result = 352;
            } else if (Build.MODEL.equals("Redmi Note 7")) {
                result = 116;
            }
            if (result != 0) {
                return result;
            }

            // getRootWindowInsets gives null until the decor view is attached, so a call made too
            // early gets 0, which is not remembered.
            DisplayCutout displayCutout = getDisplayCutout((Activity) mContext);
            if (displayCutout != null) {
                List<Rect> rectsList = displayCutout.getBoundingRects();
                if (rectsList.size() != 0) {
                    int positionLeft = rectsList.get(0).left;
                    int screenWidth = getScreenWidth();
                    // With a screen width of 1080 and a cutout left edge of 300, the width is 1080
                    // - 600 = 480. A left edge of 700 lies past the middle, so it is mirrored to
                    // 380, giving 320.
                    if (positionLeft > (screenWidth / 2)) {
                        positionLeft = screenWidth - positionLeft;
                    }
                    result = screenWidth - (2 * positionLeft);
                }
            }
        } else if (isXiaoMiPhone()) {
            int[] notchSize = getXiaoMiNotchSize(mContext);
            result = notchSize[0];
        } else if (isHUAWEIPhone()) {
            int[] notchSize = getHuaWeiNotchSize(mContext);
            result = notchSize[0];
        } else if (isOPPOPhone()) {
            result = 324;
        } else if (isVivoPhone()) {
            result = Utils.getInstance().dp2Px(100f);
        } else {
            result = 0;
        }
        mNotchWidth = result;
        return result;
    }

    /**
     * get Notch Screen Height, if not notch model return status bar height
     */
    public int getNotchHeight() {
        if (mNotchHeight != 0) {
            return mNotchHeight;
        }
        int result = 0;
        if (Build.VERSION.SDK_INT >= 28) {
            DisplayCutout displayCutout = getDisplayCutout((Activity) mContext);
            // Returns the status bar height here without caching.
            if (displayCutout == null) return getStatusBarHeight();
            List<Rect> rectsList = displayCutout.getBoundingRects();
            if (rectsList.size() != 0) {
                Rect rect = rectsList.get(0);
                int height = rect.height();
                // A rect taller than 150 px makes its width count as the depth instead. For
                // example, a 90×300 rect gives 90, which fits a cutout whose long side runs
                // vertically.
                if (height > 150) {
                    height = rect.width();
                }
                result = height;
            }
        } else if (isXiaoMiPhone()) {
            int[] notchSize = getXiaoMiNotchSize(mContext);
            result = notchSize[1];
        } else if (isHUAWEIPhone()) {
            int[] notchSize = getHuaWeiNotchSize(mContext);
            result = notchSize[1];
        } else if (isOPPOPhone()) {
            result = 80;
        } else if (isVivoPhone()) {
            result = Utils.getInstance().dp2Px(32f);
        } else {
            result = 0;
        }

        // When no notch is found, the status bar height is used, so the cached value is the status
        // bar height on devices without a notch.
        if (result == 0) {
            result = getStatusBarHeight();
        }
        mNotchHeight = result;
        return result;
    }

    /**
     * Uses the same lookup as getNotchHeight, but returns 0 rather than the status bar height and
     * never caches. If getNotchHeight has already cached a value, that value is returned instead,
     * and it may be the status bar fallback.
     */
    public int getLiuHaiping() {
        if (mNotchHeight != 0) {
            return mNotchHeight;
        }
        int result = 0;
        if (Build.VERSION.SDK_INT >= 28) {
            DisplayCutout displayCutout = getDisplayCutout((Activity) mContext);
            if (displayCutout == null) return 0;
            List<Rect> rectsList = displayCutout.getBoundingRects();
            if (rectsList.size() != 0) {
                Rect rect = rectsList.get(0);
                int height = rect.height();
                if (height > 150) {
                    height = rect.width();
                }
                result = height;
            }
        } else if (isXiaoMiPhone()) {
            int[] notchSize = getXiaoMiNotchSize(mContext);
            result = notchSize[1];
        } else if (isHUAWEIPhone()) {
            int[] notchSize = getHuaWeiNotchSize(mContext);
            result = notchSize[1];
        } else if (isOPPOPhone()) {
            result = 80;
        } else if (isVivoPhone()) {
            result = Utils.getInstance().dp2Px(32f);
        } else {
            result = 0;
        }
        return result;
    }
    /**
     * Returns null below API 28 and when the window has no insets yet.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    private DisplayCutout getDisplayCutout(Activity activity) {
        if (Build.VERSION.SDK_INT >= 28) {
            DisplayCutout displayCutout = null;

            View rootView = activity.getWindow().getDecorView();
            WindowInsets insets = rootView != null ? rootView.getRootWindowInsets() : null;
            if (insets != null) {
                displayCutout = insets.getDisplayCutout();
            }

            return displayCutout;
        }

        return null;
    }

    /**
     * Tries three sources in order until one gives a nonzero value. First the internal R$dimen
     * class is read by reflection, then the "android" dimen is looked up by identifier, and last
     * the top of the visible frame is used. That last value is nonzero only when the status bar is
     * showing and the window has been laid out.
     */
    public int getStatusBarHeight() {
        int result = 0;
        try {
            Class<?> c = Class.forName("com.android.internal.R$dimen");
            Object obj = c.newInstance();
            Field field = c.getField("status_bar_height");
            // The field holds the resource id, not a size; it is turned into an int through its
            // string form and then resolved to pixels.
            int x = Integer.parseInt(field.get(obj).toString());
            result = mContext.getResources().getDimensionPixelSize(x);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result == 0) {
            int resId = mContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resId > 0) {
                result = mContext.getResources().getDimensionPixelSize(resId);
            }
        }

        if (result == 0) {
            Rect frame = new Rect();
            mWindow.getDecorView().getWindowVisibleDisplayFrame(frame);
            result = frame.top;
        }
        return result;
    }

    /**
     * 是否自定义透明状态栏，小米虚拟顶部功能键开启时，只能隐藏状态栏
     * @return
     */
    public boolean useCustomStatusBar() {
        // True on API 23 and above, unless a notched Xiaomi device has its force_black toggle
        // switched on.
        if (!canUseImmersive()) {
            return false;
        }

        if (isXiaoMiOpenHideFullScreenToggle(mContext)){
            return false;
        }else {
            return true;
        }
    }

    /**
     * Returns {width, height} in pixels. Either entry stays 0 when the system has no matching
     * dimen.
     */
    private int[] getXiaoMiNotchSize(Context context) {
        int[] ret = new int[]{0, 0};
        int id = context.getResources().getIdentifier("notch_width", "dimen", "android");
        if (id > 0) {
            ret[0] = context.getResources().getDimensionPixelSize(id) + 10;// 多预留10像素空间
        }
        int id1 = context.getResources().getIdentifier("notch_height", "dimen", "android");
        if (id1 > 0) {
            ret[1] = context.getResources().getDimensionPixelSize(id1) + 30; // 多预留30像素空间
        }
        return ret;
    }

    /**
     * Calls the vendor's static getNotchSize by reflection and returns its {width, height} array.
     * The return inside finally discards any exception, so every failure gives {0, 0}.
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
     * 判断是否是 小米牌 手机
     *
     * @return
     */
    public boolean isXiaoMiPhone() {
        // The comparison ignores case, so manufacturer "Xiaomi" matches "xiaomi".
        return Build.MANUFACTURER.equalsIgnoreCase(PHONE_FLAG_XIAO_MI);
    }

    /**
     * 判断是否是华为牌手机
     *
     * @return
     */
    public boolean isHUAWEIPhone() {
        return Build.MANUFACTURER.equalsIgnoreCase(PHONE_FLAG_HUA_WEI);
    }

    /**
     * 判断是否是 OPPO 牌手机
     *
     * @return
     */
    public boolean isOPPOPhone() {
        return Build.MANUFACTURER.equalsIgnoreCase(PHONE_FLAG_OPPO);
    }

    /**
     * 判断是否是 vivo 牌手机
     *
     * @return
     */
    public boolean isVivoPhone() {
        return Build.MANUFACTURER.equalsIgnoreCase(PHONE_FLAG_VIVO);
    }

    /**
     * 判断 用户是否开启了 小米安卓P版本 出现刘海时虚拟顶部功能键的功能
     *
     * @param context
     * @return
     */
    public boolean isXiaoMiOpenHideFullScreenToggle(Context context) {
        // Needs all three conditions: a Xiaomi manufacturer, Global setting force_black equal to
        // 1, and a notch reported by ImmersionBar.
        boolean hasNotch = ImmersionBar.hasNotchScreen((Activity) context);
        return isXiaoMiPhone() && Settings.Global.getInt(context.getContentResolver(), "force_black", 0) == 1
                && hasNotch;
    }

    /**
     * 获取系统屏幕亮度
     *
     * @param activity
     * @return 返回亮度范围：0 ～ 255
     */
    public int getSystemBrightness(Context activity) {
        // Gives 0 when the setting cannot be read.
        int systemBrightness = 0;
        try {
            systemBrightness = Settings.System.getInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return systemBrightness;
    }

    /**
     * 改变系统亮度
     *
     * @param activity
     * @param brightness
     */
    public void setSystemScreenBrightness(Context activity, int brightness) {
        // Writing Settings.System needs the WRITE_SETTINGS permission. Failures are only printed,
        // so the caller cannot tell whether the write happened.
        try {
            Settings.System.putInt(activity.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, brightness);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 是否跟随系统动态调节亮度
     *
     * @param activity
     * @return
     */
    public boolean isAutoBrightness(Context activity) {
        boolean isAutoAdjustBrightness = false;
        try {
            isAutoAdjustBrightness = Settings.System.getInt(activity.getContentResolver(),
                    Settings.System.SCREEN_BRIGHTNESS_MODE)
                    == Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC;
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        return isAutoAdjustBrightness;
    }

    /**
     * Changes only this Activity window's brightness, from 0 to 1, and leaves the system setting
     * alone; -1 hands control back to the system value.
     */
    public void changeAppBrightness(Context activity, float brightness) {
        Window window = ((Activity) activity).getWindow();
        android.view.WindowManager.LayoutParams lp = window.getAttributes();
        if (brightness == -1) {
            //当亮度设置为-1 恢复系统默认亮度
            lp.screenBrightness = -1;
        } else {
            lp.screenBrightness = brightness;
        }
        window.setAttributes(lp);

    }

    public void stopAutoBrightness(Context activity) {
        Settings.System.putInt(activity.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_MANUAL);
    }

    public void startAutoBrightness(Context activity) {
        Settings.System.putInt(activity.getContentResolver(),
                Settings.System.SCREEN_BRIGHTNESS_MODE, Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC);
    }

    /**
     * Pairs with enableScreenBrightnessDarkStrategy(true). Unregistering an observer that is not
     * registered is harmless.
     */
    public void cleanup() {
        mContext.getContentResolver().unregisterContentObserver(mBrightnessObserver);
    }

    /**
     * 是否开启暗色模式时，自动屏幕变暗模式
     * @param enable
     */
    public void enableScreenBrightnessDarkStrategy(boolean enable) {
        // Enabling does nothing while charging or in auto brightness mode. A disable call always
        // unregisters and may restore.
        if (enable && (Utils.getInstance().isCharging() || isAutoBrightness(mContext)))
            return;

        if (enable) {
            // The flag is cleared before the new value is written, so only changes reported after
            // registration count as outside changes.
            isUserChangeSystemBrightness = false;
            mCurrentSystemBrightness = getSystemBrightness(mContext);
            // Integer halving: 200 becomes 100, and 255 becomes 127.
            setSystemScreenBrightness(mContext, mCurrentSystemBrightness / 2);

            mContext.getContentResolver().registerContentObserver(Settings.System.getUriFor(Settings.System.SCREEN_BRIGHTNESS),
                    false, mBrightnessObserver);

        } else {
            mContext.getContentResolver().unregisterContentObserver(mBrightnessObserver);
            // Restores the saved value only when no brightness change has been observed since
            // enabling.
            if (!isUserChangeSystemBrightness) {
                setSystemScreenBrightness(mContext, mCurrentSystemBrightness);
            }

        }
    }

    public Window getWindow() {
        return mWindow;
    }

    /**
     * Uses getMetrics, the size available to the app, which can be smaller than the physical
     * display. Each call replaces mDisplayMetrics.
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
     * Two fifths of the width, capped at 465dp. A width of 1080 gives 432, while 2400 gives 960,
     * which is then capped at 465dp (1395 px at density 3).
     */
    public int getHorizontalMaxWidth() {
        int divider = this.getScreenWidth() * 2 / 5;
        return (divider > mHorizontalMaxWidth ? mHorizontalMaxWidth : divider);
    }

    /**
     * 获取实际地图展示的高度
     * @return 实际地图展示的高度
     */
    public int getMapShowHeight() {
        // Both branches subtract the navigation bar, and only the non-immersive branch also
        // subtracts the status bar. For example, real 2340, bar 130 and status 80 give 2210 or
        // 2130.
        int mapHeight = 0;
        if (canUseImmersive()) {
            mapHeight = getRealScreenHeight() - getNavigationBarHeight();
        } else {
            mapHeight = getRealScreenHeight() - getNavigationBarHeight();
            mapHeight = mapHeight - getStatusBarHeight();
        }
        return mapHeight;
    }

    /**
     * 实际屏幕的大小
     * @return 屏幕大小
     */
    private int getRealScreenHeight() {
        // Display.getRealMetrics is called by reflection. Taking widthPixels in landscape and
        // heightPixels in portrait gives the long edge of the physical display in both cases.
        Display display = ((Activity) mContext).getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        int screenHeight = 0;
        try {
            Class<?> displayClass = Class.forName("android.view.Display");
            Method mGetRawH = displayClass.getMethod("getRealMetrics", DisplayMetrics.class);
            mGetRawH.invoke(display, displayMetrics);
            screenHeight = isScreenLandscape() ? displayMetrics.widthPixels : displayMetrics.heightPixels;
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (screenHeight == 0){
            if (isScreenLandscape()){
                screenHeight = getScreenWidth();
            }else {
                // If the reflection gives nothing, portrait rebuilds the height as the available
                // height plus the notch or status bar height plus the navigation bar height.
                screenHeight = ImmersionBar.hasNotchScreen((Activity) mContext)?getAvailableScreenHeight()+getNotchHeight()+getNavigationBarHeight():getAvailableScreenHeight()+getStatusBarHeight()+getNavigationBarHeight();
            }
        }

        return screenHeight;
    }

    /**
     * Each orientation is measured once and then reused, so later changes to the visible frame,
     * such as bars being shown or hidden, do not update it.
     */
    private int getAvailableScreenHeight() {
        if (isScreenLandscape()) {
            if (horizontalAvailableScreenHeight == 0) {
                Rect rect = new Rect();
                mWindow.getDecorView().getWindowVisibleDisplayFrame(rect);
                horizontalAvailableScreenHeight = rect.right - rect.left;
            }
            return horizontalAvailableScreenHeight;
        } else {
            if (verticalAvailableScreenHeight == 0) {
                Rect rect = new Rect();
                mWindow.getDecorView().getWindowVisibleDisplayFrame(rect);
                verticalAvailableScreenHeight = rect.bottom - rect.top;
            }
            return verticalAvailableScreenHeight;
        }
    }

    /**
     * open full screen or not
     *
     * @param enable <ul>
     *               <li>true, hide status bar</li>
     *               <li>false, show status bar</li>
     *               </ul>
     */
    public void enableFullScreen(boolean enable) {
        // Notched screens set system UI flags directly; other screens go through ImmersionBar.
        if (ImmersionBar.hasNotchScreen((Activity) mContext)){
            setStatusBarVisible(!enable);
        }else {
            if (enable){
                ImmersionBar.with((Activity) mContext).hideBar(BarHide.FLAG_HIDE_STATUS_BAR).init();
            }else {
                ImmersionBar.with((Activity) mContext).hideBar(BarHide.FLAG_SHOW_BAR).init();
            }
        }
    }

    /**
     * Both flag sets keep LAYOUT_STABLE and IMMERSIVE_STICKY. Hiding adds the two fullscreen
     * flags, which let content lie under the status bar.
     */
    private void setStatusBarVisible(boolean visible) {
        int flags;
        if (visible) {
            flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        } else {
            flags = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
        }

        mWindow.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * Returns 0 when the bar is hidden and clears the cache, so the next
     * getNavigationBarHeightIgnoreHide call measures again.
     */
    public int getNavigationBarHeight() {
        if (isNavigationBarShow()) {
            return calculateNavigationBarHeight();
        } else {
            mNavigationBarHeight = 0;
            return mNavigationBarHeight;
        }
    }

    public int getNavigationBarHeightIgnoreHide() {
        if (mNavigationBarHeight != 0) {
            return mNavigationBarHeight;
        }
        return calculateNavigationBarHeight();
    }

    /**
     * Uses the same three-stage fallback as getStatusBarHeight. Each stage runs only while the
     * cache is still 0.
     */
    private int calculateNavigationBarHeight() {
        if (mNavigationBarHeight == 0) {
            try {
                Class<?> c = Class.forName("com.android.internal.R$dimen");
                Object obj = c.newInstance();
                Field field = c.getField("navigation_bar_height");
                int x = Integer.parseInt(field.get(obj).toString());
                mNavigationBarHeight = mContext.getResources().getDimensionPixelSize(x);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (mNavigationBarHeight == 0) {
            Resources resources = mContext.getResources();
            int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
            if (resourceId > 0) {
                mNavigationBarHeight = resources.getDimensionPixelSize(resourceId);
            }
        }

        if (mNavigationBarHeight == 0) {
            Rect rect = new Rect();
            mWindow.getDecorView().getWindowVisibleDisplayFrame(rect);
            Point point = new Point();
            mWindowManager.getDefaultDisplay().getRealSize(point);
            // The last fallback is the real display height minus the bottom of the visible frame,
            // for example 2340 - 2210 = 130.
            mNavigationBarHeight = point.y - rect.bottom;
        }
        return mNavigationBarHeight;
    }

    /**
     * keep screen on or not
     *
     * @param enable true, keep screen on; false, reset.
     */
    public void enableKeepScreenOn(boolean enable) {
        if (enable) {
            mWindow.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } else {
            mWindow.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public void setNotchShowContent(boolean isShow) {
        setNotchShowContent(mWindow, isShow);
    }

    public void setNotchShowContent(Window window, boolean isShow) {
        if (Build.VERSION.SDK_INT >= 28) {
            if (isShow) {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
                window.setAttributes(lp);
            } else {
                WindowManager.LayoutParams lp = window.getAttributes();
                lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER;
                window.setAttributes(lp);
            }
        }
    }

    /**
     * 获取虚拟键盘的显示状态
     * @return 虚拟键盘是否显示
     */
    private boolean isNavigationBarShow() {
        // A nonzero force_fsg_nav_bar setting means gesture navigation, so the bar counts as
        // hidden.
        if (Build.VERSION.SDK_INT >= 17) {
            // method to know if the nav bar is hidden (swiped off)
            if (Settings.Global.getInt(mContext.getContentResolver(), "force_fsg_nav_bar", 0) != 0) {
                return false;   // _fsg => full screen gesture
            }
        }

        // On API 17 or Huawei, the bar counts as shown when available plus status height is below
        // the real height, for example 2130 + 80 < 2340.
        if (Build.VERSION.SDK_INT == 17 || isHUAWEIPhone()) {
            int screenHeight = getRealScreenHeight();
            int statusHeight = getStatusBarHeight();
            int availableHeight = getAvailableScreenHeight();
            return (availableHeight + statusHeight) < screenHeight;
        } else {
            Display display = mWindowManager.getDefaultDisplay();
            DisplayMetrics size = new DisplayMetrics();
            // Below API 17, size stays zeroed, so the differences come out negative and the result
            // is false.
            if (Build.VERSION.SDK_INT >= 17) {
                display.getRealMetrics(size);
            }
            int realHeight = size.heightPixels;
            int realWidth = size.widthPixels;
            DisplayMetrics size2 = new DisplayMetrics();
            display.getMetrics(size2);
            int displayHeight = size2.heightPixels;
            int displayWidth = size2.widthPixels;
            // The real size is compared with the app size in both dimensions, so a bar on the side
            // in landscape is also detected.
            return realWidth - displayWidth > 0 || realHeight - displayHeight > 0;
        }
    }

    /**
     * 是否可使用沉浸式状态栏
     *
     * @return true: Android 6.0 及以上
     */
    public boolean canUseImmersive() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return true;
        }
        return false;
    }

    public boolean isScreenLandscape(Context context){
        return context.getResources().getConfiguration().orientation
                == Configuration.ORIENTATION_LANDSCAPE;

    }

    /**
     * Gives a Surface rotation from 0 to 3, the values the NAVIGATION_BAR constants are meant to
     * be compared with.
     */
    public int horizontalDirection() {
        return ((Activity) mContext).getWindowManager().getDefaultDisplay().getRotation();
    }

    public boolean isScreenLandscape() {
        return isScreenLandscape(mContext);
    }

    public int getDimen10Px() {
        return mContext.getResources().getDimensionPixelOffset(R.dimen.nz_px_10);
    }

    public int getDimen20Px() {
        return mContext.getResources().getDimensionPixelOffset(R.dimen.nz_px_20);
    }

    /**
     * When getLiuHaiping gives 0, the nz_px_56 dimen is used instead.
     */
    public int getAdaptationLiuHaipingHeigh(){
        if (getLiuHaiping() == 0){
            return mContext.getResources().getDimensionPixelSize(R.dimen.nz_px_56);
        }else {
            return getLiuHaiping();
        }
    }

    private static class SingletonHolder {
        public final static ScreenUtil instance = new ScreenUtil();
    }

    /**
     * 加载Drawable图片
     * @param dwbRes 图片id
     * @return 含边框的Drawable资源，Rect大小，位置
     */
    public Rect getShadowBgRect(int dwbRes){
        // Each call replaces mShadowDrawable and mDrawablePadding. The Rect returned is the field
        // itself, so a later call overwrites what an earlier caller holds.
        mShadowDrawable = mContext.getResources().getDrawable(dwbRes);
        mDrawablePadding = new Rect();
        mShadowDrawable.getPadding(mDrawablePadding);//获取mShadowDrawable的padding值
        return mDrawablePadding;
    }
}
