/*
 * Fetches the full detail record of one POI by its id over HTTP on a background thread and hands
 * it to a PoiSearch.OnPoiSearchListener on the main thread. setOnPoiSearchListener must be called
 * before execute, because onPostExecute calls the listener without a check. The optional query
 * decides which request parameters are sent and which optional sections of the reply are parsed.
 * doInBackground builds the parameter map and URL, reads the first entry of the "pois" array into
 * the poiItem field and returns a result code. onPostExecute then passes that same poiItem and the
 * code to onPoiItemSearched.
 */
package com.talrirex.minenavi.poiquery;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.talrirex.minenavi.mapdal.BaseUrl;
import com.talrirex.minenavi.mapdal.OkHttp3Utils;
import com.talrirex.minenavi.mapdal.PoiItem;
import com.talrirex.minenavi.mapdal.SubPoiItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One instance serves one request, since an AsyncTask can be executed only once.
 */
class IDAsyncTask extends AsyncTask<String, Void, Integer> {
    /**
     * Receives the result in onPostExecute; it must be set before execute.
     */
    private PoiSearch.OnPoiSearchListener onPoiSearchListener;

    /**
     * Written by doInBackground on the worker thread and read by onPostExecute afterwards;
     * replaced with a new instance on every run.
     */
    private PoiItem poiItem;

    /**
     * Optional; when null, only the id is sent and none of the extension or sub-POI sections are
     * parsed.
     */
    private PoiSearch.Query query;

    @Override
    protected Integer doInBackground(String... strings) {
        // Starts at 0, so a success status with no usable entry still reports 0 with an empty
        // item.
        int resultCode = 0;

        // Created before the request so the listener always gets a non-null item, left with its
        // default fields when the request or parsing fails.
        poiItem = new PoiItem();

        Map<String, Object> parameters = new HashMap<>();
        if (query != null) {
            parameters.put("type", query.type);
            if (query.isSubPois) {
                // "children" is sent only when sub-POIs are wanted; otherwise the key is left out
                // entirely.
                parameters.put("children", 1);
            }
            parameters.put("extensions", query.extensions);
        }

        parameters.put("id", strings[0]);

        StringBuilder url = new StringBuilder();
        // Backslashes in the configured base become forward slashes, and the endpoint path is
        // appended with one slash between: a base ending in "/" gets "search/v1/detail", one
        // without gets "/search/v1/detail".
        url.append(BaseUrl.SearchUrl.replaceAll("\\\\", "/"));
        //需要确保url以"/"结束
        if(BaseUrl.SearchUrl.replaceAll("\\\\", "/").endsWith("/")){
            url.append("search/v1/detail");
        }else{
            url.append("/search/v1/detail");
        }

        // Synchronous call, which is why it runs in doInBackground; a null or empty reply is
        // reported as code 2 below.
        String jsonString = OkHttp3Utils.getOkHttpString(url.toString(), parameters);
        if(!TextUtils.isEmpty(jsonString)) {
            JSONObject jsonObject = JsonUtil.getJSONObject(jsonString);
            if (jsonObject != null) {
                // A missing or non-numeric status reads as 0 through JsonUtil.getInt, so such a
                // reply takes the success branch.
                int status = JsonUtil.getInt(jsonObject, "status");
                switch (status) {
                    case 0: {
                        JSONArray results = JsonUtil.getJSONArray(jsonObject, "pois");
                        if (results != null){
                            JSONObject pois = null;
                            try {
                                // Only the first entry is used; an empty array makes getJSONObject
                                // throw, the exception is dropped and pois stays null, leaving
                                // poiItem empty with code 0.
                                pois = results.getJSONObject(0);
                            } catch (Exception e) {
                            }
                            if(pois!=null)
                            {
                                String poiName = JsonUtil.getString(pois, "name");
                                String address = JsonUtil.getString(pois, "address");
                                String poiId = JsonUtil.getString(pois, "nid");
                                String tel = JsonUtil.getString(pois, "tel");
                                String typeCode = JsonUtil.getString(pois, "typecode");
                                String type = JsonUtil.getString(pois, "type");

                                // If "region" is absent, regionDic is null and each
                                // JsonUtil.getString on it returns "", so the region fields become
                                // empty strings rather than null.
                                JSONObject regionDic = JsonUtil.getJSONObject(pois, "region");
                                String adCode = JsonUtil.getString(regionDic, "adcode");
                                String provinceName = JsonUtil.getString(regionDic, "province");
                                String cityName = JsonUtil.getString(regionDic, "city");
                                String district = JsonUtil.getString(regionDic, "county");
                                String town = JsonUtil.getString(regionDic, "town");

                                String brand = JsonUtil.getString(pois, "brand");
                                String brandCode = JsonUtil.getString(pois, "brandcode");
                                String tag = JsonUtil.getString(pois, "tag");
                                String alias = JsonUtil.getString(pois, "alias");
                                int hit = JsonUtil.getInt(pois, "hit");

                                String location = JsonUtil.getString(pois, "location");
                                if (!TextUtils.isEmpty(location)) {
                                    String[] locationString = location.split(",");
                                    // The text's second field is passed first and the first field
                                    // second, as the "lonlat" split below also does: "1.5,2.5"
                                    // gives LatLonPoint(2.5, 1.5).
                                    poiItem.location = new LatLonPoint(Double.parseDouble(locationString[1]), Double.parseDouble(locationString[0]));
                                }

                                poiItem.title = poiName;
                                poiItem.snippet = address;
                                poiItem.typeDes = type;
                                poiItem.typeCode = typeCode;
                                poiItem.tel = tel;
                                poiItem.provinceName = provinceName;
                                poiItem.district = district;
                                poiItem.town = town;
                                poiItem.cityName = cityName;
                                poiItem.poiId = poiId;
                                poiItem.adCode = adCode;
                                poiItem.brand = brand;
                                poiItem.brandCode = brandCode;
                                poiItem.tag = tag;
                                poiItem.alias = alias;
                                poiItem.hit = hit;
                                if(query != null) {
                                    // Business area, navigation point, photos, AOI outlines and
                                    // roads are parsed only when the query asked for "all", the
                                    // same value sent as "extensions" in the request.
                                    if (query.extensions.equals("all")) {
                                        String business_area = JsonUtil.getString(pois, "busi_area");
                                        String naviLocation = JsonUtil.getString(pois, "naviLocation");
                                        if (!TextUtils.isEmpty(naviLocation)) {
                                            String[] naviLocationString = naviLocation.split(",");
                                            poiItem.naviLocation = new LatLonPoint(Double.parseDouble(naviLocationString[1]), Double.parseDouble(naviLocationString[0]));
                                        }
                                        poiItem.businessArea = business_area;

                                        JSONArray photosResults = JsonUtil.getJSONArray(pois, "photos");
                                        // photos stays unset when the array is missing or empty;
                                        // entries that are not objects are skipped.
                                        if(photosResults!=null && photosResults.length()>0){
                                            List<Photo> photos = new ArrayList<>();
                                            for(int i=0; i<photosResults.length(); i++) {
                                                JSONObject item = null;
                                                try {
                                                    item = photosResults.getJSONObject(i);
                                                } catch (Exception e) {
                                                }
                                                if (item != null) {
                                                    String title = JsonUtil.getString(item, "title");
                                                    String url1 = JsonUtil.getString(item, "url");
                                                    Photo photo = new Photo();
                                                    photo.title = title;
                                                    photo.url = url1;
                                                    photos.add(photo);
                                                }
                                            }
                                            poiItem.photos = photos;
                                        }

                                        String aoi = JsonUtil.getString(pois, "aoi");
                                        if(!TextUtils.isEmpty(aoi)){
                                            List<AoiItem> aoiItems = new ArrayList<>();
                                            // AOI text holds outlines split by "|", each a
                                            // ";"-separated list of "x,y" pairs: "1,2;3,4|5,6"
                                            // yields two AoiItems with two points and one point.
                                            String[] aoiStrings = aoi.split("\\|");
                                            for(String s: aoiStrings){
                                                AoiItem aoiItem = new AoiItem();
                                                String[] pointStrings = s.split(";");
                                                List<LatLonPoint> points = new ArrayList<>();
                                                for(String point: pointStrings){
                                                    String[] lonlat = point.split(",");
                                                    LatLonPoint p = new LatLonPoint(Double.parseDouble(lonlat[1]), Double.parseDouble(lonlat[0]));
                                                    points.add(p);
                                                }

                                                aoiItem.points = points;

                                                aoiItems.add(aoiItem);
                                            }

                                            poiItem.aoiItems = aoiItems;
                                        }

                                        String road = JsonUtil.getString(pois, "road");
                                        if(!TextUtils.isEmpty(road)){
                                            List<Road> roads = new ArrayList<>();
                                            // Roads use the same "|", ";" and "," layout as the
                                            // AOI text, one Road per "|"-separated part.
                                            String[] roadStrings = road.split("\\|");
                                            for(String s: roadStrings){
                                                Road r = new Road();
                                                String[] pointStrings = s.split(";");
                                                List<LatLonPoint> points = new ArrayList<>();
                                                for(String point: pointStrings){
                                                    String[] lonlat = point.split(",");
                                                    LatLonPoint p = new LatLonPoint(Double.parseDouble(lonlat[1]), Double.parseDouble(lonlat[0]));
                                                    points.add(p);
                                                }

                                                r.points = points;

                                                roads.add(r);
                                            }

                                            poiItem.roads = roads;
                                        }
                                    }
                                    // Read only when the request carried children=1.
                                    if (query.isSubPois) {
                                        JSONArray subPoiResults = JsonUtil.getJSONArray(pois, "subpois");
                                        if(subPoiResults!=null){
                                            List<SubPoiItem> subPoiItems = new ArrayList<>();
                                            for(int i=0; i<subPoiResults.length(); i++) {
                                                SubPoiItem item = new SubPoiItem();
                                                JSONObject subPois = null;
                                                try {
                                                    subPois = subPoiResults.getJSONObject(i);
                                                } catch (Exception e) {
                                                }
                                                // An entry that is not an object leaves subPois
                                                // null; JsonUtil then returns "" for every field, so
                                                // a SubPoiItem with empty strings is still added.
                                                String poi_id = JsonUtil.getString(subPois, "nid");
                                                String title = JsonUtil.getString(subPois, "name");
                                                String subName = JsonUtil.getString(subPois, "sname");
                                                String subTypeDes = JsonUtil.getString(subPois, "type");
                                                String subtypeCode = JsonUtil.getString(subPois, "typecode");
                                                String itemAddress = JsonUtil.getString(subPois, "address");
                                                String subLocation = JsonUtil.getString(subPois, "location");
                                                if (!TextUtils.isEmpty(subLocation)) {
                                                    String[] locationStrings = subLocation.split(",");
                                                    LatLonPoint point = new LatLonPoint(Double.parseDouble(locationStrings[1]), Double.parseDouble(locationStrings[0]));
                                                    item.setLatLonPoint(point);
                                                }

                                                item.setPoiId(poi_id);
                                                item.setSubTypeDes(subTypeDes);
                                                item.setTypeCode(subtypeCode);
                                                item.setTitle(title);
                                                item.setSubName(subName);
                                                item.setSnippet(itemAddress);
                                                subPoiItems.add(item);
                                            }
                                            // An empty "subpois" array leaves poiItem.subPois
                                            // untouched instead of setting an empty list.
                                            if(subPoiItems.size()>0){
                                                poiItem.subPois = subPoiItems;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        break;
                    }
                    // Non-zero service statuses are mapped onto the listener's result codes, e.g.
                    // 1004 becomes 7 and any status not listed becomes 21; poiItem then stays
                    // empty.
                    case 1002:
                        resultCode = 1;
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
                    case 403:
                        resultCode = 24;
                        break;
                    case 401:
                        resultCode = 20;
                        break;
                    default:
                        resultCode = 21;
                        break;
                }
            } else {
                // Unparseable JSON and an empty reply both report 2.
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
    protected void onPostExecute(Integer integer) {
        super.onPostExecute(integer);
        // Runs on the main thread after doInBackground, so poiItem is the instance built there.
        this.onPoiSearchListener.onPoiItemSearched(poiItem, integer);
    }

    protected PoiSearch.OnPoiSearchListener getOnPoiSearchListener() {
        return onPoiSearchListener;
    }

    protected void setOnPoiSearchListener(PoiSearch.OnPoiSearchListener onPoiSearchListener) {
        this.onPoiSearchListener = onPoiSearchListener;
    }

    protected PoiSearch.Query getQuery(){
        return query;
    }

    protected void setQuery(PoiSearch.Query q){
        query = q;
    }
}
