/*
 * Runs a nearby-place search on a background thread. It builds request parameters from a
 * PoiSearch.Query and the first SearchBound, fetches search/v1/around through
 * OkHttp3Utils.getOkHttpString, and parses the JSON reply into a PoiResult. Before execute, the
 * caller must set the listener, the PoiSearch, the page size and the page number; doInBackground
 * reads them. onPostExecute then hands the result and an int code to the listener on the main
 * thread. The code is 0 on success, 2 for an empty or unparseable reply, and otherwise derived
 * from the server status.
 */
package com.talrirex.minenavi.poiquery;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.talrirex.minenavi.mapdal.BaseUrl;
import com.talrirex.minenavi.mapdal.OkHttp3Utils;
import com.talrirex.minenavi.mapdal.PoiItem;
import com.talrirex.minenavi.mapdal.SubPoiItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * As with any AsyncTask, an instance executes once, so each page request needs a new task with its
 * own settings.
 */
class AroundAsyncTask extends AsyncTask<PoiSearch.SearchBound, Void, Integer> {
    private PoiSearch.Query query;
    private PoiSearch.OnPoiSearchListener onPoiSearchListener;
    private PoiResult poiResult;

    /**
     * Sent as page_size and used as the divisor when the page count is computed, so it must be
     * positive whenever the server reports success.
     */
    private int mPageSize = 0; //请求的条数
    /**
     * Zero-based here; the request adds one, so 0 asks the server for page_idx 1.
     */
    private int mPageNum = 0; //请求的页数,默认第一页
    /**
     * Recomputed from the reply's count after each successful response.
     */
    private int mTotalPage = 0; //总页数
    private PoiSearch poiSearch;

    @Override
    protected Integer doInBackground(final PoiSearch.SearchBound... params) {
        int resultCode;
        // A fresh PoiResult is built on every run and is always delivered, even on error, carrying
        // the query and bound plus whatever was parsed before the failure.
        poiResult = new PoiResult();
        Map<String, Object> queryParams = new HashMap<>();
        // With no query, only location, radius, sort and paging are sent, and all extensions and
        // sub-POI parsing below is skipped.
        if(null != query){
            poiResult.query = query;
            // keywords is omitted when the query text is null or empty.
            if(!TextUtils.isEmpty(query.query)){
                queryParams.put("keywords", query.query);
            }

            if(!TextUtils.isEmpty(query.ctgr)){
                // Category separators change from | to commas, so 050000|060000 is sent as
                // 050000,060000.
                String ctgr = query.ctgr.replaceAll("\\|", ",");
                queryParams.put("type",ctgr);
            }

            // children=1 is sent only when sub-POIs are wanted; the same flag later enables
            // parsing of subpois.
            if (query.isSubPois) {
                queryParams.put("children", 1);
            }

            // Passed through unchanged. Only the exact value all later turns on parsing of
            // naviLocation, busi_area, photos, aoi and road.
            queryParams.put("extensions", query.extensions);
        }

        // Only params[0] is used; executing with no bound fails here.
        PoiSearch.SearchBound searchBound = params[0];
        poiResult.bound = searchBound;
        // Longitude goes first: a center at latitude 39.9 and longitude 116.4 is sent as
        // 116.4,39.9.
        queryParams.put("location", searchBound.center.getLongitude() + "," + searchBound.center.getLatitude());
        queryParams.put("radius", searchBound.radiusInMeters);
        // Any other sort type sends no orderby parameter.
        switch (searchBound.sortType) {
            case SORT_TYPE_RECOMMEND:
                queryParams.put("orderby", "weight");
                break;
            case SORT_TYPE_HIT:
                queryParams.put("orderby", "hit");
                break;
            default:
                break;
        }

        queryParams.put("page_idx", mPageNum + 1);
        queryParams.put("page_size", mPageSize);

        StringBuilder sBuilder = new StringBuilder();
        // Backslashes in the configured base become slashes, and exactly one slash joins the path.
        // A base of api/ or api both end in api/search/v1/around.
        String baseURL = BaseUrl.SearchUrl.replaceAll("\\\\", "/");
        sBuilder.append(baseURL);
        if (baseURL.endsWith("/")) {
            sBuilder.append("search/v1/around");
        } else {
            sBuilder.append("/search/v1/around");
        }

        // This call completes on the background thread; a null or empty reply yields code 2.
        String response = OkHttp3Utils.getOkHttpString(sBuilder.toString(), queryParams);
        if (!TextUtils.isEmpty(response)) {
            JSONObject responseObj = JsonUtil.getJSONObject(response);
            if (responseObj != null) {
                // Status 0 is success. Any other status is turned into a listener code by the
                // switch further down.
                int status = JsonUtil.getInt(responseObj, "status");
                if(status == 0){
                    resultCode = 0;
                    // The total number of matches, used only to compute the page count below.
                    int count = JsonUtil.getInt(responseObj, "count");

                    // A missing pois array still counts as success; pois is left unset and the
                    // page count still comes from count.
                    JSONArray poiArray = JsonUtil.getJSONArray(responseObj, "pois");
                    if (poiArray != null) {
                        ArrayList<PoiItem> itemList = new ArrayList<>();
                        for (int j = 0; j < poiArray.length(); j++) {
                            PoiItem poiItem = new PoiItem();
                            // An element that cannot be read as an object is skipped, and its
                            // PoiItem is never added.
                            JSONObject poiObject = null;
                            try {
                                poiObject = poiArray.getJSONObject(j);
                            } catch (Exception e) {
                            }
                            if (poiObject != null) {
                                String pName  = JsonUtil.getString(poiObject,"name");
                                String address = JsonUtil.getString(poiObject,"address");
                                // The server's nid becomes the item's poiId.
                                String nid = JsonUtil.getString(poiObject, "nid");

                                String tel = JsonUtil.getString(poiObject,"tel");
                                String typecode = JsonUtil.getString(poiObject, "typecode");
                                String type = JsonUtil.getString(poiObject,"type");

                                JSONObject regionObject = JsonUtil.getJSONObject(poiObject, "region");
                                String adCode = JsonUtil.getString(regionObject, "adcode");
                                String province = JsonUtil.getString(regionObject, "province");
                                String city = JsonUtil.getString(regionObject, "city");
                                String district = JsonUtil.getString(regionObject, "county");
                                String town = JsonUtil.getString(regionObject, "town");

                                String brand = JsonUtil.getString(poiObject, "brand");
                                String brandCode = JsonUtil.getString(poiObject, "brandcode");

                                String tag = JsonUtil.getString(poiObject, "tag");
                                String alias = JsonUtil.getString(poiObject, "alias");
                                int hit = JsonUtil.getInt(poiObject, "hit");
                                double distance = JsonUtil.getDouble(poiObject, "distance");

                                // The comma fields are taken in reverse: 116.4,39.9 builds
                                // LatLonPoint(39.9, 116.4). This matches the longitude-first order
                                // the request's location uses.
                                String location = JsonUtil.getString(poiObject, "location");
                                if (!TextUtils.isEmpty(location)) {
                                    String[] latLong = location.split(",");
                                    poiItem.location = new LatLonPoint(Double.parseDouble(latLong[1]), Double.parseDouble(latLong[0]));
                                }

                                poiItem.title = pName;
                                poiItem.snippet = address;
                                poiItem.typeDes = type;
                                poiItem.typeCode = typecode;
                                poiItem.tel = tel;
                                poiItem.provinceName = province;
                                poiItem.district = district;
                                poiItem.town = town;
                                poiItem.cityName = city;
                                poiItem.poiId = nid;
                                poiItem.adCode = adCode;
                                poiItem.brand = brand;
                                poiItem.brandCode = brandCode;
                                poiItem.tag = tag;
                                poiItem.alias = alias;
                                poiItem.hit = hit;
                                // Truncated, not rounded: 152.9 becomes 152.
                                poiItem.distance = (int) distance;
                                if(null != query) {
                                    // Extended fields are parsed only when extensions is exactly
                                    // all.
                                    if (query.extensions.equals("all")) {
                                        String busi_area = JsonUtil.getString(poiObject, "busi_area");
                                        String naviLocation = JsonUtil.getString(poiObject, "naviLocation");
                                        if (!TextUtils.isEmpty(naviLocation)) {
                                            String[] naviLatLong = naviLocation.split(",");
                                            // naviLocation uses the same reversed lon,lat handling
                                            // as location.
                                            poiItem.naviLocation = new LatLonPoint(Double.parseDouble(naviLatLong[1]), Double.parseDouble(naviLatLong[0]));
                                        }

                                        poiItem.businessArea = busi_area;

                                        // photos stays unset unless the array has at least one
                                        // element; unreadable entries are dropped from the list.
                                        JSONArray photoArray = JsonUtil.getJSONArray(poiObject, "photos");
                                        if (photoArray != null && photoArray.length() > 0) {
                                            List<Photo> photoList = new ArrayList<>();
                                            for (int i = 0; i < photoArray.length(); i++) {
                                                JSONObject photoObj = null;
                                                try {
                                                    photoObj = photoArray.getJSONObject(i);
                                                } catch (Exception e) {
                                                }
                                                if (photoObj != null) {
                                                    String name = JsonUtil.getString(photoObj, "title");
                                                    String url = JsonUtil.getString(photoObj, "url");

                                                    Photo photo = new Photo();
                                                    photo.title = name;
                                                    photo.url = url;
                                                    photoList.add(photo);
                                                }
                                            }
                                            poiItem.photos = photoList;
                                        }


                                        // aoi holds polygons separated by |, each a ;-separated
                                        // list of lon,lat pairs. For example, 1,2;3,4|5,6 yields
                                        // two AoiItems: the first with points (2,1) and (4,3), the
                                        // second with (6,5). Only points is filled; the other
                                        // AoiItem fields keep their defaults.
                                        String aoi = JsonUtil.getString(poiObject, "aoi");
                                        if (!TextUtils.isEmpty(aoi)) {
                                            String[] aoiArray = aoi.split("\\|");
                                            List<AoiItem> aoiItems = new ArrayList<>();
                                            for (String aoiContent : aoiArray) {
                                                AoiItem aoiItem = new AoiItem();
                                                String[] aoiLatLngArray = aoiContent.split(";");
                                                List<LatLonPoint> latLonPoint = new ArrayList<>();
                                                for (String latLngContent : aoiLatLngArray) {
                                                    String[] latLng = latLngContent.split(",");
                                                    latLonPoint.add(new LatLonPoint(Double.parseDouble(latLng[1]), Double.parseDouble(latLng[0])));
                                                }
                                                aoiItem.points = latLonPoint;
                                                aoiItems.add(aoiItem);
                                            }
                                            poiItem.aoiItems = aoiItems;
                                        }

                                        // road uses the same |, ; and comma layout as aoi,
                                        // producing one Road per |-separated part.
                                        String road = JsonUtil.getString(poiObject, "road");
                                        if(!TextUtils.isEmpty(road)){
                                            String[] roadArray = road.split("\\|");
                                            List<Road> roadList = new ArrayList<>();
                                            for (String roadContent : roadArray) {
                                                Road road1 = new Road();
                                                String[] roadLatLngArray = roadContent.split(";");
                                                List<LatLonPoint> latLonPoint = new ArrayList<>();
                                                for (String roadLatLngContent : roadLatLngArray) {
                                                    String[] latLng = roadLatLngContent.split(",");
                                                    latLonPoint.add(new LatLonPoint(Double.parseDouble(latLng[1]), Double.parseDouble(latLng[0])));
                                                }
                                                road1.points = latLonPoint;
                                                roadList.add(road1);
                                            }
                                            poiItem.roads = roadList;
                                        }
                                    }
                                    // Sub-POIs are read only when children was requested, so the
                                    // flag must match what was sent.
                                    if (query.isSubPois) {
                                        JSONArray subPoiArray = JsonUtil.getJSONArray(poiObject, "subpois");
                                        if (subPoiArray != null) {
                                            List<SubPoiItem> subPois = new ArrayList<>();
                                            for (int k = 0; k < subPoiArray.length(); k++) {
                                                SubPoiItem subPoiItem = new SubPoiItem();
                                                JSONObject subPoi = null;
                                                try {
                                                    subPoi = subPoiArray.getJSONObject(k);
                                                } catch (Exception e) {
                                                }

                                                String subNid = JsonUtil.getString(subPoi, "nid");
                                                String subName = JsonUtil.getString(subPoi, "name");
                                                String subShortName = JsonUtil.getString(subPoi, "sname");
                                                String subType = JsonUtil.getString(subPoi, "type");
                                                String subTypeCode = JsonUtil.getString(subPoi, "typecode");

                                                String subAddress = JsonUtil.getString(subPoi, "address");
                                                double subDistance = JsonUtil.getDouble(subPoi, "distance");
                                                String subLocation = JsonUtil.getString(subPoi, "location");
                                                if (!TextUtils.isEmpty(subLocation)) {
                                                    String[] latLong = subLocation.split(",");
                                                    subPoiItem.setLatLonPoint(new LatLonPoint(Double.parseDouble(latLong[1]), Double.parseDouble(latLong[0])));
                                                }

                                                subPoiItem.setPoiId(subNid);
                                                subPoiItem.setSubTypeDes(subType);
                                                subPoiItem.setTypeCode(subTypeCode);
                                                subPoiItem.setTitle(subName);
                                                subPoiItem.setSubName(subShortName);
                                                subPoiItem.setSnippet(subAddress);
                                                // Truncated to int, like the parent item's distance.
                                                subPoiItem.setDistance((int) subDistance);
                                                subPois.add(subPoiItem);
                                            }
                                            // An empty subpois array leaves subPois unset rather
                                            // than set to an empty list.
                                            if (subPois.size() > 0) {
                                                poiItem.subPois = subPois;
                                            }
                                        }
                                    }
                                }

                                itemList.add(poiItem);
                            }
                        }
                        // When no element parsed, pois keeps its PoiResult default instead of
                        // becoming an empty list.
                        if (itemList.size() > 0) {
                            poiResult.pois = itemList;
                        }
                    }

                    // Rounds up. For count 45 and page size 20, 45 % 20 is 5, so the result is 45
                    // / 20 + 1 = 3 pages; count 40 gives exactly 2, and count 0 gives 0.
                    if(count % mPageSize == 0){
                        mTotalPage = count / mPageSize;
                    }else{
                        mTotalPage = count / mPageSize + 1;
                    }
                    poiResult.pageCount = mTotalPage;
                    // Also written to the PoiSearch that started this task.
                    poiSearch.setTotalPage(mTotalPage);
                }else {
                    resultCode = 1;
                    switch(status){
                        case 401:
                            resultCode = 20;
                            break;
                        case 403:
                            resultCode = 24;
                            break;
                        // Status 1002 carries suggestions instead of results. The code stays 1
                        // when both the suggestion object and its cities array are present, and
                        // becomes 2 when either is missing.
                        case 1002:
                            JSONObject suggestionObject = JsonUtil.getJSONObject(responseObj,"suggestion");
                            if (suggestionObject != null) {
                                String keywordStr = JsonUtil.getString(suggestionObject,"keywords");
                                // keywords a|b|c becomes the list [a, b, c]. Arrays.asList returns
                                // a fixed-size list, so listeners cannot add to it.
                                String[] keywordArray = keywordStr.split("\\|");
                                poiResult.suggestionKeywords = Arrays.asList(keywordArray);

                                JSONArray cityArray = JsonUtil.getJSONArray(suggestionObject,"cities");
                                if (cityArray != null) {
                                    List<SuggestionCity> cities = new ArrayList<>();
                                    for (int i = 0; i < cityArray.length(); i++) {
                                        JSONObject city = null;
                                        try {
                                            city = cityArray.getJSONObject(i);
                                        } catch (Exception e) {
                                        }
                                        if (city != null) {
                                            String name = JsonUtil.getString(city,"name");
                                            int num = JsonUtil.getInt(city,"num");
                                            String adcode = JsonUtil.getString(city,"adcode");

                                            SuggestionCity suggestionCity = new SuggestionCity();
                                            suggestionCity.mCityName = name;
                                            suggestionCity.mSuggestionNum = num;
                                            suggestionCity.mAdCode = adcode;
                                            cities.add(suggestionCity);
                                        }
                                    }
                                    // This can be an empty list when every city entry failed to
                                    // read.
                                    poiResult.suggestionCitys = cities;
                                } else {
                                    resultCode = 2;
                                }
                            } else {
                                resultCode = 2;
                            }
                            break;
                        case 1003:
                            resultCode = 23;
                            break;
                        case 1004:
                            resultCode = 7;
                            break;
                        case 1005:
                            resultCode = 22;
                            break;
                        default:
                            resultCode = 21;
                            break;
                    }
                }
            } else {
                // A reply that cannot be parsed as an object is reported as 2, the same as an
                // empty reply.
                resultCode = 2;
            }

        } else {
            resultCode = 2;
        }

        return resultCode;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        onPoiSearchListener.onPoiSearched(poiResult, result);
    }

    protected PoiSearch.OnPoiSearchListener getOnPoiSearchListener() {
        return onPoiSearchListener;
    }

    protected void setOnPoiSearchListener(PoiSearch.OnPoiSearchListener onPoiSearchListener) {
        this.onPoiSearchListener = onPoiSearchListener;
    }

    /**
     * Required before a successful run, which writes the computed total page count back to this
     * PoiSearch.
     */
    protected void setPoiSearch(PoiSearch poiSearch) {
        this.poiSearch = poiSearch;
    }

    protected PoiSearch.Query getQuery() {
        return query;
    }

    /**
     * A null query is allowed; the search then sends only location, radius, sort and paging.
     */
    protected void setQuery(PoiSearch.Query query) {
        this.query = query;
    }

    protected int getPageSize() {
        return mPageSize;
    }

    protected void setPageSize(int pageSize) {
        this.mPageSize = pageSize;
    }

    protected int getPageNum() {
        return mPageNum;
    }

    /**
     * Zero-based; the request sends this value plus one.
     */
    protected void setPageNum(int pageNum) {
        this.mPageNum = pageNum;
    }

    protected int getTotalPage() {
        return mTotalPage;
    }

    /**
     * A later successful run overwrites this with the value derived from the response's count.
     */
    protected void setTotalPage(int totalPage) {
        this.mTotalPage = totalPage;
    }
}
