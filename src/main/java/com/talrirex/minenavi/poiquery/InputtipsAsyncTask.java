/*
 * Sends a keyword suggestion request over HTTP on a background thread and delivers the parsed Tips
 * to an Inputtips.InputtipsListener on the main thread. doInBackground turns the InputtipsQuery
 * into request parameters, reads each entry of the reply's "suggestion" array into a Tip in the
 * tips field and returns a result code. onPostExecute passes that list and code to onGetInputtips.
 * The listener must be set before execute because onPostExecute calls it without a check.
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
import org.json.JSONObject;

class InputtipsAsyncTask extends AsyncTask<InputtipsQuery, Void, Integer> {
    private Inputtips.InputtipsListener inputtipsListener;
    /**
     * Created anew at the start of doInBackground, so the listener always gets a non-null list,
     * empty when the request fails.
     */
    private List<Tip> tips;

    @Override
    protected Integer doInBackground(InputtipsQuery... inputtipsQuery) {
        int resultCode = 0;

        tips = new ArrayList<>();

        Map<String, Object> parameters = new HashMap<>();

        // Only the first query passed to execute is used.
        InputtipsQuery query = inputtipsQuery[0];
        parameters.put("keywords", query.getKeyword());
        if(!TextUtils.isEmpty(query.getType())) {
            // Types arrive "|"-separated and are sent ","-separated: "a|b" becomes "a,b".
            parameters.put("type", query.getType().replaceAll("\\|", ","));
        }
        if(query.getLocation()!=null) {
            // Sent longitude first, e.g. latitude 2.5 and longitude 1.5 give "1.5,2.5".
            parameters.put("location", query.getLocation().getLongitude() +","+query.getLocation().getLatitude() );
        }
        if(!TextUtils.isEmpty(query.getCity())) {
            parameters.put("city", query.getCity());
        }
        // citylimit and extensions are always sent, carrying the query's defaults false and "base"
        // when they were never set.
        parameters.put("citylimit", query.getCityLimit());
        parameters.put("extensions", query.getExtensions());

        StringBuilder url = new StringBuilder();
        // Same joining rule as the detail task: one "/" is put between the normalised base and
        // "search/v1/suggestion".
        url.append(BaseUrl.SearchUrl.replaceAll("\\\\", "/"));
        //需要确保url以"/"结束
        if(BaseUrl.SearchUrl.replaceAll("\\\\", "/").endsWith("/")){
            url.append("search/v1/suggestion");
        }else{
            url.append("/search/v1/suggestion");
        }

        String jsonString = OkHttp3Utils.getOkHttpString(url.toString(), parameters);
        if(!TextUtils.isEmpty(jsonString)) {
            JSONObject jsonObject = JsonUtil.getJSONObject(jsonString);
            if (jsonObject != null) {
                // A missing status reads as 0 and takes the success branch with whatever
                // suggestions are present.
                int status = JsonUtil.getInt(jsonObject, "status");
                switch (status) {
                    case 0:
                    {
                        JSONArray results = JsonUtil.getJSONArray(jsonObject, "suggestion");
                        if (results != null){
                            for(int i=0; i<results.length(); i++){
                                JSONObject item  = null;
                                try{
                                item = results.getJSONObject(i);
                                } catch (Exception e) {
                                }
                                // Entries that are not JSON objects are skipped, so the list can
                                // be shorter than the array.
                                if(item != null) {
                                    Tip tip = new Tip();
                                    String poi_id = JsonUtil.getString(item, "nid");
                                    String name = JsonUtil.getString(item, "name");
                                    String address = JsonUtil.getString(item, "address");
                                    String province = JsonUtil.getString(item, "province");
                                    String city = JsonUtil.getString(item, "city");
                                    String type = JsonUtil.getString(item, "type");
                                    String typeCode = JsonUtil.getString(item, "typecode");
                                    String location =  JsonUtil.getString(item, "location");
                                    if(!TextUtils.isEmpty(location)){
                                        String[] locationString = location.split(",");
                                        // The reply's location text is swapped into LatLonPoint
                                        // just as this task's own request sends it, longitude
                                        // first: "1.5,2.5" gives LatLonPoint(2.5, 1.5).
                                        tip.point = new LatLonPoint(Double.parseDouble(locationString[1]), Double.parseDouble(locationString[0]));
                                    }
                                    tip.poiID = poi_id;
                                    tip.name = name;
                                    tip.address = address;
                                    tip.province = province;
                                    tip.city = city;
                                    tip.type = type;
                                    tip.typeCode = typeCode;

                                    // Roads are parsed only for extensions "all"; the text splits
                                    // into roads on "|", points on ";" and coordinates on ",", so
                                    // "1,2;3,4|5,6" yields two Roads of two points and one point.
                                    if(query.getExtensions().equals("all")) {
                                        String roadStrings = JsonUtil.getString(item, "road");
                                        List<Road> roads = new ArrayList<>();
                                        if(!TextUtils.isEmpty(roadStrings)){
                                            String[] strings = roadStrings.split("\\|");
                                            for(String s: strings){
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

                                            tip.roads = roads;
                                        }
                                    }

                                    tips.add(tip);
                                }
                            }
                        }
                        break;
                    }
                    // Same status mapping as the detail task: 1004 becomes 7 and unlisted statuses
                    // 21, with tips left empty.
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
        this.inputtipsListener.onGetInputtips(tips, integer);
    }

    protected Inputtips.InputtipsListener getInputtipsListener() {
        return this.inputtipsListener;
    }

    protected void setInputtipsListener(Inputtips.InputtipsListener il) {
        this.inputtipsListener = il;
    }

}
