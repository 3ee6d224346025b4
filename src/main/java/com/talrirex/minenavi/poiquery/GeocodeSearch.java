package com.talrirex.minenavi.poiquery;

import android.content.Context;

/**
 * 地理编码与逆地理编码查询的主要类。
 * <p>The request runs on a background task; the listener is called on the main thread.</p>
 */
public class GeocodeSearch {

    protected Context mContext;
    protected OnGeocodeSearchListener mListener;

    /**
     * Both callbacks run on the main thread and are always called: with a result and 0 on success,
     * or null and an error code otherwise.
     */
    public interface OnGeocodeSearchListener {
        /**
         * 地理编码查询回调
         *
         * @param geocodeResult 查询结果，失败时为 null
         * @param rCode         0 代表成功，其余代表错误类型
         */
        void onGeocodeSearched(GeocodeResult geocodeResult, int rCode);

        /**
         * 逆地理编码查询回调
         *
         * @param regeocodeResult 查询结果，失败时为 null
         * @param rCode           0 代表成功，其余代表错误类型
         */
        void onRegeocodeSearched(RegeocodeResult regeocodeResult, int rCode);
    }

    public GeocodeSearch(Context context) {
        this.mContext = context;
    }

    public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
        this.mListener = listener;
    }

    /**
     * 异步逆地理编码：根据坐标查询地址。
     *
     * @param query 逆地理编码查询条件
     */
    public void getFromLocationAsyn(RegeocodeQuery query) {
        // A task runs only once, so every request gets its own.
        RegeocodeAsyncTask task = new RegeocodeAsyncTask();
        // The listener is handed over when the request starts, so setting another listener later
        // does not reach requests already running; with none set, the task gets null.
        task.setOnGeocodeSearchListener(mListener);
        task.execute(query);
    }
}
