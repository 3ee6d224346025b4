/*
 * Holds the fields of one POI type entry: id, tree level, name, leaf flag, navigation info id and
 * score. The constructor is private, so instances can only be made inside this class or by the
 * native layer, for example through PoiTypeManager.getObjectById.
 */
package com.talrirex.minenavi.poiquery;

/**
 * POI类型<br/>
 * category:poi检索模块(mdnavi_android_api)<br/>
 * subCategory:类型管理(poi_manager)<br/>
 * POI类型。
 */
class PoiType
{

    /**
     * Sentinel id 0xFFFF (65535), named as the invalid type id.
     */
    protected static final int INVALID_TYPE_ID = 0xFFFF;

    protected int id;            // 物理ID
    protected int level;         // 层级
    protected String name;       // POI类型描述文本
    protected boolean isFinal;   // 是否为末级分类
    protected int naviInfoId;    // NAVI_INFO_ID
    protected short score;        // 评分

    private PoiType(int id, int level, String name, boolean isFinal, int naviInfoId, short score)
    {
        this.id = id;
        this.level = level;
        this.name = name;
        this.isFinal = isFinal;
        this.naviInfoId = naviInfoId;
        this.score = score;
    }

    @Override
    public String toString()
    {
        return "PoiType [id=" + id + ", level="
                + level + ", name=" + name + ", isFinal=" + isFinal
                + ", naviInfoId=" + naviInfoId + ", score=" + score + "]";
    }


}
