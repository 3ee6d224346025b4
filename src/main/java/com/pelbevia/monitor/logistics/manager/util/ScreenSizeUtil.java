package com.pelbevia.monitor.logistics.manager.util;

import android.app.Activity;

/**
 * The manager screens' name for com.pelbevia.monitor.logistics.util.ScreenSizeUtil.
 */
public class ScreenSizeUtil {

    /**
     * Only forwards; the width is whatever the util ScreenSizeUtil returns.
     */
    public static float getScreenWidth(Activity activity) {
        return com.pelbevia.monitor.logistics.util.ScreenSizeUtil.getScreenWidth(activity);
    }
}
