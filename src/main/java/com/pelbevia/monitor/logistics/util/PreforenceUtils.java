package com.pelbevia.monitor.logistics.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.pelbevia.monitor.logistics.base.MyApplication;

/**
 * SharedPreferences of the application context, addressed by file name and key. Reads name their
 * file; writes (setData) go to the file last chosen with getSharedPreferences, "loginInfo" until
 * another one is chosen.
 */
public class PreforenceUtils {

    /**
     * Static and shared by every caller: choosing another file anywhere redirects all later
     * setData calls, and a new process starts again at "loginInfo".
     */
    private static String fileName = "loginInfo";

    /**
     * Chooses the file that the following setData calls write to.
     */
    public static SharedPreferences getSharedPreferences(String name) {
        fileName = name;
        return preferences(name);
    }

    public static void setData(String key, String value) {
        // apply writes to disk in the background; reads in this process see the value at once.
        preferences(fileName).edit().putString(key, value).apply();
    }

    public static void setData(String key, boolean value) {
        preferences(fileName).edit().putBoolean(key, value).apply();
    }

    /**
     * Returns "" when the key was never written.
     */
    public static String getStringData(String name, String key) {
        // Gives "" rather than null, so callers test for empty, not for null.
        return preferences(name).getString(key, "");
    }

    /**
     * Returns false when the key was never written.
     */
    public static boolean getBooleanData(String name, String key) {
        return preferences(name).getBoolean(key, false);
    }

    /**
     * Remembered login: set on a successful login and cleared on logout. While it is set, the
     * start screen logs in again with the saved name and password, or opens the login screen when
     * none is saved (as on the first start); after a logout the app opens as a visitor.
     */
    public static boolean getchecklogin() {
        // Defaults to true, so a first start with nothing stored takes the remembered-login path.
        return preferences("loginInfo").getBoolean("checklogin", true);
    }

    public static void setchecklogin(boolean checklogin) {
        // Always the "loginInfo" file, whichever file setData currently writes to.
        preferences("loginInfo").edit().putBoolean("checklogin", checklogin).apply();
    }

    private static SharedPreferences preferences(String name) {
        return MyApplication.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
