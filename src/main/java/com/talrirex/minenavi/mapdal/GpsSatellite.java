package com.talrirex.minenavi.mapdal;

/**
 * Status of one satellite, for feeding satellite data that does not come from
 * android.location into {@link GpsTracker}.
 */
public class GpsSatellite {
    /** 卫星编号 */
    public int prn;
    /** 信噪比 */
    public float snr;
    /** 仰角，单位度 */
    public float elevation;
    /** 方位角，单位度 */
    public float azimuth;
    /** 是否参与定位 */
    public boolean usedInFix;
}
