package com.talrirex.minenavi.navi;

/**
 * 路段类型
 */
public class SegmentPriority {
    public static final int highway      = 0;                   //!< 高速公路. 全出入, 或公路按规定的专供汽车快速行驶，且为多车道并设有中央分离带的公路.
    public static final int expWay       = 1;                   //!< 主要国道（收费） 城市级，省级别主干道，又称快速路. 又叫城市高速路，按过街功能跨路口分有设隔离带的高架路和普通快速路.
    public static final int arterial     = 2;                   //!< 国道 城市级，省级别干道. 收费站之前的路段称为封闭路段, 收费站之后的称为开放路段.
    public static final int localMajor   = 3;                   //!< 辅助道 城市级，省级别主要道路. 在国、省道分岔出来或改造(拆迁、局部改建)形成的具有收费功能的路段.
    public static final int local        = 4;                   //!< 普通道路 城市级，省级别道路. 弄、胡同、两居民点间的道路或路面条件不好的一般道路.
    public static final int localPath    = 5;
    public static final int localMinor   = 6;                   //!< 其他道路. 居民区内的地名元数据，学校，工厂等. 有时为了描绘闭合面围成了弄堂, 该弄堂在路网上也为一条边, 该边的属性Localminor, FORM属性置为FT_INVISIBLE. InvisibleLocalMinor.
    public static final int poiConnector = 7;                   //!< 附属于落地与各种场景设施或康养设施之间的连接通道.
    public static final int other        = 8;
    public static final int bicycleLane  = 9;                   //!< 自行车道.
    public static final int sailingRoute = 10;
    public static final int pedestrian   = 11;
    public static final int maxnum       = 12;
}
