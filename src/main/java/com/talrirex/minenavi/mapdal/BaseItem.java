/*
 * Base class carrying an integer item type code; ItemType lists the codes from none (0) up to max.
 */
package com.talrirex.minenavi.mapdal;

/**
 * 基本种类。<br/>
 */
public class BaseItem {
    
    /** 种类 */
    public int type;
    
    public BaseItem() {}
    
    public BaseItem(int type) {
        this.type = type;
    }
    
    public class ItemType {
        public static final int none = 0; 
        /** POI */
        public static final int poi = 1;
        
        /** 关键字联想 */
        public static final int keywordSuggestion = 2;
        
        /** 城市分布 */
        public static final int cityDistribution = 3;
        
        /** 城市联想 */
        public static final int citySuggestion = 4;
        
        /** 行政区域联想 */
        public static final int region = 5;
        
        /** 城市分组 */
        public static final int cityGroup = 6;
        /**
         * max is one past the last real type, so valid codes satisfy 0 <= type < max; poi through
         * cityGroup are 1 to 6.
         */
        public static final int max = 7;
    }
}
