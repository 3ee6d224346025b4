/*
 * Fixed page positions, 0 to 2, for the home, track and me fragments.
 */
package com.pelbevia.monitor.logistics.manager.util;

public class ConstantValues {

    public static final int HOME_FRAGMENT_INDEX = 0;
    public static final int TRACK_FRAGMENT_INDEX = 1;
    public static final int ME_FRAGMENT_INDEX = 2;
}
