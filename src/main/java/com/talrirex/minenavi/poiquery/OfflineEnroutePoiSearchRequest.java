/*
 * Describes an offline along-route POI search whose parameters live in a native request reached
 * through the inherited mHandle. Those parameters are car position, a search width for line and
 * area features, a search distance, a compensation switch, a search radius beyond the route, and
 * the route itself. Every setter and getter first checks that the handle is nonzero. With a zero
 * handle, setters drop the value and getters return 0 or false, logging only in debug builds. The
 * nested Builder creates one request up front and forwards each call to it, so values reach native
 * code at once rather than at build time.
 */
package com.talrirex.minenavi.poiquery;

import android.graphics.Point;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;
import com.talrirex.minenavi.navi.RouteBase;

/**
 * 离线沿途POI搜索(normal)
 */
class OfflineEnroutePoiSearchRequest extends EnroutePoiSearchRequest {
    private final static String TAG = "[OfflineEnroutePoiSearchRequest]";

    /**
     * With a nonzero handle, a null point throws NullPointerException because its x and y are read
     * before the native call. With a zero handle the point is never touched.
     */
    protected void setCarPosition(Point carPosition) {
        if (mHandle != 0) {
            if(MineNaviConfig.DEBUG){
                Logger.i(8,TAG, "[setCarPosition] carPosition = " + carPosition.toString());
            }
            nativeSetCarPosition(mHandle, carPosition.x, carPosition.y);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.i(8, TAG, "[setCarPosition] handle = NULL");
            }
        }
    }

    // 线、面要素搜索宽度
    protected void setEnrouteSearchWidth(int enrouteSearchWidth) {
        // No range check is made in Java, so any int, including a negative one, is passed to
        // native code unchanged.
        if (mHandle != 0) {
            if(MineNaviConfig.DEBUG){
                Logger.i(8, TAG, "[setEnrouteSearchWidth] enrouteSearchWidth = " + enrouteSearchWidth);
            }
            nativeSetEnrouteSearchWidth(mHandle, enrouteSearchWidth);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.i(8, TAG, "[setEnrouteSearchWidth] handle = NULL");
            }
        }
    }

    // 线、面要素搜索宽度
    protected int getEnrouteSearchWidth() {
        // A return of 0 is ambiguous: it is both the no-handle fallback and a width the native
        // request might hold.
        if (mHandle != 0) {
            if(MineNaviConfig.DEBUG){
                Logger.i(8, TAG, "[getEnrouteSearchWidth]");
            }
            return nativeGetEnrouteSearchWidth(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.i(8, TAG, "[getEnrouteSearchWidth] handle = NULL");
            }
        }
        return 0;
    }

    protected void setEnrouteSearchDistance(int enrouteSearchDistance) {
        // Like the width, the distance is forwarded unchecked. Its getter below also falls back to
        // 0 when there is no handle.
        if (mHandle != 0) {
            if(MineNaviConfig.DEBUG){
                Logger.i(8, TAG, "[setEnrouteSearchDistance] enrouteSearchDistance = " + enrouteSearchDistance);
            }
            nativeSetEnrouteSearchDistance(mHandle, enrouteSearchDistance);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.i(8, TAG, "[setEnrouteSearchDistance] handle = NULL");
            }
        }
    }

    protected int getEnrouteSearchDistance() {
        if (mHandle != 0) {
            if(MineNaviConfig.DEBUG){
                Logger.i(8, TAG, "[getEnrouteSearchDistance]");
            }
            return nativeGetEnrouteSearchDistance(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.i(8, TAG, "[getEnrouteSearchDistance] handle = NULL");
            }
        }
        return 0;
    }

    protected void enableEnrouteSearchCompensation(boolean enrouteSearchCompensationEnabled) {
        // The flag is forwarded unchanged. The matching getter reports false without a handle, so
        // a disabled switch and a missing request look alike.
        if (mHandle != 0) {
            if(MineNaviConfig.DEBUG){
                Logger.i(8, TAG, "[enableEnrouteSearchCompensation] enable = " + enrouteSearchCompensationEnabled);
            }
            nativeEnableEnrouteSearchCompensation(mHandle,enrouteSearchCompensationEnabled);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.i(8, TAG, "[enableEnrouteSearchCompensation] handle = NULL");
            }
        }
    }

    protected boolean enrouteSearchCompensationEnabled() {
        if (mHandle != 0) {
            if(MineNaviConfig.DEBUG){
                Logger.i(8, TAG, "[enrouteSearchCompensationEnabled]");
            }
            return nativeEnrouteSearchCompensationEnabled(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.i(8, TAG, "[enrouteSearchCompensationEnabled] handle = NULL");
            }
        }
        return false;
    }

    // 线性路由搜索半径(线性拉框半径) (沿途搜索) 路线外搜索半径
    protected void setSearchRadius(int searchRadius) {
        // The radius is passed unchecked. getSearchRadius returns 0 both for a zero handle and for
        // a stored radius of 0.
        if (mHandle != 0) {
            if(MineNaviConfig.DEBUG){
                Logger.i(8, TAG, "[setSearchRadius] searchRadius = " + searchRadius);
            }
            nativeSetSearchRadius(mHandle, searchRadius);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.i(8, TAG, "[setSearchRadius] handle = NULL");
            }
        }
    }

    // 线性路由搜索半径(线性拉框半径) (沿途搜索)
    protected int getSearchRadius() {
        if (mHandle != 0) {
            if(MineNaviConfig.DEBUG){
                Logger.i(8, TAG, "[getSearchRadius]");
            }
            return nativeGetSearchRadius(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.i(8, TAG, "[getSearchRadius] handle = NULL");
            }
        }
        return 0;
    }

    protected void setRoute(RouteBase route) {
        // Native code gets the value from route.getRouteBase() rather than the Java object. A null
        // route throws NullPointerException only when the handle is nonzero.
        if (mHandle != 0) {
            if(MineNaviConfig.DEBUG){
                Logger.i(8, TAG, "[setRoute]");
            }
            nativeSetRoute(mHandle, route.getRouteBase());
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.i(8, TAG, "[setRoute] handle = NULL");
            }
        }
    }

    /**
     * Each setter applies its value to the request immediately and returns the builder for
     * chaining. Call order therefore matches the order of native calls.
     */
    protected static class Builder{
        protected OfflineEnroutePoiSearchRequest mOfflineEnroutePoiSearchRequest;
        /**
         * The request is created here rather than in build. Whether the builder's setters take
         * effect therefore depends on the handle this new request holds at this point.
         */
        protected Builder(){
            mOfflineEnroutePoiSearchRequest = new OfflineEnroutePoiSearchRequest();
        }

        protected Builder setCarPosition(Point carPosition) {
            mOfflineEnroutePoiSearchRequest.setCarPosition(carPosition);
            return this;
        }
        protected Builder setEnrouteSearchWidth(int enrouteSearchWidth){
            mOfflineEnroutePoiSearchRequest.setEnrouteSearchWidth(enrouteSearchWidth);
            return this;
        }
        protected Builder setEnrouteSearchDistance(int enrouteSeacherDistance){
            mOfflineEnroutePoiSearchRequest.setEnrouteSearchDistance(enrouteSeacherDistance);
            return this;
        }
        protected Builder enableEnrouteSearchCompensation(boolean enable){
            mOfflineEnroutePoiSearchRequest.enableEnrouteSearchCompensation(enable);
            return this;
        }
        protected Builder enrouteSearchCompensationEnabled(){
            mOfflineEnroutePoiSearchRequest.enrouteSearchCompensationEnabled();
            return this;
        }
        protected Builder setSearchRadius(int searchRadius){
            mOfflineEnroutePoiSearchRequest.setSearchRadius(searchRadius);
            return this;
        }

        // option 如果是沿途搜索
        protected Builder setRoute(RouteBase route){
            mOfflineEnroutePoiSearchRequest.setRoute(route);
            return this;
        }
        /**
         * Keyword and maximum count go through inherited request methods, so their zero-handle
         * behavior is defined there.
         */
        protected Builder setKeyword(String keyword){
            mOfflineEnroutePoiSearchRequest.setKeyword(keyword);
            return this;
        }
        protected Builder setMaxPoiCount(int maxPoiCount){
            mOfflineEnroutePoiSearchRequest.setMaxPoiCount(maxPoiCount);
            return this;
        }
        /**
         * Returns the same instance each time. Builder calls made after build keep changing the
         * request already handed out.
         */
        protected OfflineEnroutePoiSearchRequest build(){
            return mOfflineEnroutePoiSearchRequest;
        }

    }

}
