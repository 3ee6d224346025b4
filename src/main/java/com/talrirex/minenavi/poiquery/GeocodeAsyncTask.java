/*
 * Runs a geocoding lookup off the main thread. It sends the query's location name and optional
 * city to the search service, turns each returned POI into a GeocodeAddress, and delivers the list
 * with a result code to the listener on the main thread. doInBackground stores the parsed
 * GeocodeResult in a field that onPostExecute reads, so the result is null whenever the code is
 * not 0 unless the setter filled it earlier. The listener must be set before execute, since
 * onPostExecute calls it without a null check.
 */
package com.talrirex.minenavi.poiquery;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.talrirex.minenavi.mapdal.BaseUrl;
import com.talrirex.minenavi.mapdal.OkHttp3Utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class GeocodeAsyncTask extends AsyncTask<GeocodeQuery, Void, Integer> {

    private GeocodeSearch.OnGeocodeSearchListener onGeocodeSearchListener;
    private GeocodeResult geoCodeResult;

    @Override
    protected Integer doInBackground(GeocodeQuery... params) {

        // Only the first query is used; execute must be given at least one, or this index throws.
        GeocodeQuery query = params[0];

        // 结果码：0 成功，2 网络错误，21 解析错误
        int rCode = 2;

        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("keywords", query.locationName);

        if (!TextUtils.isEmpty(query.city))
            paramMap.put("city", query.city);

        paramMap.put("page_num", 1);
        paramMap.put("page_size", 10);

        paramMap.put("search_type", "for_poi");

        StringBuilder sb = new StringBuilder();
        // Backslashes become forward slashes, then the path is joined with exactly one separator,
        // so a base of base or base/ both yield base/geo/v1/geocoding.
        String requestUrl = BaseUrl.SearchUrl;
        requestUrl = requestUrl.replaceAll("\\\\", "/");
        sb.append(requestUrl);
        if (requestUrl.endsWith("/")) {
            sb.append("geo/v1/geocoding");
        } else {
            sb.append("/geo/v1/geocoding");
        }

        // A null or empty reply skips parsing and leaves rCode at 2.
        String result = OkHttp3Utils.getOkHttpString(sb.toString(), paramMap);

        if (!TextUtils.isEmpty(result)) {

            try {
                JSONObject jsonObject = new JSONObject(result);
                int code = jsonObject.getInt("statusCode");
                if (code == 1) {
                    JSONArray jsonArray = jsonObject.getJSONArray("pois");
                    List<GeocodeAddress> geocodeAddressList = new ArrayList<>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each array element is re-parsed into its own object; the outer response
                        // object is no longer needed once the array has been taken.
                        jsonObject = new JSONObject(jsonArray.get(i).toString());
                        // Any missing field throws JSONException, which abandons the whole list
                        // and reports 21.
                        String address = jsonObject.get("address").toString();
                        String location = jsonObject.get("location").toString();
                        String prviece = jsonObject.get("province").toString();
                        String city = jsonObject.get("city").toString();
                        String district = jsonObject.get("district").toString();
                        String adcode = jsonObject.get("adcode").toString();
                        String name = jsonObject.get("name").toString();

                        // location 格式为 "经度,纬度"
                        String[] strings = location.split(",");
                        GeocodeAddress geocodeAddress = new GeocodeAddress();
                        geocodeAddress.country = "中国";
                        geocodeAddress.province = prviece;
                        geocodeAddress.city = city;
                        geocodeAddress.district = district;

                        // For a location of 116.4,39.9 the second part, 39.9, is passed first and
                        // 116.4 second.
                        geocodeAddress.location = new LatLonPoint(Double.parseDouble(strings[1]), Double.parseDouble(strings[0]));
                        // When province and city match, the province is dropped to avoid repeating
                        // it: province X, city X, district Y, address Z gives XYZ, while province
                        // W with the same city gives WXYZ.
                        if (!prviece.equals(city)) {
                            geocodeAddress.formatAddress = prviece + city + district + address;
                        } else {
                            geocodeAddress.formatAddress = city + district + address;
                        }
                        geocodeAddress.building = name;
                        geocodeAddress.adcode = adcode;
                        geocodeAddressList.add(geocodeAddress);
                    }
                    geoCodeResult = new GeocodeResult(query, geocodeAddressList);
                    rCode = 0;
                } else if (code == 5) {
                    rCode = 2;
                } else {
                    rCode = 21;
                }

            } catch (JSONException e) {
                rCode = 21;
            }

        }

        return rCode;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }

    @Override
    protected void onPostExecute(Integer result) {
        super.onPostExecute(result);
        onGeocodeSearchListener.onGeocodeSearched(geoCodeResult, result);
    }

    public GeocodeSearch.OnGeocodeSearchListener getOnGeocodeSearchListener() {
        return onGeocodeSearchListener;
    }

    public void setOnGeocodeSearchListener(GeocodeSearch.OnGeocodeSearchListener onGeocodeSearchListener) {
        this.onGeocodeSearchListener = onGeocodeSearchListener;
    }

    public GeocodeResult getGeoCodeResult() {
        return geoCodeResult;
    }

    public void setGeoCodeResult(GeocodeResult geoCodeResult) {
        this.geoCodeResult = geoCodeResult;
    }
}
