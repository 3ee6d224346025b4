/*
 * Read-only view of one nearby road parsed from a reverse-geocoding reply. RegeocodeAsyncTask
 * fills the protected fields directly from the same package, and location stays null when the
 * reply gave none.
 */
package com.talrirex.minenavi.poiquery;

public class RegeocodeRoad {

    protected String id;
    protected String name;
    protected double distance;
    protected String direction;
    protected String kind;
    protected LatLonPoint location;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public LatLonPoint getLatLonPoint() {
        return location;
    }

    public double getDistance() {
        return distance;
    }

    public String getDirection() {
        return direction;
    }

    public String getKind() {
        return kind;
    }
}
