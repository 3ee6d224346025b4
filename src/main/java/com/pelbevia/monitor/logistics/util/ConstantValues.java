/*
 * Main screen index constants 0, 1 and 2 for the home, track and me fragments.
 */
package com.pelbevia.monitor.logistics.util;

public class ConstantValues {
    //主界面下标
    public static final int HOME_FRAGMENT_INDEX = 0;

    public static final int TRACK_FRAGMENT_INDEX = 1;

    public static final int ME_FRAGMENT_INDEX = 2;

}
