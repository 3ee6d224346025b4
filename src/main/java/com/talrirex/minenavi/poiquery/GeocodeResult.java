/*
 * Pairs a geocoding query with the addresses found for it; GeocodeAsyncTask builds one only on a
 * successful reply, and the setters replace either reference outright.
 */
package com.talrirex.minenavi.poiquery;

import java.util.List;

public class GeocodeResult {

    protected GeocodeQuery geocodeQuery;
    protected List<GeocodeAddress> geocodeAddressList;

    public GeocodeResult(GeocodeQuery geoCodeQuery, List<GeocodeAddress> geocodeAddressList) {
        this.geocodeQuery = geoCodeQuery;
        this.geocodeAddressList = geocodeAddressList;
    }

    public GeocodeQuery getGeocodeQuery() {
        return geocodeQuery;
    }

    public void setGeocodeQuery(GeocodeQuery query){
        this.geocodeQuery = query;
    }

    public List<GeocodeAddress> getGeocodeAddressList() {
        return geocodeAddressList;
    }

    public void setGeocodeAddressList(List<GeocodeAddress> geocodeAddressList) {
        this.geocodeAddressList = geocodeAddressList;
    }
}
