/*
 * Holds one point of interest in two places: as public Java fields, and as a native object reached
 * through mHandle. The constructors build that native object from JSON or from a stable id and
 * integer Points, wrap an existing handle, or skip native creation. set fills the Java fields in
 * bulk: it converts integer points to LatLonPoint through Tools and turns road lines and a sub-POI
 * array into Road and SubPoiItem lists. The protected setters, key-value accessors, toJson and
 * appendChildPoi act only while mHandle is non-zero. release zeroes mHandle under a lock before
 * freeing the native object, and finalize calls it if a handle remains.
 */
package com.talrirex.minenavi.mapdal;

import android.graphics.Point;

import com.talrirex.minenavi.poiquery.AoiItem;
import com.talrirex.minenavi.poiquery.LatLonPoint;
import com.talrirex.minenavi.poiquery.Photo;
import com.talrirex.minenavi.poiquery.Road;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 封装POI信息
 */
public class PoiItem extends BaseItem {
    public static final int INVALID_POI_STABLE_ID = 0;
    /**
     * Added in front of every key given to the string and int value accessors, so key "color" is
     * stored natively as "android_color".
     */
    private static final String KEY_PREFIX = "android_";
    private static final String TAG = "[PoiItem]";
    /**
     * Comma-separated text form of typeId, e.g. {3, 7} becomes "3, 7"; only the stable-id
     * constructor and set rebuild it.
     */
    public String typeCode="";   //类别编码
    public String typeDes="";  //poi类型描述
    public String title="";   //poi名字
    public String tel="";  //poi的电话
    /**
     * Stays null until set runs; set then replaces it with a fresh list.
     */
    public List<SubPoiItem> subPois;//子POI列表
    public String snippet="";  //兴趣点地址
    public String provinceName="";  //省份
    public String district="";  //城区
    public String town="";    //乡镇街道
    public String cityName="";  //城市
    public String cityCode="";  //城市编码
    public String adName="";    //区域
    public String adCode="";    //区域编码
    public String poiId="";    //poi的id
    public int distance=0;    //当前位置与poi之间的距离
    public String direction="";    //当前位置相对poi的方向
    /**
     * Stays null unless a constructor or set fills it; weakEquals and toPoiFavorite read it
     * without a null check.
     */
    public LatLonPoint location=null;
    public LatLonPoint naviLocation=null;   //poi入口经纬度坐标
    public List<Photo> photos;   // poi照片
    public String brand;   // poi品牌
    public String brandCode;   // poi品牌code
    public String tag;  //poi标签
    public String alias;  //poi别名
    public int hit;//poi被检索次数
    public List<AoiItem> aoiItems;
    /**
     * set creates this list only when road lines are present, so it can stay null.
     */
    public List<Road> roads;
    public String businessArea;  //poi诱导地址

    /**
     * Address of the native object; 0 means none, and then the native-backed methods only log in
     * debug builds and return null or 0.
     */
    protected long mHandle = 0;

    /**
     * Type ids in the order they were added; the JSON, handle and name constructors leave it null
     * until set or addTypeId fills it.
     */
    protected int[] typeId;
    /**
     * When this item appears in another item's sub-POI array, set copies this into that item's
     * SubPoiItem.subName.
     */
    protected String shortNameAsSubPoi;//sub poi的short name

    public PoiItem(){}

    /**
     * The native object is built from the JSON text and is given this instance; the Java fields
     * keep their defaults here.
     */
    protected PoiItem(String json){
        mHandle = nativeAllocWithJson(this, json);
        type = 1;
    }

    /**
     * The int parameter named type hides the field. The field is fixed to 1 and sent to native as
     * poiType, while the parameter goes to native as userPoiType. For stableid 1203, typeId is
     * {1203} and typeCode is "1203".
     */
    protected PoiItem(int stableid, int type, String name, Point point, Point naviPoint){
        this.type = 1;
        typeId = new int[]{stableid};
        typeCode = Arrays.toString(typeId).replace("[", "").replace("]", "");
        title = name;
        // Points are copied before conversion, so Tools never receives the caller's own Point
        // objects.
        location = Tools.pointToLatLonPoint(new Point(point));
        naviLocation = Tools.pointToLatLonPoint(new Point(naviPoint));
        mHandle = nativeCreate(this.type, stableid, type, name, point.x, point.y, naviPoint.x, naviPoint.y);
    }

    /**
     * Wraps an existing native object; no Java field is filled from it, and type is not set here.
     */
    protected PoiItem(long handle){
        mHandle = handle;
    }

    protected PoiItem(String name, Point point, Point naviPoint) {
        this(name,point,naviPoint,false);
    }

    /**
     * If isToJson is true, no native object is made and mHandle stays 0, so toJson, the setters
     * and the value accessors do nothing. Otherwise native gets poiType 0, stable id 0 and user
     * type -1.
     */
    protected PoiItem(String name, Point point, Point naviPoint,boolean isToJson){
        title = name;
        location = Tools.pointToLatLonPoint(new Point(point));
        naviLocation = Tools.pointToLatLonPoint(new Point(naviPoint));
        if(!isToJson) {
            mHandle = nativeCreate(0, 0, -1, name, point.x, point.y, naviPoint.x, naviPoint.y);
        }
    }

    public long getHandle() {
        return mHandle;
    }

    /**
     * 获取POI类型描述
     * @return
     */
    public String getTypeDes() {
        return typeDes;
    }

    /**
     * 获取POI类别编码
     * @return
     */
    public String getTypeCode() {
        return typeCode;
    }

    /**
     * 获取POI名字
     * @return
     */
    public String getTitle() {
        return title;
    }

    /**
     * 获取POI电话号码
     * @return
     */
    public String getTel() {
        return tel;
    }

    /**
     * 获取子POI列表
     * @return
     */
    public List<SubPoiItem> getSubPois() {
        return subPois;
    }

    /**
     * 获取POI地址
     * @return
     */
    public String getSnippet() {
        return snippet;
    }

    /**
     * 获取POI所在省
     * @return
     */
    public String getProvinceName() {
        return provinceName;
    }

    /**
     * 获取POI id
     * @return
     */
    public String getPoiId() {
        return poiId;
    }

    /**
     * 获取POI经纬度位置
     * @return
     */
    public LatLonPoint getLatLonPoint() {
        return location;
    }

    /**
     * 获取POI 入口经纬度位置
     * @return
     */
    public LatLonPoint getNaviLocation() {
        return naviLocation;
    }

    /**
     * 获取距当前位置距离
     * @return
     */
    public int getDistance() {
        return distance;
    }

    /**
     * 获取相对当前位置方向
     * @return
     */
    public String getDirection() {
        return direction;
    }

    /**
     * 获取POI所在城市
     * @return
     */
    public String getCityName() {
        return cityName;
    }

    /**
     * 获取POI所在城市code
     * @return
     */
    public String getCityCode() {
        return cityCode;
    }

    /**
     * 获取POI所在区域
     * @return
     */
    public String getDistrict() {
        return district;
    }

    /** 获取POI对应的乡镇街道*/
    public String getTown(){ return town;}

    /**
     * 获取POI区域名字
     * @return
     */
    public String getAdName() {
        return adName;
    }

    /**
     * 获取POI区域编码
     * @return
     */
    public String getAdCode() {
        return adCode;
    }

    /**
     * 获取POI照片
     * @return
     */
    public List<Photo> getPhotos() {
        return photos;
    }

    /**
     * 获取POI品牌
     * @return
     */
    public String getBrand() {
        return brand;
    }

    /**
     * 获取POI品牌编码
     * @return
     */
    public String getBrandCode() {
        return brandCode;
    }


    /**
     * 获取POI标签
     * @return
     */
    public String getTag() {
        return tag;
    }

    /**
     * 获取POI别名
     * @return
     */
    public String getAlias() {
        return alias;
    }

    /**
     * 获取POI被检索多少次
     * @return
     */
    public int getHit() {
        return hit;
    }

    /**
     * 获取POI诱导点地址
     * @return
     */
    public String getBusinessArea() {
        return businessArea;
    }

    /**
     * 获取POI当前位置aoi列表
     * @return
     */
    public List<AoiItem> getAoiItems() {
        return aoiItems;
    }

    /**
     * 获取POI周边道路
     * @return
     */
    public List<Road> getRoads() {
        return roads;
    }

    /** 判断两个Poiitem是否相等*/
    public boolean equals(PoiItem item){
        // Compares poiId only, so two items whose poiId are both null count as equal; a null item
        // throws NullPointerException.
        boolean isSame = false;
        if (item.poiId == null ? poiId == null : item.poiId.equals(poiId))
            isSame = true;

        return isSame;
    }

    /**
     * Overwrites the Java fields only and leaves the native object behind mHandle unchanged.
     * poiSubset must be non-null because it is iterated without a check.
     */
    protected void set(int poiType, int[] stableId, int[] typeId, String title,
                       String snippet, String tel, String typeName,
                       int distance, int locationX, int locationY, int naviX, int naviY, PoiItem[] poiSubset,
                       String subName/* short name for sub poi */,
                       PoiItemBorder[] poiBorder, int childEntryX, int childEntryY,
                       int childExitX, int childExitY, int childType,
                       PoiItemRoadLine[] roadLine, long poi,
                       long id, String[] address, String pro, String city, String districtName/*区域名称*/,
                       String kindoride_entry, String kindoride_exit, String kindoride_subway) {
        this.type = poiType;
        this.typeId = typeId;
        // typeId {3, 7} gives "[3, 7]" and then "3, 7" once the brackets are stripped; a null
        // typeId gives "null".
        typeCode = Arrays.toString(this.typeId).replace("[","").replace("]","");
        this.title = title;
        this.snippet = snippet;
        this.tel = tel;
        typeDes = typeName;
        this.distance = distance;
        // Coordinates arrive as plain ints and go through Tools to become LatLonPoint, as in the
        // constructors.
        location = Tools.pointToLatLonPoint(new Point(locationX, locationY));
        naviLocation = Tools.pointToLatLonPoint(new Point(naviX, naviY));
        shortNameAsSubPoi = subName;
        // An id of 42 becomes the decimal string "42".
        this.poiId = ""+id;
        provinceName = pro;
        cityName = city;
        district = districtName;

        // Road lines are added to any existing roads list, so a second call adds to the roads from
        // the first call instead of replacing them.
        if(roadLine != null && roadLine.length > 0){
            if (roads == null) {
                roads = new ArrayList<Road>();
            }
            for (PoiItemRoadLine line : roadLine) {
                Point[] points = line.points;
                List<LatLonPoint> roadLinePoint = new ArrayList<LatLonPoint>() ;

                // One Road per line, holding that line's points in their original order; a line
                // with a null points array throws here.
                for (Point point : points) {
                    roadLinePoint.add(Tools.pointToLatLonPoint(point));
                }
                roads.add(new Road(roadLinePoint));
            }
        }

        // Unlike roads, the sub-POI list is replaced on every call, so sub-POIs from earlier calls
        // are dropped.
        subPois = new ArrayList<SubPoiItem>();

        for (PoiItem poiItem : poiSubset) {
            SubPoiItem subPoiItem = new SubPoiItem();
            subPoiItem.distance = poiItem.distance;
            subPoiItem.location = poiItem.location;
            subPoiItem.poiId = poiItem.poiId+"";
            subPoiItem.snippet = poiItem.snippet;
            subPoiItem.title = poiItem.title;
            subPoiItem.subTypeDes = poiItem.typeDes;
            // The sub name comes from each sub item's own short name, not from its title.
            subPoiItem.subName = poiItem.shortNameAsSubPoi;
            subPois.add(subPoiItem);
        }


    }

    /**
     * 主动释放内存
     */
    protected void release() {
        // Clearing the handle before the native free means that, once the lock is released, later
        // calls see 0 and skip native access. The lock stops two concurrent releases from both
        // reading the same non-zero handle.
        synchronized(this) {
            long mHandleTemp = mHandle;
            mHandle = 0;
            nativeRelease(mHandleTemp);
        }
    }

    protected PoiFavorite toPoiFavorite() {
        // Carries over only position, entry point, title, snippet, tel and typeDes; every other
        // argument is a fixed 0 or null. location and naviLocation are each converted once per
        // coordinate.
        return new PoiFavorite(
                0,
                Tools.latLonPointToPoint(location).x,
                Tools.latLonPointToPoint(location).y,
                Tools.latLonPointToPoint(naviLocation).x,
                Tools.latLonPointToPoint(naviLocation).y,
                0L,
                0,
                title,
                snippet,
                tel,
                null,
                typeDes
        );
    }

    protected String toJson() {
        // Returns null when there is no native object, e.g. after release or when the isToJson
        // constructor was used.
        if (mHandle  != 0) {
            if(MineNaviConfig.DEBUG){
                Logger.i(1,TAG,"[toJson]");
            }
            return nativeToJson(mHandle);
        }
        if(MineNaviConfig.DEBUG){
            Logger.i(1,TAG,"[toJson] Handle is NULL");
        }
        return null;
    }

    protected void setName(String name) {
        // The Java field changes only together with the native copy; without a handle, both stay
        // unchanged.
        if (mHandle != 0) {
            title = name;
            nativeSetName(mHandle, name);
        } else {
            if(MineNaviConfig.DEBUG){
                Logger.e(TAG,"[setName] handle is NULL!");
            }
        }
    }

    protected void setAddress(String addr) {
        if (mHandle != 0) {
           // As in setName, without a handle the snippet keeps its old value.
           snippet = addr;
           nativeSetAddress(mHandle, addr);
        } else {
            if(MineNaviConfig.DEBUG){
                Logger.e(TAG,"[setAddress] handle is NULL!");
            }
        }
    }

    protected void setEntryPoint(Point entryPoint){
        if(mHandle != 0){
            // The entry point is copied before conversion, and native receives the raw integer
            // coordinates.
            naviLocation = Tools.pointToLatLonPoint(new Point(entryPoint));
            nativeSetEntryPoint(mHandle, entryPoint.x, entryPoint.y);
       } else {
            if(MineNaviConfig.DEBUG){
                Logger.e(TAG,"[setEntryPoint] handle is NULL!");
            }
       }
    }

    protected void setTypeName(String typeName){
        if (mHandle != 0) {
            // As in setName, typeDes changes only when the native type name is also set.
            typeDes = typeName;
            nativeSetTypeName(mHandle, typeName);
        } else {
            if(MineNaviConfig.DEBUG){
                Logger.e(TAG,"[setTypeName] handle is NULL!");
            }
        }
    }

    /**
     * Each call grows the array by one copy, e.g. {5} plus 7 gives {5, 7}, and a repeated id is
     * appended again. typeCode is not rebuilt, so getTypeCode keeps its earlier text.
     */
    protected void addTypeId(int typeid) {
        if (mHandle != 0) {
            if(typeId != null){
                int[] newTypeIDs = new int[typeId.length + 1];
                System.arraycopy(typeId, 0, newTypeIDs, 0, typeId.length);
                newTypeIDs[typeId.length] = typeid;
                typeId = newTypeIDs;
            }else{
                typeId = new int[1];
                typeId[0] = typeid;
            }
            nativeAddTypeId(mHandle, typeid);
        } else {
            if(MineNaviConfig.DEBUG){
                Logger.e(TAG,"[addTypeId] handle is NULL!");
            }
        }
    }

    protected void setStringValue(String key, String value){
        if(mHandle != 0){
            // Keys are prefixed with KEY_PREFIX on both set and get, so callers pass the bare key.
            nativeSetStringValue(mHandle, KEY_PREFIX + key, value);
        } else {
            if(MineNaviConfig.DEBUG){
                Logger.i(TAG,"[setStringValue] Handle is NULL");
            }
        }
    }

    protected String getStringValue(String key){
        if(mHandle != 0){
            // Returns null both when there is no handle and for whatever native gives back for an
            // unknown key.
            return nativeGetStringValue(mHandle, KEY_PREFIX + key);
        } else {
            if(MineNaviConfig.DEBUG){
                Logger.i(TAG,"[getStringValue] Handle is NULL");
            }
            return null;
        }
    }

    protected void setIntValue(String key, int value){
        if(mHandle != 0) {
            nativeSetIntValue(mHandle, KEY_PREFIX + key, value);
        } else {
            if(MineNaviConfig.DEBUG){
                Logger.i(TAG,"[setIntValue] Handle is NULL");
            }
        }
    }

    protected int getIntValue(String key) {
        if(mHandle != 0) {
            // Returns 0 when there is no handle, which looks the same as a stored 0.
            return nativeGetIntValue(mHandle, KEY_PREFIX + key);
        } else {
            if(MineNaviConfig.DEBUG){
                Logger.i(TAG,"[getIntValue] Handle is NULL");
            }
            return 0;
        }
    }

    /**
     * Links the child's native object through its handle. childPoi must be non-null, and its
     * handle is passed even when it is 0.
     */
    public void appendChildPoi(int childPoiType, PoiItem childPoi){
        if(mHandle != 0) {
            nativeAppendChildPoi(mHandle, childPoiType, childPoi.getHandle());
        } else {
            if(MineNaviConfig.DEBUG){
                Logger.i(TAG,"[appendChildPoi] Handle is NULL");
            }
        }
    }

    protected boolean weakEquals(PoiItem poi){
        // this.title and this.location must be non-null; whether the locations match depends on
        // LatLonPoint.equals.
        return poi != null && (title.equals(poi.title) && location.equals(poi.location));
    }

    @Override
    public String toString() {
        // Includes the native handle, so two items with the same field values can still print
        // differently.
        return "PoiItem{" +
                "typeCode='" + typeCode + '\'' +
                ", typeDes='" + typeDes + '\'' +
                ", title='" + title + '\'' +
                ", tel='" + tel + '\'' +
                ", subPois=" + subPois +
                ", snippet='" + snippet + '\'' +
                ", provinceName='" + provinceName + '\'' +
                ", district='" + district + '\'' +
                ", town='" + town + '\'' +
                ", cityName='" + cityName + '\'' +
                ", cityCode='" + cityCode + '\'' +
                ", adName='" + adName + '\'' +
                ", adCode='" + adCode + '\'' +
                ", poiId='" + poiId + '\'' +
                ", distance=" + distance +
                ", direction='" + direction + '\'' +
                ", location=" + location +
                ", naviLocation=" + naviLocation +
                ", photos=" + photos +
                ", brand='" + brand + '\'' +
                ", brandCode='" + brandCode + '\'' +
                ", tag='" + tag + '\'' +
                ", alias='" + alias + '\'' +
                ", hit=" + hit +
                ", aoiItems=" + aoiItems +
                ", roads=" + roads +
                ", businessArea='" + businessArea + '\'' +
                ", mHandle=" + mHandle +
                ", typeId=" + Arrays.toString(typeId) +
                ", shortNameAsSubPoi='" + shortNameAsSubPoi + '\'' +
                '}';
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        // release is skipped once the handle is 0, so an explicit release followed by finalization
        // frees the native object only once.
        if(mHandle != 0) {
            release();
        }
    }


    /**
     * Only nativeCreate and nativeAllocWithJson produce a handle; each other native method takes
     * that handle as its first argument.
     */
    private native static long nativeCreate(int poiType, int stableId, int userPoiType, String poiName,
                                             int locX, int locY, int naviLocX, int naviLocY);
    private native static long nativeAllocWithJson(PoiItem poiItem, String json);
    private native static void nativeRelease(long handle);
    private native static String nativeToJson(long handle);
    private native static void nativeSetName(long handle, String name);
    private native static void nativeSetAddress(long handle, String address);
    private native static void nativeSetEntryPoint(long handle, int entry_x, int entry_y);
    private native static void nativeSetTypeName(long handle, String type);
    private native static void nativeAddTypeId(long handle, int typeId);
    private native static void nativeAddBrandId(long handle, int brandId);
    private native static void nativeSetStringValue(long handle, String key, String value);
    private native static String nativeGetStringValue(long handle, String key);
    private native static void nativeSetIntValue(long handle, String key, int value);
    private native static int nativeGetIntValue(long handle, String key);
    private native static void nativeAppendChildPoi(long handle, int type, long ChildHandle);

    public class ChildPoiType {
        public static final int none = 0;
        public static final int exitEntrance = 1;
        public static final int parking = 2;
        public static final int max = 3;
    }
}
