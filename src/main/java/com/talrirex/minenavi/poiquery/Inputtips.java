/*
 * Answers keyword suggestion requests for an InputtipsQuery along one of two search paths.
 * requestInputtipsAsyn checks the listener and the query first. When Tools.isNetworkActive()
 * reports a network, it hands the query to a new InputtipsAsyncTask that calls the registered
 * listener directly. Otherwise it builds a PoiSearchRequest and runs it on the PoiSearch created
 * by the constructor. The PoiSearch listener set in both constructors turns each PoiItem into a
 * Tip and forwards the list to the same InputtipsListener, so callers see one callback shape from
 * either path.
 */
package com.talrirex.minenavi.poiquery;

import android.content.Context;
import android.text.TextUtils;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.mapdal.PoiItem;
import com.talrirex.minenavi.mapdal.Tools;
import com.talrirex.minenavi.mapdal.WmrObject;
import com.talrirex.minenavi.mapdal.WorldManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 输入提示搜索<br>
 *
 */
public class Inputtips {
    /**
     * 输入提示请求结果监听接口<br>
     *
     */
    public interface InputtipsListener {

        /**
         * 返回输入提示的结果<br>
         *
         * @param tipList
         *            异步搜索得到的提示结果列表。
         * @param rCode
         *            返回结果成功或者失败的响应码。0为成功，其他为失败。
         */
        void onGetInputtips(List<Tip> tipList, int rCode);


    }

    private static final String TAG = "[Inputtips]";

    private Context mContext;

    /**
     * Holds the list built by the latest PoiSearch callback; replaced on each non-empty result.
     */
    private List<Tip> tips;

    private PoiSearch mPoiSearch;

    private PoiSearchRequest mSearchRequest;

    private PoiSearchRequest.Builder mBuilder;

    private InputtipsQuery mQuery;

    private InputtipsListener mInputtipsListener;

    /**
     * 构造函数
     *
     * @param context
     *            上下文context
     * @param query
     *            同 {@link #setQuery(InputtipsQuery)}
     */
    public Inputtips(Context context, InputtipsQuery query) {
        if(MineNaviConfig.DEBUG){
            Logger.d(TAG, this + "[Inputtips] constructor");
        }

        mContext = context;
        mQuery = query;

        mPoiSearch = new PoiSearch(mContext);

        // Copies the subset of PoiItem fields a Tip carries; detail results through
        // onPoiItemSearched are ignored. A null or empty result is forwarded as a null list with
        // the search's own code.
        mPoiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int resultCode) {
                if(poiResult==null ||
                        (poiResult!=null && (poiResult.getPois()==null || poiResult.getPois().size()<=0))){
                    mInputtipsListener.onGetInputtips(null, resultCode);
                    return;
                }else{
                    ArrayList<PoiItem> poiItems = poiResult.getPois();
                    tips = new ArrayList<>();
                    for(PoiItem item: poiItems){
                        Tip tip = new Tip();
                        tip.poiID = item.poiId;
                        tip.name = item.title;
                        tip.address = item.snippet;
                        tip.province = item.provinceName;
                        tip.city = item.cityName;
                        tip.type = item.typeDes;
                        tip.typeCode = item.typeCode;
                        tip.point = item.location;
                        tip.roads = item.roads;
                        tips.add(tip);
                    }
                    mInputtipsListener.onGetInputtips(tips, resultCode);
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int resultCode) {
            }
        });
    }

    /**
     * 构造函数
     *
     * @param context
     *            上下文context
     */
    public Inputtips(Context context) {
        if(MineNaviConfig.DEBUG){
            Logger.d(TAG, this + "[Inputtips] constructor");
        }

        mContext = context;

        mPoiSearch = new PoiSearch(mContext);

        // Same conversion as the other constructor; here mQuery starts null, so setQuery must be
        // called before requesting or the request reports code 7.
        mPoiSearch.setOnPoiSearchListener(new PoiSearch.OnPoiSearchListener() {
            @Override
            public void onPoiSearched(PoiResult poiResult, int resultCode) {
                if(poiResult==null ||
                        (poiResult!=null && (poiResult.getPois()==null || poiResult.getPois().size()<=0))){
                    mInputtipsListener.onGetInputtips(null, resultCode);
                    return;
                }else{
                    ArrayList<PoiItem> poiItems = poiResult.getPois();
                    tips = new ArrayList<>();
                    for(PoiItem item: poiItems){
                        Tip tip = new Tip();
                        tip.poiID = item.poiId;
                        tip.name = item.title;
                        tip.address = item.snippet;
                        tip.province = item.provinceName;
                        tip.city = item.cityName;
                        tip.type = item.typeDes;
                        tip.typeCode = item.typeCode;
                        tip.point = item.location;
                        tip.roads = item.roads;
                        tips.add(tip);
                    }
                    mInputtipsListener.onGetInputtips(tips, resultCode);
                }
            }

            @Override
            public void onPoiItemSearched(PoiItem poiItem, int resultCode) {
            }
        });
    }

    /**
     * 返回Inputtips搜索条件
     *
     * @return Inputtips搜索条件
     */
    public InputtipsQuery getQuery() {
        return mQuery;
    }

    // 输入提示搜索条件
    public void setQuery(InputtipsQuery query) {
        mQuery = query;
    }

    /**
     * 设置输入提示请求事件监听器。
     *
     * @param listener
     *            输入提示请求事件监听器
     */
    public void setInputtipsListener(InputtipsListener listener) {
        mInputtipsListener = listener;
    }

    /**
     * 开始异步输入提示搜索。
     */
    public void requestInputtipsAsyn() {
        // Without a listener there is nowhere to deliver a result, so the request is dropped after
        // logging.
        if(mInputtipsListener==null){
            Logger.e(TAG,"[requestInputtipsAsyn] InputtipsListener is null.");
            return;
        }
        // A request needs a non-empty keyword plus either a location or a city; anything else is
        // answered at once with a null list and code 7.
        if(mQuery!=null && !TextUtils.isEmpty(mQuery.getKeyword()) && (mQuery.getLocation()!=null || !TextUtils.isEmpty(mQuery.getCity()))) {
            if (Tools.isNetworkActive()) {
                // A fresh task each time, since an AsyncTask runs only once; it reports straight
                // to mInputtipsListener, not through mPoiSearch.
                InputtipsAsyncTask task = new InputtipsAsyncTask();
                task.setInputtipsListener(mInputtipsListener);
                task.execute(mQuery);
            } else {
                mBuilder = new PoiSearchRequest.Builder();

                String types = mQuery.getType();
                if (!TextUtils.isEmpty(types)) {
                    // Type filters are folded into the keyword: types "a|b" with keyword "k"
                    // become "type:a;b:k".
                    types = types.replaceAll("\\|", ";");
                    String key = mQuery.getKeyword();
                    key = "type:" + types + ":" + key;
                    mBuilder.setKeyword(key);
                } else {
                    mBuilder.setKeyword(mQuery.getKeyword());
                }

                if (mQuery.getLocation() != null) {
                    mBuilder.setCenter(Tools.latLonPointToPoint(mQuery.getLocation()));
                }
                if (!TextUtils.isEmpty(mQuery.getCity())) {
                    WorldManager worldManager = WorldManager.getInstance();
                    // The city string is looked up as an admin code; -1 means no match, and then
                    // no city is set, leaving only the keyword and any center.
                    int goalFID = worldManager.getIdByAdminCodeStr(mQuery.getCity());
                    if (goalFID != -1) {
                        WmrObject area = new WmrObject(goalFID);
                        if (area.chsName != null) {
                            mBuilder.setCity(area.chsName);
                        }
                    }
                }

                mSearchRequest = mBuilder.build();
                mPoiSearch.cancelSearch();
                mPoiSearch.startSearch(mSearchRequest);
            }
        }else{
            // 7 is the same code the HTTP task reports for service status 1004.
            mInputtipsListener.onGetInputtips(null, 7);
            return;
        }
    }

    /**
     * Drops every reference this object holds; called only from finalize.
     */
    private void cleanUp() {
        if(MineNaviConfig.DEBUG){
            Logger.e(TAG,this+"[Inputtips] cleanup");
        }

        mContext = null;

        mPoiSearch = null;

        mSearchRequest = null;

        mBuilder = null;


        mQuery = null;

        mInputtipsListener = null;

        tips = null;

    }

    @Override
    protected void finalize() {
        if(MineNaviConfig.DEBUG){
            Logger.d(TAG, "finalize");
        }
        // Errors thrown by Object.finalize are swallowed and printed only in debug builds.
        cleanUp();
        try {
            super.finalize();


        } catch (Throwable e) {
            if(MineNaviConfig.DEBUG){
                e.printStackTrace();
            }
        }
    }
}
