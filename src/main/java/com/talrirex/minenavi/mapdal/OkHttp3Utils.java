package com.talrirex.minenavi.mapdal;

import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Blocking HTTP GET for the online search services; call it off the main thread.
 */
public class OkHttp3Utils {
    private static final String TAG = "[OkHttp3Utils]";

    private static final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build();

    /** Headers sent with every request, see {@link NativeEnv#addGlobalHttpHeader(String, String)}. */
    private static final Map<String, String> mGlobalHeaders = new ConcurrentHashMap<>();

    public static void addGlobalHttpHeader(String key, String value) {
        mGlobalHeaders.put(key, value);
    }

    public static void removeGlobalHttpHeader(String key) {
        mGlobalHeaders.remove(key);
    }

    public static void removeAllGlobalHttpHeaders() {
        mGlobalHeaders.clear();
    }

    /**
     * GETs the url with the parameters added to its query string.
     *
     * @return the response body, or null when the request fails or the server answers with an error
     * status
     */
    public static String getOkHttpString(String url, Map<String, Object> params) {
        HttpUrl.Builder urlBuilder = HttpUrl.get(url).newBuilder();
        for (Map.Entry<String, Object> param : params.entrySet()) {
            urlBuilder.addQueryParameter(param.getKey(), String.valueOf(param.getValue()));
        }
        Request.Builder requestBuilder = new Request.Builder().url(urlBuilder.build());
        for (Map.Entry<String, String> header : mGlobalHeaders.entrySet()) {
            requestBuilder.addHeader(header.getKey(), header.getValue());
        }
        Request request = requestBuilder.build();
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, "[getOkHttpString] -> " + request.url());
        }
        try (Response response = mClient.newCall(request).execute()) {
            if (!response.isSuccessful()) {
                if (MineNaviConfig.DEBUG) {
                    Logger.e(TAG, "[getOkHttpString] -> HTTP " + response.code() + " for " + request.url());
                }
                return null;
            }
            return response.body().string();
        } catch (IOException e) {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getOkHttpString] -> " + e);
            }
            return null;
        }
    }
}
