// Stand-in for ImmersionBar 2.x's com.gyf.barlibrary.ImmersionBar (not served): hands on to the served
// ImmersionBar 3.2.2 (com.gyf.immersionbar.ImmersionBar).
package com.gyf.barlibrary;

import android.app.Activity;

public class ImmersionBar {

    public static boolean hasNotchScreen(Activity activity) {
        return com.gyf.immersionbar.ImmersionBar.hasNotchScreen(activity);
    }

    /**
     * Returns 3.2.2's builder; 2.x's with gave com.gyf.barlibrary.ImmersionBar.
     */
    public static com.gyf.immersionbar.ImmersionBar with(Activity activity) {
        return com.gyf.immersionbar.ImmersionBar.with(activity);
    }
}
