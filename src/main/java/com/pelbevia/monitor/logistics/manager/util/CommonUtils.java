package com.pelbevia.monitor.logistics.manager.util;

import android.content.Context;

/**
 * The manager screens' name for com.pelbevia.monitor.logistics.util.CommonUtils.
 */
public class CommonUtils {

    /**
     * Both methods only forward, so their behaviour is that of the util CommonUtils.
     */
    public static boolean getNetworkRequest(Context context) {
        return com.pelbevia.monitor.logistics.util.CommonUtils.getNetworkRequest(context);
    }

    public static void launchActivity(Context context, Class<?> cls) {
        com.pelbevia.monitor.logistics.util.CommonUtils.launchActivity(context, cls);
    }
}
