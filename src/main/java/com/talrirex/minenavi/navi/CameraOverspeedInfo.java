/*
 * Pairs the speed limit of a camera with the vehicle's current speed, both as floats, for an
 * overspeed notice.
 */
package com.talrirex.minenavi.navi;

/**
 * 超速播报信息
 */
public class CameraOverspeedInfo {

    public CameraOverspeedInfo(float cameraSpeedLimit, float currentSpeed) {
        this.cameraSpeedLimit = cameraSpeedLimit;
        this.currentSpeed = currentSpeed;
    }

    public float cameraSpeedLimit;
    public float currentSpeed;

    @Override
    public String toString() {
        return "CameraOverspeedInfo{" +
                "cameraSpeedLimit=" + cameraSpeedLimit +
                ", currentSpeed=" + currentSpeed +
                '}';
    }
}
