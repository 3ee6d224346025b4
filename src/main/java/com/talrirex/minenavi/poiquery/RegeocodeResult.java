/*
 * Pairs the query that was run with the addresses parsed from its reply, and is what the listener
 * receives. The list is stored as given, and it is null when the reply had no regeocodes array.
 */
package com.talrirex.minenavi.poiquery;

import java.util.List;

public class RegeocodeResult {
    protected RegeocodeQuery regeocodeQuery;
    protected List<RegeocodeAddress> regeocodeAddressList;

    public RegeocodeResult(RegeocodeQuery regeocodeQuery, List<RegeocodeAddress> regeocodeAddressList) {
        this.regeocodeQuery = regeocodeQuery;
        this.regeocodeAddressList = regeocodeAddressList;
    }

    public RegeocodeQuery getRegeocodeQuery() {
        return regeocodeQuery;
    }

    public void setRegeocodeQuery(RegeocodeQuery regeocodeQuery) {
        this.regeocodeQuery = regeocodeQuery;
    }

    public List<RegeocodeAddress> getRegeocodeAddressList() {
        return regeocodeAddressList;
    }

    public void setRegeocodeAddressList(List<RegeocodeAddress> regeocodeAddressList) {
        this.regeocodeAddressList = regeocodeAddressList;
    }
}
