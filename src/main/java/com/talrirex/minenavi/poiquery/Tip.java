/*
 * Read-only holder for one input-tip entry: identifier, name, address, province, city,
 * administrative code, category name and code, coordinate and related roads. Fields are protected
 * with no setters, so only code in this package or a subclass fills them, and callers read them
 * through getters that return the stored references.
 */
package com.talrirex.minenavi.poiquery;

import java.util.List;

/**
 * 输入提示选项。
 */
public class Tip {

    protected String poiID;//id
    protected String name;//名字
    protected String address;//地址
    protected String province;//所在省
    protected String city;//所在城市
    protected String adcode;//行政区划代码
    protected String type;//地点类别
    protected String typeCode;//地点类别id
    protected LatLonPoint point;//坐标
    protected List<Road> roads;//相关道路

    public String getPoiID() {
        return poiID;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getAdcode() {
        return adcode;
    }

    public String getType() {
        return type;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public LatLonPoint getPoint() {
        return point;
    }

    public List<Road> getRoads() {
        // Returns the stored list itself, so changes made through it alter this tip.
        return roads;
    }

    @Override
    public String toString() {
        // Null fields print as null; point and roads use their own toString.
        return "Tip{" +
                "poiID='" + poiID + '\'' +
                ", name='" + name + '\'' +
                ", address='" + address + '\'' +
                ", province='" + province + '\'' +
                ", city='" + city + '\'' +
                ", adcode='" + adcode + '\'' +
                ", type='" + type + '\'' +
                ", typeCode='" + typeCode + '\'' +
                ", point=" + point +
                ", roads=" + roads +
                '}';
    }
}
