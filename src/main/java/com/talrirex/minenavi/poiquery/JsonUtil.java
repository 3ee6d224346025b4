/*
 * Wraps org.json lookups so that no call throws: any exception, whether from a missing key, a
 * wrong type or a null object, yields a default of null, 0 or an empty string. Callers can
 * therefore chain lookups on a possibly null object and test for the default instead of catching.
 */
package com.talrirex.minenavi.poiquery;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONObject;

class JsonUtil {

    public static JSONObject getJSONObject(JSONObject json, String key){
        JSONObject result = null;
        try {
            result = json.getJSONObject(key);
        } catch (Exception e) {
        }
        return result;
    }

    public static JSONObject getJSONObject(String string){
        JSONObject result = null;
        try {
            result = new JSONObject(string);
        } catch (Exception e) {
        }
        return result;
    }

    public static JSONArray getJSONArray(JSONObject json, String key){
        JSONArray result = null;
        try {
            result =  json.getJSONArray(key);
        } catch (Exception e) {
        }
        return result;
    }

    public static int getInt(JSONObject json, String key){
        int result = 0;
        try {
            result = json.getInt(key);
        } catch (Exception e) {
        }
        return result;
    }

    public static double getDouble(JSONObject json, String key){
        double result = 0;
        try {
            result = json.getDouble(key);
        } catch (Exception e) {
        }
        return result;
    }

    /**
     * org.json gives the text "null" for a JSON null value, so that text is turned into "" as
     * well, together with any real string "null".
     */
    public static String getString(JSONObject json, String key){
        String result = "";
        try {
            result =  json.getString(key);
        } catch (Exception e) {
        }
        if(!TextUtils.isEmpty(result) && result.equals("null")){
            return "";
        }
        else{
            return result;
        }
    }
}
