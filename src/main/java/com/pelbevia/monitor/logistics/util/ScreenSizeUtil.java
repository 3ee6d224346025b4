package com.pelbevia.monitor.logistics.util;

import android.app.Activity;

public class ScreenSizeUtil {

    /**
     * Real screen width in pixels (Utils.getWindowWidth).
     */
    public static float getScreenWidth(Activity activity) {
        // Pixels, not dp; callers cast to int before using it in layout arithmetic.
        return Utils.getInstance().getWindowWidth(activity);
    }
}
