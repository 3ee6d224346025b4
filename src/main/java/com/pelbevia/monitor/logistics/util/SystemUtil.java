package com.pelbevia.monitor.logistics.util;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import com.pelbevia.monitor.logistics.base.MyApplication;

/**
 * Device and app facts sent to the server with logins and location reports.
 */
public class SystemUtil {

    /**
     * The device's ANDROID_ID (the IMEI is not readable by ordinary apps on current Android).
     */
    public static String getDeviceId() {
        // ANDROID_ID is a hex string; since Android 8 it differs per app signing key and user, and
        // it changes on a factory reset.
        return Settings.Secure.getString(MyApplication.getContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    /**
     * versionName of this app, or null if the package cannot be looked up.
     */
    public static String getAppVersion() {
        Context context = MyApplication.getContext();
        try {
            // Flag 0 asks for no extra package details; only versionName is read.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getDeviceBrand() {
        return Build.BRAND;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }
}
