/*
 * Runs one polygon-bounded POI search on a background thread and hands the parsed result to a
 * listener. The owner sets the listener, the query, the page size and number, and the PoiSearch
 * through the setters, then executes with a SearchBound. doInBackground builds the request
 * parameters from the query and the bound's points, fetches JSON through OkHttp3Utils, and fills a
 * fresh PoiResult or maps the response status to an integer code. onPostExecute, on the main
 * thread, passes that PoiResult and code to the listener. On success the computed page count is
 * also pushed back to the PoiSearch.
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
 * 多边形周边检索
 */
class PolygonAsyncTask extends AsyncTask<PoiSearch.SearchBound, Void, Integer> {
    /**
     * Called from onPostExecute without a null check, so it must be set before execute.
     */
    private PoiSearch.OnPoiSearchListener onPoiSearchListener;
    /**
     * Replaced with a new instance at the start of each doInBackground run and read later by
     * onPostExecute, so the listener always gets the result of this task's own run.
     */
    private PoiResult poiResult;
    /**
     * May be null: the request then carries no keywords, type, children or extensions, and all
     * query-dependent parsing is skipped.
     */
    private PoiSearch.Query query;
    /**
     * Used as the divisor when the page count is derived from the response count, so it must be
     * nonzero before a successful response is parsed.
     */
    private int mPageSize = 0;
    /**
     * Zero-based; it is sent as page_idx = mPageNum + 1, so 0 requests page 1.
     */
    private int mPageNum = 0;
    /**
     * Written only after a status-0 response, and also copied into the PoiSearch.
     */
    private int mTotalPage = 0;
    /**
     * Receives the total page count on success; must be set before execute, because that path
     * calls it without a null check.
     */
    private PoiSearch poiSearch;

    @Override
    protected Integer doInBackground(PoiSearch.SearchBound... bounds) {
        // Result code passed to the listener: 0 for a parsed result, 1 for suggestions, 2 for an
        // empty or unparsable response, other values for the listed server statuses.
        int resultValue;
        poiResult = new PoiResult();
        //1、准备好参数
        Map<String, Object> mapParam = new HashMap<>();

        if (query != null) {
            poiResult.query = query;
            if (!TextUtils.isEmpty(query.query)) {
                mapParam.put("keywords", query.query);
            }

            if (!TextUtils.isEmpty(query.ctgr)) {
                // The query separates categories with "|", while the request expects commas, e.g.
                // "a|b" is sent as "a,b".
                mapParam.put("type", query.ctgr.replaceAll("\\|", ","));
            }

            if (query.isSubPois) {
                mapParam.put("children", 1);
            }
            mapParam.put("extensions", query.extensions);
        }

        // Only the first bound is used, and any further arguments to execute are ignored.
        PoiSearch.SearchBound bound = bounds[0];
        poiResult.bound = bound;
        List<LatLonPoint> point = bound.list;
        StringBuilder sb = new StringBuilder();
        // Each point is written longitude first, then latitude, and points are separated by ";",
        // e.g. (lon 116.1, lat 39.9) and (116.2, 39.8) give "116.1,39.9;116.2,39.8;".
        for (LatLonPoint latLonPoint : point) {
            sb.append(latLonPoint.getLongitude());
            sb.append(",");
            sb.append(latLonPoint.getLatitude());
            sb.append(";");
        }
        String strPolygon = sb.toString();
        // Drops the separator left after the last point; with an empty point list the string stays
        // "".
        if (strPolygon.endsWith(";")) {
            strPolygon = strPolygon.substring(0, strPolygon.length() - 1);
        }

        mapParam.put("polygon", strPolygon);
        SortType sortType = bound.sortType;

        // 添加综合排序方式参数
        switch (sortType) {
        case SORT_TYPE_HIT:
            mapParam.put("orderby", "hit");
            break;
        default:

        }

        mapParam.put("page_idx", mPageNum + 1);
        mapParam.put("page_size", mPageSize);

        //2、准备好url
        StringBuilder path = new StringBuilder();
        // Normalises backslashes so the path join below works, e.g. "base\api" becomes "base/api"
        // and then "base/api/search/v1/polygon".
        String pathUrl = BaseUrl.SearchUrl.replaceAll("\\\\", "/");
        path.append(pathUrl);
        // Avoids a doubled slash when the base URL already ends with one.
        if (pathUrl.endsWith("/")) {
            path.append("search/v1/polygon");
        } else {
            path.append("/search/v1/polygon");
        }

        //3、发送请求
        String jsonString = OkHttp3Utils.getOkHttpString(path.toString(), mapParam);

        //4、解析结果
        if (TextUtils.isEmpty(jsonString)) {
            resultValue = 2;
        } else {
            JSONObject jsonObject = JsonUtil.getJSONObject(jsonString);
            if (jsonObject == null) {
                resultValue = 2;
            } else {
                int errorCode = JsonUtil.getInt(jsonObject, "status");
                // The server's status field picks the result code; only status 0 fills pois and
                // page count, and only 1002 fills suggestions.
                switch (errorCode) {
                case 0:
                    int count = JsonUtil.getInt(jsonObject, "count");
                    // When pois is missing, poiResult.pois stays unassigned, but the page count is
                    // still computed from count.
                    JSONArray jsonArray = JsonUtil.getJSONArray(jsonObject, "pois");
                    if (jsonArray != null) {
                        ArrayList<PoiItem> pois = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            PoiItem poiItem = new PoiItem();
                            JSONObject jo = null;
                            // An element that cannot be read as an object is skipped; no PoiItem
                            // is added for it.
                            try {
                                jo = jsonArray.getJSONObject(i);
                            } catch (Exception e) {

                            }

                            if (jo != null) {
                                String name = JsonUtil.getString(jo, "name");
                                String address = JsonUtil.getString(jo, "address");
                                String nid = JsonUtil.getString(jo, "nid");
                                String tel = JsonUtil.getString(jo, "tel");
                                String typeCode = JsonUtil.getString(jo, "typecode");
                                String type = JsonUtil.getString(jo, "type");

                                // Region fields are nested under "region" rather than on the POI
                                // object itself.
                                JSONObject joRegion = JsonUtil.getJSONObject(jo, "region");
                                String adcode = JsonUtil.getString(joRegion, "adcode");
                                String province = JsonUtil.getString(joRegion, "province");
                                String city = JsonUtil.getString(joRegion, "city");
                                String county = JsonUtil.getString(joRegion, "county");
                                String town = JsonUtil.getString(joRegion, "town");

                                String brand = JsonUtil.getString(jo, "brand");
                                String brandCode = JsonUtil.getString(jo, "brandcode");
                                String tag = JsonUtil.getString(jo, "tag");
                                String alias = JsonUtil.getString(jo, "alias");
                                int hit = JsonUtil.getInt(jo, "hit");

                                //poi经纬度坐标
                                String postLoc = JsonUtil.getString(jo, "location");
                                if (!TextUtils.isEmpty(postLoc)) {
                                    // The location string is split on the comma, and loc[1] is
                                    // passed as the first constructor argument with loc[0] as the
                                    // second, e.g. "116.3,39.9" gives new LatLonPoint(39.9,
                                    // 116.3).
                                    String[] loc = postLoc.split(",");
                                    poiItem.location = new LatLonPoint(
                                            Double.parseDouble(loc[1]),
                                            Double.parseDouble(loc[0]));
                                }

                                poiItem.title = name;
                                poiItem.snippet = address;
                                poiItem.typeDes = type;
                                poiItem.typeCode = typeCode;
                                poiItem.tel = tel;
                                poiItem.provinceName = province;
                                poiItem.district = county;
                                poiItem.town = town;
                                poiItem.cityName = city;
                                poiItem.poiId = nid;
                                poiItem.adCode = adcode;
                                poiItem.brand = brand;
                                poiItem.brandCode = brandCode;
                                poiItem.tag = tag;
                                poiItem.alias = alias;
                                poiItem.hit = hit;

                                if (query != null) {
                                    // Business area, navigation point, photos, AOIs and roads are
                                    // parsed only when the query asked for the "all" extensions
                                    // level; this needs a non-null extensions string.
                                    if (query.extensions.equals("all")) {
                                        String businessArea = JsonUtil.getString(jo, "busi_area");
                                        String naviLocation = JsonUtil.getString(jo, "naviLocation");
                                        if (!TextUtils.isEmpty(naviLocation)) {
                                            String[] loc = naviLocation.split(",");
                                            poiItem.naviLocation = new LatLonPoint(
                                                    Double.parseDouble(loc[1]),
                                                    Double.parseDouble(loc[0]));
                                        }
                                        poiItem.businessArea = businessArea;

                                        JSONArray jsonArrayPhotos = JsonUtil
                                                .getJSONArray(jo, "photos");
                                        // Photos stay unassigned when the array is missing or
                                        // empty, rather than being set to an empty list.
                                        if (jsonArrayPhotos != null && jsonArrayPhotos.length() > 0) {
                                            List<Photo> photoList = new ArrayList<>();
                                            for (int j = 0; j < jsonArrayPhotos.length(); j++) {
                                                JSONObject joPhotos = null;
                                                try {
                                                    joPhotos = jsonArrayPhotos.getJSONObject(j);
                                                } catch (Exception e) {

                                                }
                                                if (joPhotos != null) {
                                                    String title = JsonUtil
                                                            .getString(joPhotos, "title");
                                                    String photoUrl = JsonUtil
                                                            .getString(joPhotos, "url");
                                                    Photo photo = new Photo();
                                                    photo.title = title;
                                                    photo.url = photoUrl;
                                                    photoList.add(photo);
                                                }
                                            }
                                            poiItem.photos = photoList;
                                        }

                                        // Each "|" separated segment is one AOI, and each ";"
                                        // separated part of it is one "x,y" point, read in the
                                        // same order as location, e.g. "1,2;3,4|5,6" gives two
                                        // AOIs with two points and one point.
                                        String aoi = JsonUtil.getString(jo, "aoi");
                                        if (!TextUtils.isEmpty(aoi)) {
                                            List<AoiItem> aoiItemList = new ArrayList<>();
                                            String[] AoisArray = aoi.split("\\|");
                                            for (String aoiStr : AoisArray) {
                                                AoiItem aoiItem = new AoiItem();
                                                String[] strPoints = aoiStr.split(";");
                                                List<LatLonPoint> latLonPointList = new ArrayList<>();
                                                for (String pointStr : strPoints) {
                                                    String[] loc = pointStr.split(",");
                                                    LatLonPoint latLonPoint = new LatLonPoint(
                                                            Double.parseDouble(loc[1]),
                                                            Double.parseDouble(loc[0]));
                                                    latLonPointList.add(latLonPoint);
                                                }
                                                aoiItem.points = latLonPointList;
                                                aoiItemList.add(aoiItem);
                                            }
                                            poiItem.aoiItems = aoiItemList;
                                        }

                                        // Roads use the same "|" and ";" layout as AOIs, one Road
                                        // per "|" segment.
                                        String road = JsonUtil.getString(jo, "road");
                                        if (!TextUtils.isEmpty(road)) {
                                            List<Road> roads = new ArrayList<>();
                                            String[] roadsArray = road.split("\\|");
                                            for (String roadStr : roadsArray) {
                                                Road roadItem = new Road();
                                                String[] strPoints = roadStr.split(";");
                                                List<LatLonPoint> latLonPointList = new ArrayList<>();
                                                for (String pointStr : strPoints) {
                                                    String[] loc = pointStr.split(",");
                                                    LatLonPoint latLonPoint = new LatLonPoint(
                                                            Double.parseDouble(loc[1]),
                                                            Double.parseDouble(loc[0]));
                                                    latLonPointList.add(latLonPoint);
                                                }
                                                roadItem.points = latLonPointList;
                                                roads.add(roadItem);
                                            }
                                            poiItem.roads = roads;
                                        }
                                    }
                                    // 子点数据解析处理
                                    if (query.isSubPois) {
                                        JSONArray subArray = JsonUtil.getJSONArray(jo, "subpois");
                                        if (subArray != null) {
                                            List<SubPoiItem> subPoiList = new ArrayList<>();
                                            for (int j = 0; j < subArray.length(); j++) {
                                                SubPoiItem subPoiItem = new SubPoiItem();
                                                JSONObject subJo = null;
                                                try {
                                                    subJo = subArray.getJSONObject(j);
                                                } catch (Exception e) {

                                                }
                                                String subNid = JsonUtil.getString(subJo, "nid");
                                                String subName = JsonUtil.getString(subJo, "name");
                                                String subSname = JsonUtil.getString(subJo, "sname");
                                                String subType = JsonUtil.getString(subJo, "type");
                                                String subTypeCode = JsonUtil
                                                        .getString(subJo, "typecode");
                                                String subAddress = JsonUtil
                                                        .getString(subJo, "address");
                                                String subLocation = JsonUtil
                                                        .getString(subJo, "location");
                                                if (!TextUtils.isEmpty(subLocation)) {
                                                    String[] subLoc = subLocation.split(",");
                                                    // Sub-POI coordinates use the same order as the main
                                                    // location: the second component is passed first.
                                                    subPoiItem.setLatLonPoint(new LatLonPoint(
                                                            Double.parseDouble(subLoc[1]),
                                                            Double.parseDouble(subLoc[0])));
                                                }
                                                subPoiItem.setPoiId(subNid);
                                                subPoiItem.setSubTypeDes(subType);
                                                subPoiItem.setTypeCode(subTypeCode);
                                                subPoiItem.setTitle(subName);
                                                subPoiItem.setSubName(subSname);
                                                subPoiItem.setSnippet(subAddress);
                                                subPoiList.add(subPoiItem);
                                            }
                                            // An empty subpois array leaves subPois unassigned
                                            // instead of setting an empty list.
                                            if (subPoiList.size() > 0) {
                                                poiItem.subPois = subPoiList;
                                            }
                                        }
                                    }
                                }

                                pois.add(poiItem);
                            }
                        }
                        // Unlike pois inside the loop, an empty result list is not stored, so a
                        // response with zero usable POIs leaves poiResult.pois unassigned.
                        if (pois.size() > 0) {
                            poiResult.pois = pois;
                        }
                    }
                    // 解析总页数
                    if (count % mPageSize == 0) {
                        mTotalPage = count / mPageSize;
                    } else {
                        mTotalPage = count / mPageSize + 1;
                    }
                    poiResult.pageCount = mTotalPage;
                    // Keeps the owning PoiSearch in step with the page count of the latest
                    // successful search.
                    poiSearch.setTotalPage(poiResult.pageCount);
                    resultValue = 0;
                    break;
                case 1002:
                    // 返回查询结果出错，提供出错的建议修改关键字或重新搜索
                    resultValue = 1;
                    JSONObject joSuggestion = JsonUtil.getJSONObject(jsonObject, "suggestion");
                    if (joSuggestion != null) {
                        String keywords = JsonUtil.getString(joSuggestion, "keywords");
                        // Keywords arrive as one "|" joined string, e.g. "a|b" becomes the list
                        // [a, b]; they are stored even when the cities array is missing and the
                        // code becomes 2.
                        String[] keywordList = keywords.split("\\|");
                        poiResult.suggestionKeywords = Arrays.asList(keywordList);
                        JSONArray citysArray = JsonUtil.getJSONArray(joSuggestion, "cities");
                        if (citysArray != null) {
                            List<SuggestionCity> suggestionCities = new ArrayList<>();
                            for (int i = 0; i < citysArray.length(); i++) {
                                JSONObject joCity = null;
                                try {
                                    joCity = citysArray.getJSONObject(i);
                                } catch (Exception e) {

                                }

                                // Cities that cannot be read as objects are skipped, so
                                // suggestionCitys may be shorter than the array.
                                if (joCity != null) {
                                    String cityName = JsonUtil.getString(joCity, "name");
                                    int suggestionNum = JsonUtil.getInt(joCity, "num");
                                    String adCode = JsonUtil.getString(joCity, "adcode");

                                    SuggestionCity suggestionCity = new SuggestionCity();
                                    suggestionCity.mCityName = cityName;
                                    suggestionCity.mSuggestionNum = suggestionNum;
                                    suggestionCity.mAdCode = adCode;
                                    suggestionCities.add(suggestionCity);
                                }
                            }
                            poiResult.suggestionCitys = suggestionCities;
                        } else {
                            resultValue = 2;
                        }
                    } else {
                        resultValue = 2;
                    }
                    break;
                // The remaining server statuses map one-to-one to fixed result codes, and any
                // unlisted status gives 21.
                case 1003:
                    resultValue = 23;
                    break;
                case 1004:
                    resultValue = 7;
                    break;
                case 1005:
                    resultValue = 22;
                    break;
                case 401:
                    resultValue = 20;
                    break;
                case 403:
                    resultValue = 24;
                    break;
                default:
                    resultValue = 21;
                    break;
                }
            }
        }
        return resultValue;
    }


    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        // Runs on the main thread after doInBackground, passing the PoiResult, including a partial
        // one on error codes, together with the result code.
        onPoiSearchListener.onPoiSearched(poiResult, integer);
    }

    protected PoiSearch.OnPoiSearchListener getOnPoiSearchListener() {
        return onPoiSearchListener;
    }

    protected void setOnPoiSearchListener(PoiSearch.OnPoiSearchListener onPoiSearchListener) {
        this.onPoiSearchListener = onPoiSearchListener;
    }

    protected void setPoiSearch(PoiSearch poiSearch) {
        this.poiSearch = poiSearch;
    }

    protected PoiSearch.Query getQuery() {
        return query;
    }

    /**
     * Must be called before execute, since doInBackground reads the query to build parameters and
     * to choose which fields to parse.
     */
    protected void setQuery(PoiSearch.Query query) {
        this.query = query;
    }

    protected int getPageSize() {
        return mPageSize;
    }

    /**
     * Must be nonzero before a successful response arrives, since it divides the count, and it is
     * also sent as page_size.
     */
    protected void setPageSize(int pageSize) {
        this.mPageSize = pageSize;
    }

    protected int getPageNum() {
        return mPageNum;
    }

    /**
     * Zero-based page index; the request adds one to it.
     */
    protected void setPageNum(int pageNum) {
        this.mPageNum = pageNum;
    }

    protected int getTotalPage() {
        return mTotalPage;
    }

    protected void setTotalPage(int totalPage) {
        this.mTotalPage = totalPage;
    }
}
