// Stand-in for ImmersionBar 2.x's com.gyf.barlibrary.BarHide (not served): the values of the served
// ImmersionBar 3.2.2 (com.gyf.immersionbar.BarHide), which its hideBar takes.
package com.gyf.barlibrary;

public class BarHide {

    public static final com.gyf.immersionbar.BarHide FLAG_HIDE_STATUS_BAR = com.gyf.immersionbar.BarHide.FLAG_HIDE_STATUS_BAR;
    public static final com.gyf.immersionbar.BarHide FLAG_SHOW_BAR = com.gyf.immersionbar.BarHide.FLAG_SHOW_BAR;
}
