package com.talrirex.minenavi.poiquery;

/**
 * 功能：POI搜索排序规则类型枚举
 */
public enum SortType {
    /**
     * The declaration order sets ordinal(), so reordering the constants changes the values of any
     * code that relies on ordinals.
     */
    SORT_TYPE_RECOMMEND, // 推荐权重排序
    SORT_TYPE_DISTANCE, // 距离排序
    SORT_TYPE_HIT // 点击次数排序
}
