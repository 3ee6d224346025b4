/*
 * Plain data holder for one sub-point of a POI result: identifier, sub name, type description,
 * type code, title, snippet, coordinates and a distance. Each field is read and written through a
 * matching getter and setter, with no checks.
 */
package com.talrirex.minenavi.mapdal;

import com.talrirex.minenavi.poiquery.LatLonPoint;

public class SubPoiItem {
    /**
     * Fields are protected, so code in the same package and subclasses can fill them directly.
     * Unset strings stay null and distance stays 0.
     */
    protected String poiId;
    protected String subName;
    protected String subTypeDes;
    protected String typeCode;
    protected String title;
    protected String snippet;
    protected LatLonPoint location;
    protected int distance;

    public int getDistance() {
        return distance;
    }
    /**
     * The location field is exposed under the LatLonPoint name and pairs with setLatLonPoint.
     */
    public LatLonPoint getLatLonPoint() {
        return location;
    }
    public String getPoiId() {
        return poiId;
    }
    public String getSnippet() {
        return snippet;
    }
    public String getSubName() {
        return subName;
    }
    public String getSubTypeDes() {
        return subTypeDes;
    }
    public String getTypeCode() {
        return typeCode;
    }
    public String getTitle() {
        return title;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setLatLonPoint(LatLonPoint location) {
        this.location = location;
    }

    public void setPoiId(String poiId) {
        this.poiId = poiId;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public void setSubTypeDes(String subTypeDes) {
        this.subTypeDes = subTypeDes;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
