/*
 * Describes one speed-camera zone: the start and end camera locations, the speed limit, the
 * distance left to the exit and the average speed. The constructor is private and never called in
 * the class, so instances come from outside ordinary Java construction; toString uses string
 * concatenation, so null locations print as null.
 */
package com.talrirex.minenavi.navi;

import com.talrirex.minenavi.mapdal.NdsPoint;

public class SpeedCameraZoneData {
    public NdsPoint startCameraLocation;
    public NdsPoint endCameraLocation;
    public int speedLimit;
    public int distanceToExit;
    public int averageSpeed;

    private SpeedCameraZoneData(NdsPoint startCameraLocation, NdsPoint endCameraLocation, int speedLimit, int distanceToExit, int averageSpeed) {
        this.startCameraLocation = startCameraLocation;
        this.endCameraLocation = endCameraLocation;
        this.speedLimit = speedLimit;
        this.distanceToExit = distanceToExit;
        this.averageSpeed = averageSpeed;
    }

    public String toString() {
        return "SpeedCameraZoneData{" +
                "startCameraLocation=" + startCameraLocation +
                ", endCameraLocation=" + endCameraLocation +
                ", speedLimit=" + speedLimit +
                ", distanceToExit=" + distanceToExit +
                ", averageSpeed=" + averageSpeed +
                '}';
    }
}
