/*
 * Holds the parameters for one reverse-geocoding request; RegeocodeAsyncTask reads them to build
 * its request. All fields are mutable through setters, and only point is taken by the constructor.
 * Defaults are GCJ02 coordinates, a radius of 1000, recommend sorting and the extensions "base".
 * type and typeLimit start as null, in which case they are not sent.
 */
package com.talrirex.minenavi.poiquery;

import com.talrirex.minenavi.mapdal.CoordType;

public class RegeocodeQuery {

    protected LatLonPoint point;
    protected String type;
    protected String typeLimit;
    protected CoordType coordType = CoordType.GCJ02;
    protected int radius = 1000;
    protected SortType sortType = SortType.SORT_TYPE_RECOMMEND;
    /**
     * Pipe-separated tokens. "base" matches none of road, roadinter, poi, aoi or all, so by
     * default only the base address fields are parsed.
     */
    protected String extensions = "base";

    public RegeocodeQuery(LatLonPoint point) {
        this.point = point;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public void setPoint(LatLonPoint point) {
        this.point = point;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTypeLimit() {
        return typeLimit;
    }

    public void setTypeLimit(String typeLimit) {
        this.typeLimit = typeLimit;
    }

    public CoordType getCoordType() {
        return coordType;
    }

    public void setCoordType(CoordType coordType) {
        this.coordType = coordType;
    }

    public int getRadius() {
        return radius;
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public SortType getSortType() {
        return sortType;
    }

    public void setSortType(SortType sortType) {
        this.sortType = sortType;
    }

    public String getExtensions() {
        return extensions;
    }

    public void setExtensions(String extensions) {
        this.extensions = extensions;
    }
}
