package com.talrirex.minenavi.poiquery;

/**
 * One photo of a POI, as returned by the search service.
 */
public class Photo {
    /** 照片标题 */
    public String title;
    /** 照片地址 */
    public String url;
}
