package com.talrirex.minenavi.poiquery;

import android.content.Context;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.Tools;

/**
 * 行政区域查询的主要类。
 *
 * <strong>使用示例：</strong>
 * <pre>
 *      //1.创建行政区域查询对象
 *      DistrictSearch districtSearch = new DistrictSearch(context);
 *
 *      //2.创建行政区域查询条件
 *      DistrictSearchQuery query = new DistrictSearchQuery();
 *      query.setKeywords("北京市");
 *      query.setSubDistrict(3);
 *      query.setShowBoundary(true);
 *
 *      //3.关联查询条件
 *      districtSearch.setQuery(query);
 *
 *      //4.监听搜索结果
 *      districtSearch.setOnDistrictSearchListener(new DistrictSearch.OnDistrictSearchListener() {
 *
 *            @Override
 *            public void onDistrictSearched(DistrictResult districtResult) {
 *                //这里可以接收到查询结果
 *            }
 *       });
 *
 *      //5.异步搜索行政区域
 *      districtSearch.searchDistrictAsyn();
 * </pre>
 */
public class DistrictSearch {

    /**
     * Prefix for every log line this class writes.
     */
    private static final String TAG = "[DistrictSearch]";
    protected Context mContext;
    protected DistrictSearchQuery mQuery;
    protected OnDistrictSearchListener mListener;

    public interface OnDistrictSearchListener {

        /**
         * 行政区域查询回调接口。
         *
         * @param districtResult 行政区域查询结果对象 {@link DistrictResult}
         */
        void onDistrictSearched(DistrictResult districtResult);
    }

    /**
     * Only stores the context; no search starts here.
     */
    public DistrictSearch(Context context) {
        this.mContext = context;
    }

    /**
     * 设置行政区域查询的监听器。
     *
     * @param listener {@link OnDistrictSearchListener}
     */
    public void setOnDistrictSearchListener(OnDistrictSearchListener listener) {
        this.mListener = listener;
    }

    /**
     * 设置查询Query 。
     *
     * @param query {@link DistrictSearchQuery}
     */
    public void setQuery(DistrictSearchQuery query) {
        this.mQuery = query;
    }

    /**
     * 异步根据行政区域名称关键字或adcode获取行政区域信息，并可指定需要返回的下级行政区域数量。
     * 无网络时回调结果为null。
     */
    public void searchDistrictAsyn() {

        // Without a listener the search is skipped entirely and an error is logged.
        if (mListener == null) {

            Logger.e(TAG, "[searchDistrictAsyn] OnDistrictSearchListener is null.");

            return;
        }

        // Without an active network the listener gets null synchronously, on the calling thread,
        // and no task is made.
        if (Tools.isNetworkActive()) {

            // Each call makes a fresh task, because an AsyncTask can execute only once.
            DistrictAsyncTask districtAsyncTask = new DistrictAsyncTask();
            districtAsyncTask.setOnDistrictSearchListener(mListener);
            // Without a query the task runs with an empty argument array, so how it copes with
            // that depends on DistrictAsyncTask.
            if (mQuery != null)
                districtAsyncTask.execute(mQuery);
            else
                districtAsyncTask.execute();

        } else {

            // Always true here, because a null listener returned earlier.
            if (mListener != null)
                mListener.onDistrictSearched(null);
        }

    }

    /**
     * 获取查询Query。
     *
     * @return {@link DistrictSearchQuery}
     */
    public DistrictSearchQuery getQuery() {
        return mQuery;
    }

    /**
     * 获取监听对象。
     *
     * @return {@link OnDistrictSearchListener}
     */
    public OnDistrictSearchListener getOnDistrictSearchListener() {
        return mListener;
    }
}
