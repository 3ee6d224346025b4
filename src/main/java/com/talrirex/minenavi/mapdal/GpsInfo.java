package com.talrirex.minenavi.mapdal;

/**
 * Location state of the engine, returned by {@link LocationManager#getGpsInfo()}; built by native code.
 */
public class GpsInfo {
}
