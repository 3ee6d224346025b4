/*
 * A page of POI search output is held here. It includes the items found, the page count, the bound
 * and query that were used, and suggested keywords and cities. Package code fills in the protected
 * fields, and the getters hand back the same references with no copy. A field that was never set
 * reads as null, or 0 for pageCount.
 */
package com.talrirex.minenavi.poiquery;

import com.talrirex.minenavi.mapdal.PoiItem;

import java.util.ArrayList;
import java.util.List;

public final class PoiResult {
    protected int pageCount;
    protected ArrayList<PoiItem> pois;
    protected PoiSearch.SearchBound bound;
    protected PoiSearch.Query query;
    protected List<String> suggestionKeywords;
    protected List<SuggestionCity> suggestionCitys;

    public List<String> getSearchSuggestionKeywords() {
        return suggestionKeywords;
    }

    public List<SuggestionCity> getSearchSuggestionCitys() {
        return suggestionCitys;
    }

    public PoiSearch.SearchBound getBound() {
        return bound;
    }

    public int getPageCount() {
        return pageCount;
    }

    public PoiSearch.Query getQuery() {
        return query;
    }

    /**
     * This returns the internal list itself, so changes made by the caller show up in this result.
     */
    public ArrayList<PoiItem> getPois() {
        return pois;
    }
}
