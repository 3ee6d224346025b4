package com.talrirex.minenavi.mapdal;

/**
 * SDK-wide switches. DEBUG turns on the SDK's diagnostic logging; SDKInitializer sets it from its own flag.
 */
public class MineNaviConfig {

    /**
     * Checked before each diagnostic log call, so while it is false no log text is even built.
     */
    public static boolean DEBUG = false;
}
