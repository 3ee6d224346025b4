/*
 * Describes an online along-route POI search held in a native request reached through the
 * inherited mHandle. It carries a start distance measured from the route origin and the route's
 * links, given either as an int array or taken from a RouteBase. As in the offline variant, each
 * method acts only on a nonzero handle. Otherwise it logs in debug builds and drops the value or
 * returns 0. The nested Builder forwards each call to one request created in its constructor and
 * returns that instance from build.
 */
package com.talrirex.minenavi.poiquery;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.navi.RouteBase;

/**
 *  在线沿途POI搜索(normal)
 */
class OnlineEnroutePoiSearchRequest extends EnroutePoiSearchRequest {
    private final static String TAG = "[OnlineEnroutePoiSearchRequest]";

    // 距离起点多远后开始沿途搜索
    protected void setStartDistance(int startDistance) {
        // The distance is passed unchecked. With no handle it is lost, and getStartDistance below
        // then reports 0.
        if (mHandle != 0) {
            if(MineNaviConfig.DEBUG){
                Logger.i(8, TAG, "[setStartDistance] startDistance = " + startDistance);
            }
            nativeSetStartDistance(mHandle, startDistance);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.i(8, TAG, "[setStartDistance] handle = NULL");
            }
        }
    }

    // 距离起点多远后开始沿途搜索
    protected int getStartDistance() {
        // 0 is both the no-handle fallback and a valid stored distance, so it cannot tell a
        // missing request apart.
        if (mHandle != 0) {
            if(MineNaviConfig.DEBUG){
                Logger.i(8, TAG, "[getStartDistance]");
            }
            return nativeGetStartDistance(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.i(8, TAG, "[getStartDistance] handle = NULL");
            }
        }
        return 0;
    }

    protected void setRouteLinks(int[] routeLinks) {
        // The array goes to native code as is, with no null or length check here. The Builder has
        // no method for this, so it is set only on the request directly.
        if (mHandle != 0) {
            if(MineNaviConfig.DEBUG){
                Logger.i(8, TAG, "[setRouteLinks]");
            }
            nativeSetRouteLinks(mHandle, routeLinks);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.i(8, TAG, "[setRouteLinks] handle = NULL");
            }
        }
    }

    protected void setRouteLinksWithRouteBase(RouteBase route) {
        // A null route throws NullPointerException here only when the handle is nonzero, since
        // getRouteBase is called just before the native call.
        if (mHandle != 0) {
            if(MineNaviConfig.DEBUG){
                Logger.i(8, TAG, "[setRouteLinksWithRouteBase]");
            }
            nativeSetRouteLinksWithRouteBase(mHandle, route.getRouteBase());
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.i(8, TAG, "[setRouteLinksWithRouteBase] handle = NULL");
            }
        }
    }


    protected static class Builder{
        private OnlineEnroutePoiSearchRequest mOnlineEnroutePoiSearchRequest;
        protected Builder(){
            mOnlineEnroutePoiSearchRequest = new OnlineEnroutePoiSearchRequest();
        }
        protected Builder setStartDistance(int startDistance){
            mOnlineEnroutePoiSearchRequest.setStartDistance(startDistance);
            return this;
        }
        // option 如果是沿途搜索
        protected Builder setRouteLinksWithRouteBase(RouteBase route){
            mOnlineEnroutePoiSearchRequest.setRouteLinksWithRouteBase(route);
            return this;
        }

        protected Builder setKeyword(String keyword){
            mOnlineEnroutePoiSearchRequest.setKeyword(keyword);
            return this;
        }
        protected Builder setMaxPoiCount(int maxPoiCount){
            mOnlineEnroutePoiSearchRequest.setMaxPoiCount(maxPoiCount);
            return this;
        }
        /**
         * Every call returns the one request made in the constructor, so later builder calls still
         * modify it.
         */
        protected OnlineEnroutePoiSearchRequest build(){
            return mOnlineEnroutePoiSearchRequest;
        }
    }
}
