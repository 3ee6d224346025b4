/*
 * Read-only view of one road intersection from a reverse-geocoding reply, filled field by field by
 * RegeocodeAsyncTask. lightFlag holds the reply's light_flag integer unchanged.
 */
package com.talrirex.minenavi.poiquery;

public class RegeocodeRoadInter {
    protected String id;
    protected int lightFlag;
    protected double distance;
    protected String direction;
    protected LatLonPoint location;

    public String getId() {
        return id;
    }

    public int getLightFlag() {
        return lightFlag;
    }

    public double getDistance() {
        return distance;
    }

    public String getDirection() {
        return direction;
    }

    public LatLonPoint getLatLonPoint() {
        return location;
    }
}
