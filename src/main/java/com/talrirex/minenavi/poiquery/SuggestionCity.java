package com.talrirex.minenavi.poiquery;

/**
 * Holds one city name, its Adcode and the number of results in it. Every field is a plain getter
 * and setter with no checks, so each may be null or 0.
 */
public class SuggestionCity {
    /**
     * 城市名对应的Adcode
     */
    protected String mAdCode;
    
    /**
     * 城市名称
     */
    protected String mCityName;
    
    /**
     * 城市名称拥有结果的数量
     */
    protected int mSuggestionNum;

    /**
     * 获取城市名称对应的Adcode
     * @return        城市Adcode
     */
    public String getAdCode() {
        return mAdCode;
    }

    /**
     * 设置城市名称对应的Adcode
     * @param mAdCode        城市Adcode
     */
    public void setAdCode(String mAdCode) {
        this.mAdCode = mAdCode;
    }

    /**
     * 获取城市名称
     * @return        城市名称
     */
    public String getCityName() {
        return mCityName;
    }

    /**
     * 设置城市名称
     * @param mCityName        城市名称
     */
    public void setCityName(String mCityName) {
        this.mCityName = mCityName;
    }

    /**
     * 获取城市拥有结果的数量
     * @return        城市拥有结果的数量
     */
    public int getSuggestionNum() {
        return mSuggestionNum;
    }

    /**
     * 设置城市拥有结果的数量
     * @param suggestionNum        城市拥有结果的数量
     */
    public void setSuggestionNum(int suggestionNum) {
        this.mSuggestionNum = suggestionNum;
    }

}
