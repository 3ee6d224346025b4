package com.pelbevia.monitor.logistics.manager.util;

import android.content.Context;

/**
 * The manager screens' name for the checks in com.pelbevia.monitor.logistics.util.AppUtils.
 */
public class AppUtils {

    /**
     * Both methods only forward, so their results and edge cases are those of the util AppUtils.
     */
    public static int dip2px(Context context, int dpValue) {
        return com.pelbevia.monitor.logistics.util.AppUtils.dip2px(context, dpValue);
    }

    public static boolean isStrength(String password) {
        return com.pelbevia.monitor.logistics.util.AppUtils.isStrength(password);
    }
}
