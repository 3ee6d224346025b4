/*
 * Holds the parameters of one suggestion request: a keyword with either a center point or a city,
 * an optional "|"-separated type filter, a city limit flag and an extensions mode.
 */
package com.talrirex.minenavi.poiquery;

public class InputtipsQuery implements Cloneable{

    protected String keyword;

    protected String city;

    protected boolean cityLimit;

    protected String type;

    protected LatLonPoint location;

    /**
     * "base" by default; "all" makes InputtipsAsyncTask also parse road geometry for each tip.
     */
    protected String extensions = "base";

    public InputtipsQuery(String keyWord, LatLonPoint location) {
        keyword = keyWord;
        this.location = location;
        this.city = null;
    }

    public InputtipsQuery(String keyWord, String city) {
        keyword = keyWord;
        // location stays null here, so Inputtips accepts this query only when city is non-empty.
        this.city = city;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public LatLonPoint getLocation() {
        return location;
    }

    public void setLocation(LatLonPoint location) {
        this.location = location;
    }

    public boolean getCityLimit() {
        return cityLimit;
    }

    public void setCityLimit(boolean cityLimit) {
        this.cityLimit = cityLimit;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public String getCity() {
        return this.city;
    }

    public String getExtensions() {
        return extensions;
    }

    public void setExtensions(String extensions) {
        this.extensions = extensions;
    }
}
