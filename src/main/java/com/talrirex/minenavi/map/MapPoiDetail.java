/*
 * Holds what is known about a POI picked on the map: an int label type, its name, its map position
 * and its entry position. The nested PoiLabelType class is a table of int codes for those label
 * types, grouped into numeric bands. Categories and chains run from 0 to 66, and city subway logos
 * and transfer stations sit inside the band bracketed by 70 and 139. Road signs, places, regions
 * and road classes run from 151 to 207, area polygons from 222 to 236, and a custom band from 256
 * to 1055. The codes are plain ints, so poiLabelType may hold any of them or a value that matches
 * none.
 */
package com.talrirex.minenavi.map;

import android.graphics.Point;

/**
 * 地图上点击的POI相应的信息。<br>
 */
public class MapPoiDetail {

    /**
     * 当前地图POI的类型
     */
    public static class PoiLabelType {

        /**
         * Zero is named empty; the codes up to 39 are general categories, and 40 to 66 add a small
         * subway logo, named chains and a few more facility kinds, each with its own comment.
         */
        public final static int empty          = 0;
        public final static int def            = 1;
        public final static int hotel          = 2;
        public final static int restaurant     = 3;
        public final static int mansion        = 4;
        public final static int school         = 5;
        public final static int park           = 6;
        public final static int bank           = 7;
        /**
         * Fuel stations take three codes: this one, gasStationAirOnly (33) and gasStationPetrolAir
         * (34), so a check for any kind of station has to test all three.
         */
        public final static int gasStationPetrolOnly = 8;
        public final static int hospital       = 9;
        public final static int parkingLot     = 10;
        public final static int dock           = 11;
        public final static int entertainment  = 12;
        public final static int residential    = 13;
        public final static int shopping       = 14;
        public static final int trafficLight   = 15;
        public final static int directionArrow = 16;
        public final static int railwayStation = 17;
        public final static int airport        = 18;
        public final static int toilet         = 19;
        public final static int bigDotCity     = 20;
        public final static int dotCity        = 21;
        public final static int sightSeeing   = 22;
        public final static int culture        = 23;
        public final static int sport          = 24;
        public final static int zoo            = 25;
        public final static int postOffice     = 26;
        public final static int theater        = 27;
        public final static int highwayEntrance = 28;
        public final static int highwayExit    = 29;
        public final static int mountain       = 30;
        public final static int police         = 31;
        public final static int government     = 32;
        public final static int gasStationAirOnly   = 33;
        public final static int gasStationPetrolAir = 34;
        public final static int chargingStation = 35;
        public final static int tollGate       = 36;
        public final static int serviceArea     = 37;
        public static final int gate           = 38;
        public final static int carService     = 39;
        /**小的城市地铁图标*/
        public final static int citySubwayLittleLogo   = 40;
        /**美宜佳*/
        public final static int CMMM       = 41;
        /**招商银行*/
        public final static int CMB        = 42;
        /**中信银行*/
        public final static int ECITIC     = 43;
        /**民生银行*/
        public final static int CMBC       = 44;
        /**兴业银行*/
        public final static int CIB        = 45;
        /**浦发银行*/
        public final static int SPDB       = 46;
        /**光大银行*/
        public final static int CEB        = 47;
        /**平安银行*/
        public final static int PAB        = 48;
        /**华夏银行*/
        public final static int HXB        = 49;
        /**北京银行*/
        public final static int BOB        = 50;
        /**广东发展银行*/
        public final static int GDB        = 51;
        /**中石油*/
        public final static int CNPC       = 52;
        /**中石化*/
        public final static int Sinoepc    = 53;
        /**壳牌加油站*/
        public final static int ShellGruop = 54;
        /**药店*/
        public final static int drugstore  = 55;
        /**麦当劳*/
        public final static int mcDonald   = 56;
        /**肯德基*/
        public final static int kfc        = 57;
        /**红星美凯龙*/
        public final static int redStar    = 59;
        /**中国邮政储蓄银行*/
        public final static int PSBC       = 60;
        /**工商银行*/
        public final static int ICBC       = 61;
        /**中国农业银行*/
        public final static int ABC        = 62;
        /**中国银行*/
        public final static int BC         = 63;
        /**建设银行*/
        public final static int CCB        = 64;
        /**ATM*/
        public final static int ATM        = 65;
        /**科研机构*/
        public final static int sciResearchInstitution = 66;
        /**地铁站*/
        public final static int subwayEntrance = 154;

        /**大型城市地铁的LOGO最小值*/
        public static final int citySubwayLogoMin = 70;
        /**大型城市LOGO*/
        //北京地铁彩图
        public static final int beijingSubway    = 84;
        //上海地铁彩图
        public static final int shanghaiSubway    = 85;
        //广州地铁彩图
        public static final int guangzhouSubway   = 86;
        //深圳地铁彩图
        public static final int shenzhenSubway       = 87;
        //天津地铁彩图
        public static final int tianjinSubway     = 88;
        //重庆地铁彩图
        public static final int chongqingSubway      = 89;
        //南京地铁彩图
        public static final int nanjingSubway      = 90;
        //西安地铁彩图
        public static final int xianSubway      = 91;
        //佛山地铁彩图
        public static final int foshanSubway      = 92;
        //成都地铁彩图
        public static final int chengduSubway     = 93;
        //香港地铁彩图
        public static final int hongkongSubway     = 94;
        //沈阳地铁彩图
        public static final int shenyangSubway     = 95;
        //武汉地铁彩图
        public static final int wuhanSubway     = 96;
        //昆明地铁彩图
        public static final int kunmingSubway       = 97;
        //杭州地铁彩图
        public static final int hangzhouSubway      = 98;
        //苏州地铁彩图
        public static final int suzhouSubway      = 99;
        //哈尔滨地铁彩图
        public static final int haerbinSubway      = 100;
        //郑州地铁彩图
        public static final int zhengzhouSubway      = 101;
        //长春地铁彩图
        public static final int changchunSubway      = 102;
        //大连地铁彩图
        public static final int dalianSubway      = 103;
        //无锡地铁彩图
        public static final int wuxiSubway      = 104;
        //长沙地铁彩图
        public static final int changshaSubway      = 105;
        //宁波地铁彩图
        public static final int ningboSubway      = 106;
        //青岛地铁彩图
        public static final int qingdaoSubway      = 107;
        //南昌地铁彩图
        public static final int nanchangSubway     = 108;
        //东莞地铁彩图
        public static final int dongguanSubway     = 109;
        //福州地铁彩图
        public static final int fuzhouSubway      = 110;
        //南宁地铁彩图
        public static final int nanningSubway      = 111;
        //合肥地铁彩图
        public static final int hefeiSubway      = 112;
        //石家庄地铁彩图
        public static final int shijiazhuangSubway      = 113;
        //厦门地铁彩图
        public static final int xiamenSubway      = 114;
        /**
         * The six colored transfer-station codes are declared out of order but cover 76 to 81.
         * They sit inside the 70 to 139 band bracketed by citySubwayLogoMin and citySubwayLogoMax,
         * below the city logos at 84 to 114.
         */
        public static final int darkBlueSubwayTransferStation = 80;
        public static final int greenSubwayTransferStation    = 78;
        public final static int lightBlueSubwayTransferStation = 81;
        public final static int orangeSubwayTransferStation   = 79;
        /**
         * 红色换乘
         */
        public final static int redSubwayTransferStation      = 77;
        //蓝色换乘
        public final static int blueSubwayTransferStation = 76;
        /**
         * Values from 70 up to this one form the band for large-city subway logos. The values 71
         * to 75, 82 to 83 and 115 to 139 inside it have no named code, while citySubwayLittleLogo
         * (40) and subwayEntrance (154) lie outside it.
         */
        public static final int citySubwayLogoMax         = 139;
        /**
         * poiEnd_ is one above citySubwayLogoMax, yet the road-sign, place, region and polygon
         * codes below are all larger, so it is not an upper bound for every code here.
         */
        public static final int poiEnd_ = 140;

        /*
         * 路标相关
         */
        public static final int numberedExpressway = 151;
        /**
         * The road-sign codes 151 to 153 and 157 to 160 are split by subwayEntrance (154) and the
         * two enclosed-place codes (155, 156).
         */
        public static final int numberedNormalRoad = 152;
        public static final int numberedHKRoad     = 153;
        //国道
        public static final int roadG 			   = 157;
        //省道
        public static final int roadS 			   = 158;
        //县道
        public static final int roadX 			   = 159;
        //乡道
        public static final int roadY  			   = 160;

        /*
         * 影响区域最小值
         */
        public static final int enclosedPlace = 155;
        public static final int enclosedPlaceWeak = 156;

        /* 地铁线路名称 */
        public static final int subwayLineName = 200;
        /* 高速 */
        public static final int roadHigh = 201;
        /**
         * The road-class codes run from roadHigh (201) to roadPedestrian (207) with no gaps,
         * directly after subwayLineName (200).
         */
        public static final int roadCityHigh = 202;
        public static final int roadNational = 203;
        public static final int roadProvincial = 204;
        public static final int roadLocalMajor = 205;
        public static final int roadLocal = 206;
        public static final int roadPedestrian = 207;
        /**
         * polygonLabel_begin_ shares 222 with hospitalPolygon, and polygonLabel_end_ is 237, one
         * past otherPolygon. The fifteen polygon codes are therefore exactly the values v with
         * begin <= v < end.
         */
        public static final int polygonLabel_begin_ = 222;
        public static final int hospitalPolygon = 222;
        public static final int schoolPolygon   = 223;
        public static final int communityPolygon   = 224;
        public static final int shoppingPolygon = 225;
        public static final int landscapePolygon = 226;
        public static final int entertainmentPolygon = 227;
        public static final int culturePolygon   = 228;
        public static final int sportPolygon     = 229;
        public static final int squarePolygon    = 230;
        public static final int parkingPolygon   = 231;
        public static final int transportPolygon = 232;
        public static final int exhibitionPolygon = 233;
        public static final int businessPolygon   = 234;
        public static final int industryPolygon   = 235;
        public static final int otherPolygon      = 236;
        public static final int polygonLabel_end_ = 237;

        /**
         * The region codes continent to county (175 to 178) and bridge, water and island (172 to
         * 174) are declared after the polygons but lie numerically below them, between the place
         * codes and subwayLineName.
         */
        public static final int continent = 175;
        public static final int nation = 176;
        public static final int province = 177;
        public static final int county = 178;

        public static final int bridge = 172;
        public static final int water = 173;
        public static final int island = 174;

        /**
         * predefined_max equals polygonLabel_end_ (237), one above the largest named code,
         * otherPolygon (236); every code other than the custom bounds is at or below it.
         */
        public static final int predefined_max = 237;

        /**
         * Counting both ends, the custom band from 256 to 1055 holds 800 codes, and it starts 19
         * values above predefined_max, so the custom and predefined bands do not overlap.
         */
        public static final int custom_min = 256;
        public static final int custom_max = 1055;

        /**
         * The three place codes are declared out of order: placeCity is 169, below place at 170,
         * and placeWeak is 171.
         */
        public static final int place = 170;
        public static final int placeCity = 169;
        public static final int placeWeak = 171;
    }

    /**
     * poiLabelType is meant to hold a PoiLabelType code, but it is a plain public int and nothing
     * here checks its value.
     */
    public int      poiLabelType;// 标注ID
    public String   poiName;// POI名称
    /**
     * mapPoint and entryPoint are independent Point objects, so the POI's own location and its
     * entry location can differ; the constructor stores both coordinate pairs as given, without
     * conversion.
     */
    public Point    mapPoint;// POI点信息
    public Point    entryPoint;// 入口点信息

    /**
     * Creates.
     */
    public MapPoiDetail(int poiLabelType, String poiName, int mapPointX, int mapPointY, int entryPointX,
                        int entryPointY) {
        // New Point objects are built from the four ints, so callers pass raw coordinates rather
        // than sharing Point instances; the fields stay public and mutable afterwards.
        this.poiLabelType = poiLabelType;
        this.poiName = poiName;
        this.mapPoint = new Point(mapPointX, mapPointY);
        this.entryPoint = new Point(entryPointX, entryPointY);
    }

    @Override
    public String toString() {
        // For a restaurant (3) named X this gives MapPoiDetail{poiLabelType=3, poiName='X',
        // mapPoint=..., entryPoint=...}, with each point written by Point's own toString; a null
        // name prints as null.
        return "MapPoiDetail{" +
            "poiLabelType=" + poiLabelType +
            ", poiName='" + poiName + '\'' +
            ", mapPoint=" + mapPoint +
            ", entryPoint=" + entryPoint +
            '}';
    }
}
