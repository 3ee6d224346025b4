package com.talrirex.minenavi.poiquery;

/**
 * 行政区域检索条件，指定要检索的行政区域的关键字。
 *
 * <pre>
 *     //1.创建检索条件
 *     DistrictSearch districtSearch =  new DistrictSearch(context);
 *
 *     //2.创建查询条件
 *     DistrictSearchQuery districtSearchQuery = new DistrictSearchQuery();
 *
 *     //3.配置查询条件
 *     districtSearchQuery.setKeywords("北京市");
 *     districtSearchQuery.setSubDistrict(3);
 *     districtSearchQuery.setShowBoundary(true);
 *
 *     //4.设置查询条件
 *     districtSearch.setQuery(districtSearchQuery);
 * </pre>
 */
public class DistrictSearchQuery {

    /**
     * 行政区域名关键字，或者citycode
     */
    protected String mKeywords = null;

    /**
     * 下级行政区域的数目，取值如下：
     * mSubDistrict = 0，不返回下级行政区域
     * mSubDistrict = 1，返回下一级行政区域
     * mSubDistrict = 2，返回下两级行政区域
     * mSubDistrict = 3，返回下三级行政区域
     */
    protected int mSubDistrict = 0;

    /**
     * 是否返回边界值，取值为true：返回；false：不返回。
     */
    protected boolean mIsBoundary = false;


    /**
     * 获取行政区域查询的关键词。
     *
     * @return 返回关键词
     */
    public String getKeywords() {
        // Null until setKeywords is called.
        return mKeywords;
    }

    /**
     * 设置要过滤的keyword,不可为null。
     *
     * @param keyword 要过滤的keyword,不可为null。
     */
    public void setKeywords(String keyword) {
        this.mKeywords = keyword;
    }

    /**
     * 获取输出的字下级行政区划的级数。
     *
     * @return 下级行政区划的级数
     */
    public int getSubDistrict() {
        return mSubDistrict;
    }

    /**
     * 设置输出的字下级行政区划的级数。
     *
     * @param subDistrict 输出的字下级行政区划的级数。
     */
    public void setSubDistrict(int subDistrict) {
        // No range check is done, so values outside 0 to 3 are stored as given.
        this.mSubDistrict = subDistrict;
    }

    /**
     * 获取行政区域的边界值，true：返回；false：不返回。
     *
     * @return true：返回；false：不返回。
     */
    public boolean isShowBoundary() {
        return mIsBoundary;
    }

    /**
     * 设置行政区域的边界值，true：返回；false：不返回。
     *
     * @param boundary true：返回；false：不返回。
     */
    public void setShowBoundary(boolean boundary) {
        this.mIsBoundary = boundary;
    }

    /**
     * hashCode is not overridden, so equal queries may still hash differently in hash-based
     * collections.
     */
    @Override
    public boolean equals(Object object) {
        if (object != null) {
            // A non-DistrictSearchQuery argument throws ClassCastException rather than returning
            // false.
            DistrictSearchQuery districtSearchQuery = (DistrictSearchQuery) object;
            if (districtSearchQuery != null) {
                // Keywords may be null, as they are by default, so they are compared null-safely.
                if ((districtSearchQuery.mKeywords == null ? this.mKeywords == null
                        : districtSearchQuery.mKeywords.equals(this.mKeywords))
                        && districtSearchQuery.mSubDistrict == this.mSubDistrict
                        && districtSearchQuery.mIsBoundary == this.mIsBoundary) {

                    return true;
                }
            }
        }

        return false;
    }

}
