/*
 * Holds the switches for starting a navigation session: auto reroute, auto route removal, manual
 * start mode, voice feedback, GPS source, debug GPS mode and ETA logging. The no-argument
 * constructor lets native code fill in defaults on this object, then forces debugGPSMode off. The
 * other constructor sets six of the flags from its arguments.
 */
package com.talrirex.minenavi.navi;

/**
 * 导航开启时参数
 *
 */
public class NaviSessionParams {
    public boolean autoReroute;
    public boolean autoRemoveRoute;
    public boolean allowManualStartMode;
    public boolean voiceFeedback;
    public boolean useMineNaviGPS;
    public boolean debugGPSMode;
    public boolean enableEtaLog;

    /**
     * useMineNaviGPS is not among the arguments, so on this path it stays at its default of false.
     */
    public NaviSessionParams(int navType,
                             boolean autoReroute,
                             boolean autoRemoveRoute,
                             boolean allowManualStartMode,
                             boolean voiceFeedback,
                             boolean debugGPSMode,
                             boolean enableEtaLog){
        this.autoReroute = autoReroute;
        this.autoRemoveRoute = autoRemoveRoute;
        this.allowManualStartMode = allowManualStartMode;
        this.voiceFeedback = voiceFeedback;
        this.debugGPSMode = debugGPSMode;
        this.enableEtaLog = enableEtaLog;
    }

    /**
     * Changes only four flags and leaves manual start, GPS source and debug GPS mode as they are.
     */
    private void set(boolean autoReroute,
                     boolean autoRemoveRoute,
                     boolean voiceFeedback,
                     boolean enableETALog){
        this.autoReroute = autoReroute;
        this.autoRemoveRoute = autoRemoveRoute;
        this.voiceFeedback = voiceFeedback;
        this.enableEtaLog = enableETALog;
    }

    public NaviSessionParams(){
        // Native defaults are applied first, so the next line overrides whatever debugGPSMode
        // native code set.
        nativeSetDefault(this);
        this.debugGPSMode = false;
    }

    @Override
    public String toString() {
        return "NaviSessionParams [autoReroute=" + autoReroute
                + ", autoRemoveRoute=" + autoRemoveRoute
                + ", allowManualStartMode=" + allowManualStartMode
                + ", voiceFeedback=" + voiceFeedback
                + ", useMineNaviGPS=" + useMineNaviGPS
                + ", debugGPSMode=" + debugGPSMode
                + "]";
    }

    private static native void nativeSetDefault(NaviSessionParams params);
}
