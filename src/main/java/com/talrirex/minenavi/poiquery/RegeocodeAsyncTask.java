/*
 * Runs one reverse-geocoding request off the UI thread. doInBackground turns the first
 * RegeocodeQuery into request parameters, fetches the reply through OkHttp3Utils, and parses it
 * into RegeocodeAddress objects wrapped in a RegeocodeResult. The query's extensions string
 * decides both what is requested and which optional reply sections are parsed (roads, road
 * intersections, POIs, AOIs); isContain does the exact token matching. The parsed result is kept
 * in a field, and onPostExecute hands it to the listener with the integer error code. A listener
 * must be set before execute, because onPostExecute calls it unconditionally.
 */
package com.talrirex.minenavi.poiquery;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.talrirex.minenavi.mapdal.BaseUrl;
import com.talrirex.minenavi.mapdal.CoordType;
import com.talrirex.minenavi.mapdal.OkHttp3Utils;
import com.talrirex.minenavi.mapdal.PoiItem;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class RegeocodeAsyncTask extends AsyncTask<RegeocodeQuery, Void, Integer> {

    /**
     * Receives the outcome in onPostExecute; set it through setOnGeocodeSearchListener before the
     * task is executed.
     */
    private GeocodeSearch.OnGeocodeSearchListener onGeocodeSearchListener;
    /**
     * doInBackground writes this only when the server status is 0. On every error path it keeps
     * its earlier value, which is null unless setRegeocodeResult was called.
     */
    private RegeocodeResult regeocodeResult;

    @Override
    protected Integer doInBackground(RegeocodeQuery... params) {
        // Starts as Error.none (0) and is overwritten only on an empty reply, an unparsable reply
        // or a nonzero server status.
        int errorCode = ReverseGeocodeErrorInfo.Error.none;
        // Only the first query is used; any further varargs are ignored.
        RegeocodeQuery query = params[0];

        Map<String, Object> params_regeoc = new HashMap<>();
        // Sent longitude first, then latitude: lat 39.9, lon 116.4 becomes "116.4,39.9". Locations
        // in the reply are read back in the same order.
        params_regeoc.put("location", query.getPoint().getLongitude() + "," + query.getPoint().getLatitude());

        if (!TextUtils.isEmpty(query.getType())) {
            // Pipe-separated types are sent comma-separated, so "a|b" becomes "a,b". replaceAll
            // takes a regex, so the pipe must be escaped.
            String type = query.getType().replaceAll("\\|", ",");
            params_regeoc.put("type", type);
        }

        if (!TextUtils.isEmpty(query.getTypeLimit())) {
            params_regeoc.put("typelimit", query.getTypeLimit());
        }

        // GCJ02 is sent as "02" and every other value, including null, as "84", so a new CoordType
        // constant would fall into the second case.
        CoordType coordType = query.getCoordType();
        if (coordType == CoordType.GCJ02) {
            params_regeoc.put("coordtype", "02");
        } else {
            params_regeoc.put("coordtype", "84");
        }

        // Always sent, using the query default of 1000 unless changed.
        params_regeoc.put("radius", query.getRadius());
        // Like type, extensions is sent with commas in place of pipes, and it is omitted when null
        // or empty.
        if (!TextUtils.isEmpty(query.getExtensions())) {
            String types = query.getExtensions().replaceAll("\\|", ",");
            params_regeoc.put("extensions", types);
        }

        // The same extensions are also split into exact tokens, which control both orderby and the
        // parsing of the optional sections below. Null gives an empty array, so isContain returns
        // false, and "" splits to a single empty token that matches nothing. For example,
        // "road|poi" yields {"road","poi"}, which enables road and POI parsing but not roadinter
        // or aoi.
        String extensions[] = query.getExtensions() == null ? new String[0] : query.getExtensions().split("\\|");
        if (isContain(extensions, "poi") || isContain(extensions, "all")) {
            switch (query.getSortType()) {
                case SORT_TYPE_DISTANCE:
                    params_regeoc.put("orderby", "distance");
                    break;
                case SORT_TYPE_HIT:
                    params_regeoc.put("orderby", "hit");
                    break;
                // SORT_TYPE_RECOMMEND and any sort type not listed both map to "weight".
                case SORT_TYPE_RECOMMEND:
                default:
                    params_regeoc.put("orderby", "weight");
                    break;
            }
        }

        // Backslashes in the base URL become forward slashes (the regex "\\\\" matches one
        // backslash). The path gets a leading slash only when the base lacks a trailing one, so
        // both "a\b" and "a/b/" end up as "a/b/reverse/v1/regeo".
        String resultString = OkHttp3Utils.getOkHttpString(new StringBuilder()
                .append(BaseUrl.InverseUrl.replaceAll("\\\\", "/"))
                .append(BaseUrl.InverseUrl.replaceAll("\\\\", "/").endsWith("/") ? "reverse/v1/regeo" : "/reverse/v1/regeo")
                .toString(), params_regeoc);

        // A null or empty reply ends the task with Error.noResult and leaves regeocodeResult
        // untouched.
        if (TextUtils.isEmpty(resultString)) {
            errorCode = ReverseGeocodeErrorInfo.Error.noResult;
            return errorCode;
        }


        // A reply that JsonUtil cannot turn into an object is also reported as Error.noResult, in
        // the else branch further down.
        JSONObject jsonObject = JsonUtil.getJSONObject(resultString);
        if (jsonObject != null) {
            int status = JsonUtil.getInt(jsonObject, "status");
            // Only status 0 counts as success; any other value goes to the error mapping below.
            if (status == 0) {
                JSONArray jsonArray = JsonUtil.getJSONArray(jsonObject, "regeocodes");
                // Stays null when the reply has no "regeocodes" array, so the result then carries
                // a null list rather than an empty one.
                List<RegeocodeAddress> regeocodeAddressList = null;
                if (jsonArray != null) {
                    regeocodeAddressList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        RegeocodeAddress regeocodeAddress = new RegeocodeAddress();
                        JSONObject item = null;
                        try {
                            // If this element is not an object, item stays null and only this
                            // address is dropped; the rest of the reply is still parsed.
                            item = jsonArray.getJSONObject(i);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        if (item != null) {
                            String formatted_address = JsonUtil.getString(item, "formatted_address");
                            String location = JsonUtil.getString(item, "location");
                            if (!TextUtils.isEmpty(location)) {
                                // Locations come back as "lon,lat", so index 1 is latitude and
                                // index 0 is longitude: "116.4,39.9" becomes LatLonPoint(39.9,
                                // 116.4).
                                String[] loc = location.split(",");
                                double lat = Double.parseDouble(loc[1]);
                                double lon = Double.parseDouble(loc[0]);
                                regeocodeAddress.location = new LatLonPoint(lat, lon);
                            }

                            regeocodeAddress.formatAddress = formatted_address;

                            JSONObject address_component = JsonUtil.getJSONObject(item, "address_component");
                            if (address_component != null) {
                                String adcode = JsonUtil.getString(address_component, "adcode");
                                String nation = JsonUtil.getString(address_component, "nation");
                                String province = JsonUtil.getString(address_component, "province");
                                String city = JsonUtil.getString(address_component, "city");
                                String district = JsonUtil.getString(address_component, "district");
                                String town = JsonUtil.getString(address_component, "town");
                                String village = JsonUtil.getString(address_component, "village");

                                regeocodeAddress.adCode = adcode;
                                regeocodeAddress.country = nation;
                                // The country code is a fixed value, not read from the reply, and
                                // is set whenever address_component exists.
                                regeocodeAddress.countryCode = "100000";
                                regeocodeAddress.province = province;
                                regeocodeAddress.city = city;
                                regeocodeAddress.district = district;
                                regeocodeAddress.town = town;
                                regeocodeAddress.village = village;

                                JSONObject street_number = JsonUtil.getJSONObject(address_component, "street_number");
                                if (street_number != null) {
                                    String street = JsonUtil.getString(street_number, "street");
                                    String number = JsonUtil.getString(street_number, "number");
                                    String direction = JsonUtil.getString(street_number, "direction");
                                    double distance = JsonUtil.getDouble(street_number, "distance");
                                    String streetLocation = JsonUtil.getString(street_number, "location");

                                    StreetNumber streetNumber = new StreetNumber();
                                    // The street-number location uses the same "lon,lat" order as
                                    // the address location.
                                    if (!TextUtils.isEmpty(streetLocation)) {
                                        String[] loc = streetLocation.split(",");
                                        double lat = Double.parseDouble(loc[1]);
                                        double lon = Double.parseDouble(loc[0]);
                                        streetNumber.latLonPoint = new LatLonPoint(lat, lon);
                                    }

                                    streetNumber.street = street;
                                    streetNumber.number = number;
                                    streetNumber.direction = direction;
                                    streetNumber.distance = distance;
                                    regeocodeAddress.streetNumber = streetNumber;
                                }
                            }

                            JSONArray roadsArray = null;
                            // Roads are parsed only when the extensions tokens include "road" or
                            // "all", even if the reply contains a roads array.
                            if (isContain(extensions, "road") || isContain(extensions, "all")) {
                                roadsArray = JsonUtil.getJSONArray(item, "roads");
                                if (roadsArray != null) {
                                    List<RegeocodeRoad> regeocodeRoadList = new ArrayList<>();
                                    for (int j = 0; j < roadsArray.length(); j++) {
                                        RegeocodeRoad regeocodeRoad = null;
                                        // A road element that is not an object is skipped with no
                                        // stack trace, unlike the other sections, and parsing
                                        // continues with the next element.
                                        try {
                                            JSONObject roadItem = roadsArray.getJSONObject(j);
                                            String id = JsonUtil.getString(roadItem, "id");
                                            String name = JsonUtil.getString(roadItem, "name");
                                            double distance = JsonUtil.getDouble(roadItem, "distance");
                                            String direction = JsonUtil.getString(roadItem, "direction");
                                            String kind = JsonUtil.getString(roadItem, "kind");
                                            String roadLocation = JsonUtil.getString(roadItem, "location");
                                            regeocodeRoad = new RegeocodeRoad();
                                            if (!TextUtils.isEmpty(roadLocation)) {
                                                String[] loc = roadLocation.split(",");
                                                double lat = Double.parseDouble(loc[1]);
                                                double lon = Double.parseDouble(loc[0]);
                                                regeocodeRoad.location = new LatLonPoint(lat, lon);
                                            }

                                            regeocodeRoad.id = id;
                                            regeocodeRoad.name = name;
                                            regeocodeRoad.distance = distance;
                                            regeocodeRoad.direction = direction;
                                            regeocodeRoad.kind = kind;
                                            regeocodeRoadList.add(regeocodeRoad);
                                        } catch (JSONException ignore) {
                                        }
                                    }

                                    // The roads field is assigned only when at least one road was
                                    // parsed, so an empty array leaves it unset.
                                    if (regeocodeRoadList.size() > 0) {
                                        regeocodeAddress.roads = regeocodeRoadList;
                                    }
                                }
                            }

                            JSONArray roadinters = null;
                            // "roadinter" is matched as a whole token, so "road" alone does not
                            // enable this section.
                            if (isContain(extensions, "roadinter") || isContain(extensions, "all")) {
                                roadinters = JsonUtil.getJSONArray(item, "roadinters");
                                if (roadinters != null) {
                                    List<RegeocodeRoadInter> regeocodeRoadInterList = new ArrayList<>();
                                    for (int k = 0; k < roadinters.length(); k++) {
                                        RegeocodeRoadInter regeocodeRoadInter = null;
                                        try {
                                            JSONObject roadinterItem = roadinters.getJSONObject(k);
                                            String id = JsonUtil.getString(roadinterItem, "roadinter_id");
                                            int light_flag = JsonUtil.getInt(roadinterItem, "light_flag");
                                            double distance = JsonUtil.getDouble(roadinterItem, "distance");
                                            String direction = JsonUtil.getString(roadinterItem, "direction");
                                            String roadinterLocation = JsonUtil.getString(roadinterItem, "location");

                                            regeocodeRoadInter = new RegeocodeRoadInter();
                                            if (!TextUtils.isEmpty(roadinterLocation)) {
                                                String[] loc = roadinterLocation.split(",");
                                                double lat = Double.parseDouble(loc[1]);
                                                double lon = Double.parseDouble(loc[0]);
                                                regeocodeRoadInter.location = new LatLonPoint(lat, lon);
                                            }

                                            regeocodeRoadInter.id = id;
                                            regeocodeRoadInter.lightFlag = light_flag;
                                            regeocodeRoadInter.distance = distance;
                                            regeocodeRoadInter.direction = direction;
                                            regeocodeRoadInterList.add(regeocodeRoadInter);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    // As with roads, intersections are attached only when the list
                                    // is non-empty.
                                    if (regeocodeRoadInterList.size() > 0) {
                                        regeocodeAddress.roadInters = regeocodeRoadInterList;
                                    }
                                }
                            }

                            JSONArray poisArray = null;
                            // POIs are parsed under the same "poi" or "all" condition that added
                            // orderby to the request.
                            if (isContain(extensions, "poi") || isContain(extensions, "all")) {
                                poisArray = JsonUtil.getJSONArray(item, "pois");
                                if (poisArray != null) {
                                    List<PoiItem> poiItemList = new ArrayList<>();
                                    for (int l = 0; l < poisArray.length(); l++) {
                                        PoiItem poiItem1 = null;
                                        try {
                                            JSONObject poiItem = poisArray.getJSONObject(l);
                                            String id = JsonUtil.getString(poiItem, "id");
                                            String name = JsonUtil.getString(poiItem, "name");
                                            String type = JsonUtil.getString(poiItem, "type");
                                            String tel = JsonUtil.getString(poiItem, "tel");
                                            double distance = JsonUtil.getDouble(poiItem, "distance");
                                            String direction = JsonUtil.getString(poiItem, "direction");
                                            String address = JsonUtil.getString(poiItem, "address");
                                            String poiLocation = JsonUtil.getString(poiItem, "location");

                                            poiItem1 = new PoiItem();
                                            if (!TextUtils.isEmpty(poiLocation)) {
                                                String[] loc = poiLocation.split(",");
                                                double lat = Double.parseDouble(loc[1]);
                                                double lon = Double.parseDouble(loc[0]);
                                                poiItem1.location = new LatLonPoint(lat, lon);
                                            }

                                            poiItem1.poiId = id;
                                            poiItem1.title = name;
                                            poiItem1.typeDes = type;
                                            poiItem1.tel = tel;
                                            // The distance is truncated to a whole number: 12.7
                                            // becomes 12.
                                            poiItem1.distance = (int) distance;
                                            poiItem1.direction = direction;
                                            // The POI address goes into snippet and its type into
                                            // typeDes, so readers of PoiItem must look there.
                                            poiItem1.snippet = address;
                                            poiItemList.add(poiItem1);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    if (poiItemList.size() > 0) {
                                        regeocodeAddress.pois = poiItemList;
                                    }
                                }
                            }

                            JSONArray aoisArray = null;
                            // AOIs need "aoi" or "all". The default extensions "base" enables none
                            // of the four optional sections.
                            if (isContain(extensions, "aoi") || isContain(extensions, "all")) {
                                aoisArray = JsonUtil.getJSONArray(item, "aois");
                                if (aoisArray != null) {
                                    List<AoiItem> aoiItemList = new ArrayList<>();
                                    for (int m = 0; m < aoisArray.length(); m++) {
                                        AoiItem aoiItem = null;
                                        try {
                                            JSONObject aoiObject = aoisArray.getJSONObject(m);
                                            String id = JsonUtil.getString(aoiObject, "id");
                                            String name = JsonUtil.getString(aoiObject, "name");
                                            String adcode = JsonUtil.getString(aoiObject, "adcode");
                                            double distance = JsonUtil.getDouble(aoiObject, "distance");
                                            String aoiLocation = JsonUtil.getString(aoiObject, "location");

                                            aoiItem = new AoiItem();
                                            if (!TextUtils.isEmpty(aoiLocation)) {
                                                String[] loc = aoiLocation.split(",");
                                                double lat = Double.parseDouble(loc[1]);
                                                double lon = Double.parseDouble(loc[0]);
                                                aoiItem.location = new LatLonPoint(lat, lon);
                                            }

                                            aoiItem.id = id;
                                            aoiItem.name = name;
                                            aoiItem.adcode = adcode;
                                            aoiItem.distance = distance;
                                            aoiItemList.add(aoiItem);
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    if (aoiItemList.size() > 0) {
                                        regeocodeAddress.aois = aoiItemList;
                                    }
                                }
                            }

                            // Addresses are appended in reply order. This includes addresses whose
                            // address_component was missing, which then carry only the location
                            // and the formatted address.
                            regeocodeAddressList.add(regeocodeAddress);
                        }

                    }
                }

                // Built for every status-0 reply, even one with a null or empty address list, so
                // the listener gets a result together with Error.none.
                regeocodeResult =
                        new RegeocodeResult(query, regeocodeAddressList);
            } else {
                // map the server status to the search error code
                if (status == 1002) {
                    errorCode = 2;
                } else if (status == 1003) {
                    errorCode = 23;
                } else if (status == 1004) {
                    errorCode = 7;
                } else if (status == 1005) {
                    errorCode = 8;
                } else if (status == 401) {
                    errorCode = 20;
                } else if (status == 403) {
                    errorCode = 24;
                } else {
                    // Any status not listed becomes 21. These codes are literals and are not taken
                    // from ReverseGeocodeErrorInfo.Error.
                    errorCode = 21;
                }
            }

        } else {
            errorCode = ReverseGeocodeErrorInfo.Error.noResult;
        }

        // Every path that reaches here returns either Error.none with a fresh regeocodeResult, or
        // a nonzero code with regeocodeResult unchanged.
        return errorCode;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Integer errorCode) {
        super.onPostExecute(errorCode);
        // Runs on the main thread after doInBackground and passes whatever regeocodeResult holds,
        // so listeners must check errorCode before using the result.
        onGeocodeSearchListener.onRegeocodeSearched(regeocodeResult, errorCode);
    }

    public GeocodeSearch.OnGeocodeSearchListener getOnGeocodeSearchListener() {
        return onGeocodeSearchListener;
    }

    public void setOnGeocodeSearchListener(GeocodeSearch.OnGeocodeSearchListener onGeocodeSearchListener) {
        this.onGeocodeSearchListener = onGeocodeSearchListener;
    }

    public RegeocodeResult getRegeocodeResult() {
        return regeocodeResult;
    }

    /**
     * A result set before execution is what the error paths deliver, instead of null.
     */
    public void setRegeocodeResult(RegeocodeResult regeocodeResult) {
        this.regeocodeResult = regeocodeResult;
    }

    /**
     * Matching is exact and case-sensitive, so "POI" or " poi" with a leading space does not
     * enable a section.
     */
    private static boolean isContain(String[] array, String m) {
        return Arrays.asList(array).contains(m);
    }
}
