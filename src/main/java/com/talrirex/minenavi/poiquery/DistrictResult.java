/*
 * Carries the outcome of a district search: the query that was run, the list of district items
 * found, and an exception slot. Both constructors build a plain holder, and the getters hand out
 * the stored references, so changes a caller makes to the returned list are seen by this result
 * too. Equality compares all three fields null-safely.
 */
package com.talrirex.minenavi.poiquery;

import java.util.ArrayList;

/**
 * 行政区划查询结果，行政区域查询时返回的结果。
 */
public class DistrictResult {

    protected DistrictSearchQuery mQuery = null;
    protected ArrayList<DistrictItem> mDistricts = null;
    /**
     * Neither constructor sets this, so it stays null, and getMineNaviException returns null,
     * unless other package code assigns it.
     */
    protected MineNaviException mMineNaviException;

    /**
     * Leaves query and list null, so getQuery and getDistrict return null until package code fills
     * the fields.
     */
    public DistrictResult() {
    }

    public DistrictResult(DistrictSearchQuery query, ArrayList<DistrictItem> districts) {
        mQuery = query;
        mDistricts = districts;
    }

    /**
     * 返回行政区域搜索返回的结果，此搜索元与调用searchDistrictAsyn前DistrictSearchQuery相同
     *
     * @return {@link DistrictSearchQuery}
     * @see DistrictSearchQuery
     */
    public DistrictSearchQuery getQuery() {
        return mQuery;
    }

    /**
     * 返回行政区搜索返回的区域信息集合，包含行政区域的基本信息，如 名称、编码、中心点经纬度、备注、子级列表(districtItemList)等。
     *
     * @return {@link ArrayList}<{@link DistrictItem}>
     * @see DistrictItem
     */
    public ArrayList<DistrictItem> getDistrict() {
        return mDistricts;
    }

    /**
     * 获取搜索行政区域发生的异常错误码信息。
     *
     * @return {@link MineNaviException}
     */
    public MineNaviException getMineNaviException() {
        return mMineNaviException;
    }

    @Override
    public boolean equals(Object object) {
        if (object != null) {
            DistrictResult districtResult = (DistrictResult) object;
            if (districtResult != null) {
                // Null query, list or exception fields compare equal only to null; throws
                // ClassCastException for a non-DistrictResult argument.
                if ((districtResult.mQuery == null ? this.mQuery == null : districtResult.mQuery.equals(this.mQuery))
                        && (districtResult.mDistricts == null ? this.mDistricts == null : districtResult.mDistricts.equals(this.mDistricts))
                        && (districtResult.mMineNaviException == null ? this.mMineNaviException == null : districtResult.mMineNaviException.equals(this.mMineNaviException))) {

                    return true;
                }
            }
        }

        return false;
    }

    @Override
    public String toString() {
        // Null fields print as the text null, following string concatenation.
        return "DistrictResult{" +
                "mQuery=" + mQuery +
                ", mDistricts=" + mDistricts +
                ", mMineNaviException=" + mMineNaviException +
                '}';
    }
}
