/*
 * Holds a company profile as Strings with a getter and setter each and no logic: names in several
 * forms, address and region, contacts, certificate images, rating figures and a check status.
 * Nothing is validated or derived, so code and name pairs such as cityCode and cityName, and the
 * three rating fields, stay consistent only if the caller keeps them so. The block above gives the
 * meaning of each checkStatus value, and this class stores the value without checking it.
 */
package com.pelbevia.monitor.logistics.bean;

public class InfoCorpBean {


    /**
     * address : string
     * addressDetail : string
     * areaCode : string
     * areaName : string
     * avgScore : 0
     * cityCode : string
     * cityName : string
     * corpName : string
     * corpNameAbbr : string
     * corpNameAlias : string
     * corpNameEng : string
     * id : string
     * linkman : string
     * linkmanMobile : string
     * picLicense : string
     * picOrg : string
     * picTax : string
     * picUnion : string
     * provCode : string
     * provName : string
     * scoreTimes : 0
     * sortOrder : 0
     * telNo : string
     * totalScore : 0
     * checkStatus:1
     *          .
     * 0 为绑定公司页面
     * 1->已登录 2->等待审核 3->审核失败
     * 4->退出登录 5->账号不存在 6->去绑定公司
     */

    private String address;
    /**
     * Stored as a String, so compare with equals, for example "2".equals(getCheckStatus()) for the
     * waiting-for-review state in the block above; a value outside 0 to 6 is kept as given.
     */
    private String checkStatus;// 审核状态
    private String addressDetail;//详细地址
    /**
     * Region, city and province each come as a code and name pair; nothing checks that a name
     * matches its code.
     */
    private String areaCode;//16	区域编码
    private String areaName;//17	区域名称
    /**
     * Rating figures are text even though the sample above shows 0. avgScore is not computed from
     * totalScore and scoreTimes: with totalScore "9" and scoreTimes "2" it still holds whatever
     * was set, not 4.5.
     */
    private String avgScore;//33	平均评分
    private String cityCode;//14	城市编码
    private String cityName;//15	城市名称
    private String corpName;//7	公司名称
    private String corpNameAbbr;//8	公司简称
    private String corpNameAlias;//9	公司别名
    private String corpNameEng;//10	公司英文名称
    /**
     * Company type name; it is not in the name : type list above but works like the other fields.
     */
    private String corpTypeName;// 公司类型名字
    private String id;//1	id
    private String linkman;//29	联系人
    private String linkmanMobile;//30	联系人电话
    /**
     * The four pic fields are plain Strings; the class does not define whether they hold paths,
     * links or image data.
     */
    private String picLicense;//36	营业执照图片
    private String picOrg;//34	机构信用代码证图片
    private String picTax;//35	税务登记证件
    private String picUnion;//2	账户
    private String provCode;//20	省份编码
    private String provName;//21	省份名称
    private String scoreTimes;//32	评分次数
    /**
     * Sort order as text, so string comparison puts "10" before "9"; parse it for numeric
     * ordering.
     */
    private String sortOrder;//	排序
    /**
     * Company phone, kept apart from linkmanMobile, the contact person's number.
     */
    private String telNo;//28	公司电话
    private String totalScore;//31	总共评分



    /**
     * Accessors start with checkStatus and corpTypeName and end with the linkman pair, unlike the
     * field order, so find members by name.
     */
    public String getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(String checkStatus) {
        this.checkStatus = checkStatus;
    }

    public String getCorpTypeName() {
        return corpTypeName;
    }

    public void setCorpTypeName(String corpTypeName) {
        this.corpTypeName = corpTypeName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public void setAreaCode(String areaCode) {
        this.areaCode = areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAvgScore() {
        return avgScore;
    }

    public void setAvgScore(String avgScore) {
        this.avgScore = avgScore;
    }

    public String getCityCode() {
        return cityCode;
    }

    public void setCityCode(String cityCode) {
        this.cityCode = cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getCorpNameAbbr() {
        return corpNameAbbr;
    }

    public void setCorpNameAbbr(String corpNameAbbr) {
        this.corpNameAbbr = corpNameAbbr;
    }

    public String getCorpNameAlias() {
        return corpNameAlias;
    }

    public void setCorpNameAlias(String corpNameAlias) {
        this.corpNameAlias = corpNameAlias;
    }

    public String getCorpNameEng() {
        return corpNameEng;
    }

    public void setCorpNameEng(String corpNameEng) {
        this.corpNameEng = corpNameEng;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPicLicense() {
        return picLicense;
    }

    public void setPicLicense(String picLicense) {
        this.picLicense = picLicense;
    }

    public String getPicOrg() {
        return picOrg;
    }

    public void setPicOrg(String picOrg) {
        this.picOrg = picOrg;
    }

    public String getPicTax() {
        return picTax;
    }

    public void setPicTax(String picTax) {
        this.picTax = picTax;
    }

    public String getPicUnion() {
        return picUnion;
    }

    public void setPicUnion(String picUnion) {
        this.picUnion = picUnion;
    }

    public String getProvCode() {
        return provCode;
    }

    public void setProvCode(String provCode) {
        this.provCode = provCode;
    }

    public String getProvName() {
        return provName;
    }

    public void setProvName(String provName) {
        this.provName = provName;
    }

    public String getScoreTimes() {
        return scoreTimes;
    }

    public void setScoreTimes(String scoreTimes) {
        this.scoreTimes = scoreTimes;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public String getTelNo() {
        return telNo;
    }

    public void setTelNo(String telNo) {
        this.telNo = telNo;
    }

    public String getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(String totalScore) {
        this.totalScore = totalScore;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getLinkmanMobile() {
        return linkmanMobile;
    }

    public void setLinkmanMobile(String linkmanMobile) {
        this.linkmanMobile = linkmanMobile;
    }
}
