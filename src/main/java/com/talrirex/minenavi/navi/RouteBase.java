/*
 * Wraps one native route object, held as a long handle, and exposes route queries such as length,
 * segments, traffic (TMC) data, tolls and restrictions. Each method backed by native code first
 * checks that the handle is non-zero and then passes it as the first argument to a matching static
 * native method. With a zero handle it skips the native call and returns a fixed default (0,
 * false, null, Type.offline, TmcStyle.normal, -1 or 8, depending on the method), warning only when
 * MineNaviConfig.DEBUG is set. The constructor takes a native reference with nativeAddRef and
 * registers the instance in a static weak-reference list, and release hands that reference back
 * with nativeRelease and zeroes the handle. Release runs explicitly, from finalize, or for all
 * registered instances from releaseAll, and after it runs each native-backed method falls back to
 * its default.
 */
package com.talrirex.minenavi.navi;

import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;

import com.talrirex.minenavi.mapdal.DataUpdateObjectsManager;
import com.talrirex.minenavi.mapdal.DateTime;
import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Iterator;

public class RouteBase {

    /**
     * Prefix added to each log message written by this class.
     */
    private static final String TAG = "[RouteBase]";

    //不采用当前距离
    public static final int NO_USE_CURRENT_DISTANCE = Integer.MAX_VALUE;

    /**
     * Native handle, where 0 means there is no native object, either because the constructor
     * received 0 or because release has already run. Each native call is gated on this being
     * non-zero, and after construction only release changes it.
     */
    private long mRouteBase = 0;

    /**
     * Registry of instances built with a non-zero handle, used by releaseAll. Weak references stop
     * registration from keeping instances alive, so the garbage collector can still reach
     * finalize. Entries whose referent has been collected stay in the list until releaseAll clears
     * it, and all access is guarded by mSynObject.
     */
    private static ArrayList<WeakReference<RouteBase>> mNeedReleasedRouteBases = new ArrayList<>();
    /**
     * Lock shared by the constructor and releaseAll, so registration and the bulk release never
     * interleave on the registry list.
     */
    private static Object mSynObject = new Object();

    /**
     * Route kind values as returned by getType; offline is also the fallback getType returns when
     * no native object is present.
     */
    public class Type {
        public static final int offline = 1;
        public static final int online = 2;
    }

    /**
     * Colouring style values for setTmcStyle and getTmcStyle; normal is also the fallback
     * getTmcStyle returns without a native object.
     */
    public class TmcStyle {
        public static final int normal = 1;
        public static final int weaker = 2;
    }

    /**
     * Adopts an existing native handle. For a non-zero handle, nativeAddRef and registration
     * happen inside one mSynObject block, so a concurrent releaseAll either sees the instance
     * already registered or finishes before it is added. A zero handle skips both steps and leaves
     * an inert wrapper whose methods all return their defaults.
     */
    public RouteBase(long handle) {
        mRouteBase = handle;
        if(this.mRouteBase != 0){
            synchronized (mSynObject) {
                // Takes a native reference that release later gives back through nativeRelease;
                // because release zeroes the handle, each construction is balanced by at most one
                // nativeRelease.
                nativeAddRef(mRouteBase);
                mNeedReleasedRouteBases.add(new WeakReference<>(this));
                if (MineNaviConfig.DEBUG) {
                    // Debug-only bookkeeping, paired with unlockForReading in release; the text
                    // records the handle for diagnostics.
                    DataUpdateObjectsManager.lockForReading(this, "handle " + handle);
                }
            }
        }else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[RouteBase] RouteBase Native Object is NULL!");
            }
        }

    }

    /**
     * Returns the raw handle, which reads 0 once release has run; callers can use it to tell a
     * released wrapper from a real default result.
     */
    public long getRouteBase() {
        return mRouteBase;
    }

    /**
     * Equality follows the native handle, so two wrappers around the same handle are equal, and
     * any two released wrappers (both 0) are equal as well.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null) return false;
        // The exact class comparison makes a subclass instance unequal to a plain RouteBase even
        // when both hold the same handle.
        if (getClass() != o.getClass()) return false;
        RouteBase routeBase = (RouteBase) o;
        return mRouteBase == routeBase.mRouteBase;
    }

    // 获取D类型道路ID
    public long getDSegmentIdByIndex(int index) {
        if (mRouteBase != 0) {
            return nativeGetDSegmentIdByIndex(mRouteBase, index);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[finalize] RouteBase Native Object is NULL!");
            }
            return -1;
        }
    }

    /**
     * Garbage-collection path: if the caller never released this route, the native reference is
     * given back here. super.finalize sits in the finally block, so it still runs if release
     * throws.
     */
    @Override
    protected void finalize() throws Throwable {
        try {
            if (mRouteBase != 0) {
                if (MineNaviConfig.DEBUG) {
                    Logger.d(TAG, "[finalize] -> finalize routebase = " + mRouteBase);
                }
                // Goes through the synchronized release, so a concurrent explicit release or
                // releaseAll cannot make nativeRelease run twice for this handle.
                release();
            } else {
                if (MineNaviConfig.DEBUG) {
                    Logger.w(TAG, "[finalize] RouteBase Native Object is NULL!");
                }
            }
        } finally {
            super.finalize();
        }
    }

    // 获取路径类型。
    public int getType() {
        // Starts from Type.offline, so with a zero handle the result cannot be told apart from a
        // genuine offline route; check getRouteBase to separate the two cases.
        int type = Type.offline;
        if (mRouteBase != 0) {
            type = nativeGetType(mRouteBase);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getType] -> type = " + type);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getType] -> RouteBase Native Object is NULL!");
            }
        }
        return type;
    }

    // 获取路径长度
    public int getLength() {
        // Yields 0 when no native object is present; otherwise returns the native length
        // unchanged.
        int length = 0;
        if (mRouteBase != 0) {
            length = nativeGetLength(mRouteBase);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getLength] -> " + length);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getLength] -> RouteBase Native Object is NULL!");
            }
        }
        return length;
    }

    // 获取预计行驶时间。
    public int getEstimatedTime() {
        // Same pattern: 0 without a native object, the native estimated time otherwise.
        int time = 0;
        if (mRouteBase != 0) {
            time = nativeGetEstimatedTime(mRouteBase);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getEstimatedTime] -> " + time);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getEstimatedTime] -> RouteBase Native Object is NULL!");
            }
        }
        return time;
    }

    // 获取路径规划
    public RoutePlan getPlan() {
        // Returns the plan object built by the native layer, or null when the handle is 0. Nothing
        // is cached in Java, so each call asks the native side again.
        if (mRouteBase != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getPlan]");
            }
            return nativeGetPlan(mRouteBase);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getPlan] -> RouteBase Native Object is NULL!");
            }
            return null;
        }
    }

    // 获取起始方向
    public int getStartDirection() {
        // Falls back to 0 when no native object exists.
        int startDirection = 0;
        if (mRouteBase != 0) {
            startDirection = nativeGetStartDirection(mRouteBase);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getStartDirection] -> " + startDirection);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getStartDirection] -> RouteBase Native Object is NULL!");
            }
        }
        return startDirection;
    }

    // 获取包围盒
    public Rect getBoundingBox() {
        // Null when the handle is 0; with a live handle the Rect comes directly from
        // nativeGetBoundingBox.
        Rect boundingBox = null;
        if (mRouteBase != 0) {
            boundingBox = nativeGetBoundingBox(mRouteBase);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getBoundingBox] -> " + boundingBox.toShortString());
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getBoundingBox] -> RouteBase Native Object is NULL!");
            }
        }
        return boundingBox;
    }

    // 获取路径上的第一个形状点
    public Point getFirstShapePoint() {
        // First shape point of the route, or null without a native object; getLastShapePoint does
        // the same for the other end.
        Point point = null;
        if (mRouteBase != 0) {
            point = nativeGetFirstShapePoint(mRouteBase);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getFirstShapePoint] -> " + point.toString());
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getFirstShapePoint] -> RouteBase Native Object is NULL!");
            }
        }
        return point;
    }

    // 获取路径上的最后一个形状点
    public Point getLastShapePoint() {
        // Null without a native object, otherwise the native last shape point.
        Point point = null;
        if (mRouteBase != 0) {
            point = nativeGetLastShapePoint(mRouteBase);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getLastShapePoint] -> " + point.toString());
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getLastShapePoint] -> RouteBase Native Object is NULL!");
            }
        }
        return point;
    }

    // 获取TMC时间
    public DateTime getTmcTime() {
        // Traffic data time as a DateTime built on the native side; null when the handle is 0.
        DateTime time = null;
        if (mRouteBase != 0) {
            time = nativeGetTmcTime(mRouteBase);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getTmcTime] -> time is " + time.toString());
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getTmcTime] -> RouteBase Native Object is NULL!");
            }
        }
        return time;
    }

    // 获取路径的路段个数
    public int getSegmentNumber() {
        // Segment count. Index-based methods such as getSegmentLength, getSegmentFinePoints and
        // getSegmentTmc take indices that Java never checks against this count, so callers must
        // keep indices in range themselves. Returns 0 without a native object, which makes a loop
        // over 0..count-1 treat the route as empty.
        int getSegmentNumber = 0;
        if (mRouteBase != 0) {
            getSegmentNumber = nativeGetSegmentNumber(mRouteBase);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getSegmentNumber] -> " + getSegmentNumber);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getSegmentNumber] -> RouteBase Native Object is NULL!");
            }
        }
        return getSegmentNumber;
    }

    // 获取路段细节点
    public Point[] getSegmentFinePoints(int index) {
        // Detailed point list of one segment, or null when the handle is 0.
        Point[] segmentFinePoints = null;
        if (mRouteBase != 0) {
            segmentFinePoints = nativeGetSegmentFinePoints(mRouteBase, index);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getSegmentFinePoints] -> index = " + index + ", points size = " + segmentFinePoints.length);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getSegmentFinePoints] -> RouteBase Native Object is NULL!");
            }
        }
        return segmentFinePoints;
    }

    // 获取路径的限行信息
    public RestrictionInfo getRestrictionInfo(int index) {
        // Restriction info for the given index, or null without a native object.
        RestrictionInfo restrictionInfo = null;
        if (mRouteBase != 0) {
            restrictionInfo = nativeGetRestrictionInfo(mRouteBase, index);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getRestrictionInfo] -> index = " + index + ", restrictionInfo = " + restrictionInfo);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getRestrictionInfo] -> RouteBase Native Object is NULL!");
            }
        }
        return restrictionInfo;
    }

    // 获取指定索引的路段长度
    public int getSegmentLength(int index) {
        // Length of one segment; 0 when no native object is present.
        int len = 0;
        if (mRouteBase != 0) {
            len = nativeGetSegmentLength(mRouteBase, index);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getSegmentLength] -> index = " + index + ", len = " + len);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getSegmentLength] -> RouteBase Native Object is NULL!");
            }
        }

        return len;
    }

    // 是否有轮渡
    public boolean hasSailingRoute() {
        // false when no native object exists, the same as a route without a ferry.
        boolean hasSailingRoute = false;
        if (mRouteBase != 0) {
            hasSailingRoute = nativeHasSailingRoute(mRouteBase);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[hasSailingRoute] -> " + hasSailingRoute);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[hasSailingRoute] -> RouteBase Native Object is NULL!");
            }
        }
        return hasSailingRoute;
    }

    // 路径是否有收费道路
    public boolean hasToll() {
        // false without a native object.
        boolean hasToll = false;
        if (mRouteBase != 0) {
            hasToll = nativeHasToll(mRouteBase);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[hasToll] -> " + hasToll);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[hasToll] -> RouteBase Native Object is NULL!");
            }
        }
        return hasToll;
    }

    // 路径是否有高速路
    public boolean hasHighWay() {
        // false without a native object.
        boolean hasHighWay = false;
        if (mRouteBase != 0) {
            hasHighWay = nativeHasHighway(mRouteBase);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[hasHighway] -> " + hasHighWay);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[hasHighway] -> RouteBase Native Object is NULL!");
            }
        }
        return hasHighWay;
    }

    // 获取路径描述，为空时返回null
    public String getDescription() {
        // Null when the handle is 0; with a live handle, the result goes through the empty-string
        // check below.
        String description = null;
        if (mRouteBase != 0) {
            description = nativeGetDescription(mRouteBase);
            // Turns an empty native string into null, so callers need only a null check: both ""
            // and null come back as null.
            if (TextUtils.isEmpty(description)) description = null;
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getDescription] -> " + description);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getDescription] -> RouteBase Native Object is NULL!");
            }
        }
        return description;
    }

    // 设置路径是否启用TMC着色
    public void enableTmcColors(boolean enable) {
        // Ignored, apart from a debug warning, when the handle is 0. The flag is passed to the
        // native side, and this class keeps no copy of it.
        if (mRouteBase != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[enableTmcColors] -> enable = " + enable);
            }
            nativeEnableTmcColors(mRouteBase, enable);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[enableTmcColors] -> RouteBase Native Object is NULL!");
            }
        }
    }

    // 路径是否启用TMC着色
    public boolean isTmcColorsEnabled() {
        // Reads the flag back from the native side. Returns false without a native object, which
        // includes a route released after enableTmcColors(true).
        boolean enable = false;
        if (mRouteBase != 0) {
            enable = nativeIsTmcColorsEnabled(mRouteBase);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[isTmcColorsEnabled] -> enable = " + enable);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[isTmcColorsEnabled] -> RouteBase Native Object is NULL!");
            }
        }
        return enable;
    }

    // 设置路径TMC着色风格
    public void setTmcStyle(int style) {
        // The style value is passed through unchecked; TmcStyle.normal and TmcStyle.weaker are the
        // values this class defines.
        if (mRouteBase != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[setTmcStyle] -> style = " + style);
            }
            nativeSetTmcStyle(mRouteBase, style);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[setTmcStyle] -> RouteBase Native Object is NULL!");
            }
        }
    }

    // 获取路径TMC着色风格
    public int getTmcStyle() {
        // Falls back to TmcStyle.normal when no native object exists.
        int tmcStyle = TmcStyle.normal;
        if (mRouteBase != 0) {
            tmcStyle = nativeGetTmcStyle(mRouteBase);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getTmcStyle] -> style = " + tmcStyle);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getTmcStyle] -> RouteBase Native Object is NULL!");
            }
        }
        return tmcStyle;
    }

    // 根据给定的距离获取路段索引
    public int getSegmentIndexByDistance(int dist) {
        // Returns 0 without a native object, which equals the first segment's index, so a released
        // route looks like a match on segment 0.
        int segmentIndex = 0;
        if (mRouteBase != 0) {
            segmentIndex = nativeGetSegmentIndexByDistance(mRouteBase, dist);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[_getSegmentIndexByDistance] -> index = " + segmentIndex);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[_getSegmentIndexByDistance] -> RouteBase Native Object is NULL!");
            }
        }
        return segmentIndex;
    }

    // 测试点是否在路径上
    public boolean testPoint(Point point, int dist) {
        // point is read only inside the branch. With a zero handle a null point simply yields
        // false, while with a live handle a null point throws NullPointerException. dist reaches
        // the native side as its tolerance argument.
        boolean tTestPoint = false;
        if (mRouteBase != 0) {
            tTestPoint = nativeTestPoint(mRouteBase, point.x, point.y, dist);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[testPoint] -> " + tTestPoint);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[testPoint] -> RouteBase Native Object is NULL!");
            }
        }
        return tTestPoint;
    }

    // 获取规划路径的Tmc状态信息
    public byte[] getTmcStates() {
        // Raw byte array of traffic states from the native side, or null when the handle is 0;
        // unlike most getters, nothing is logged on success.
        byte[] tmcStates = null;
        if (mRouteBase != 0) {
            tmcStates = nativeGetTmcStates(mRouteBase);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getTmcStates] -> RouteBase Native Object is NULL!");
            }
        }
        return tmcStates;
    }


    // 将路径转换为json格式的byte数组。
    public byte[] toJson() {
        // Returns bytes rather than a String, so decoding is left to the caller; null when no
        // native object exists.
        byte[] oJson = null;
        if (mRouteBase != 0) {
            oJson = nativeToJson(mRouteBase);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[toJson] -> RouteBase Native Object is NULL!");
            }
        }
        return oJson;
    }

    // 获取相应路段的导航信息ID
    public long getNavInfoId(int index) {
        // Navigation info id of one segment, or 0 without a native object.
        long navInfoId = 0;
        if (mRouteBase != 0) {
            navInfoId = nativeGetNavInfoId(mRouteBase, index);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getNavInfoId] -> RouteBase Native Object is NULL!");
            }
        }
        return navInfoId;
    }

    // 获取所有路段的导航信息ID
    public long[] getNaviInfoIds() {
        // All segment navigation info ids in one array, or null when the handle is 0.
        long[] ids = null;
        if (mRouteBase != 0) {
            ids = nativeGetNavInfoIds(mRouteBase);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getNaviInfoIds] -> RouteBase Native Object is NULL!");
            }
        }
        return ids;
    }

    // 获取路径的红绿灯个数
    public int getTrafficLightNumber() {
        // Traffic light count for the whole route; 0 without a native object.
        int num = 0;
        if (mRouteBase != 0) {
            num = nativeGetTrafficLightNumber(mRouteBase);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getTrafficLightNumber] -> RouteBase Native Object is NULL!");
            }
        }
        return num;
    }

    // 获取路径的指定路况状态的长度
    public int getLengthByTmcState(int state) {
        // The state value is passed unchanged; returns 0 when no native object exists.
        int len = 0;
        if (mRouteBase != 0) {
            len = nativeGetLengthByTmcState(mRouteBase, state);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getTmcLength] -> RouteBase Native Object is NULL!");
            }
        }
        return len;
    }

    // 区间避让是否成功
    public boolean getAreaAvoidanceSucceeded() {
        // false without a native object, so a released route reports that avoidance did not
        // succeed.
        boolean res = false;
        if (mRouteBase != 0) {
            res = nativeAreaAvoidanceSucceeded(mRouteBase);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getAreaAvoidanceSucceeded] -> RouteBase Native Object is NULL!");
            }
        }
        return res;
    }

    // 对指定描述进行避让
    public boolean avoidSegmentsByDescription(int index) {
        // Forwards the description index and returns the native result. With a zero handle nothing
        // is attempted and false comes back, so a released route reports failure.
        boolean res = false;
        if (mRouteBase != 0) {
            res = nativeAvoidSegmentsByDescription(mRouteBase, index);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[avoidSegmentsByDescription] -> RouteBase Native Object is NULL!");
            }
        }
        return res;
    }

    // 获取避让失败的道路名称
    public String[] getAvoidFailedRoadNames() {
        // Null without a native object.
        String[] res = null;
        if (mRouteBase != 0) {
            res = nativeGetAvoidFailedRoadNames(mRouteBase);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getAvoidFailedRoadNames] -> RouteBase Native Object is NULL!");
            }
        }
        return res;
    }

    // 获取路径中的指定路段的Tmc状态
    public int getSegmentTmc(int index) {
        // Traffic state of one segment; 0 when the handle is 0.
        int state = 0;
        if (mRouteBase != 0) {
            state = nativeGetSegmentTmc(mRouteBase, index);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getSegmentTmc] -> RouteBase Native Object is NULL!");
            }
        }
        return state;
    }

    // 获取路径的限行点。
    public Point[] getRestrictionSegmentPoint(int segmentId) {
        // segmentId is passed unchanged; returns null without a native object.
        Point[] points = null;
        if (mRouteBase != 0) {
            points = nativeGetRestrictionSegmentPoint(mRouteBase, segmentId);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getRestrictionSegmentPoint] -> RouteBase Native Object is NULL!");
            }
        }
        return points;
    }

    // 获取路径的限行点对应的索引。
    public int[] getRestrictionSegmentIndex(int segmentId) {
        // Indices matching getRestrictionSegmentPoint for the same segmentId; null when the handle
        // is 0.
        int[] res = null;
        if (mRouteBase != 0) {
            res = nativeGetRestrictionSegmentIndex(mRouteBase, segmentId);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getRestrictionSegmentIndex] -> RouteBase Native Object is NULL!");
            }
        }
        return res;
    }

    //获取指定segment的第一个点
    public Point getSegmentFirstPoint(int index) {
        // First point of the segment at index, or null without a native object.
        Point startPoint = null;
        if (mRouteBase != 0) {
            startPoint = nativeGetSegmentFirstPoint(mRouteBase, index);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getSegmentFirstPoint] -> RouteBase Native Object is NULL!");
            }
        }
        return startPoint;
    }

    //获取指定segment的最后一个点
    public Point getSegmentLastPoint(int index) {
        // Last point of the segment at index, or null without a native object.
        Point endPoint = null;
        if (mRouteBase != 0) {
            endPoint = nativeGetSegmentLastPoint(mRouteBase, index);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getSegmentLastPoint] -> RouteBase Native Object is NULL!");
            }
        }
        return endPoint;
    }

    //获取指定segment的起始距离
    public int getSegmentStartDistance(int index) {
        // Distance returned natively for the start of the segment; 0 when the handle is 0, which
        // is also a plausible start distance.
        int segmentCurrentIndex = 0;
        if (mRouteBase != 0) {
            segmentCurrentIndex = nativeGetSegmentStartDistance(mRouteBase, index);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getSegmentStartDistance] -> RouteBase Native Object is NULL!");
            }
        }
        return segmentCurrentIndex;
    }

    //获取指定segment的结束距离
    public int getSegmentEndDistance(int index) {
        // Distance returned natively for the end of the segment; 0 when no native object exists.
        int segmentEndIndex = 0;
        if (mRouteBase != 0) {
            segmentEndIndex = nativeGetSegmentEndDistance(mRouteBase, index);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getSegmentEndDistance] -> RouteBase Native Object is NULL!");
            }
        }
        return segmentEndIndex;
    }

    //路径上限行是否中断
    public boolean hasBrokenRestrictions() {
        // false without a native object.
        boolean hasBrokenRestrictions = false;
        if (mRouteBase != 0) {
            hasBrokenRestrictions = nativeHasBrokenRestrictions(mRouteBase);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[isBrokenRestrictions] -> RouteBase Native Object is NULL!");
            }
        }
        return hasBrokenRestrictions;
    }

    //获取指定路段属性
    public SegmentAttributes getSegmentAttributes(int segmentIndex) {
        // Attribute object for one segment, or null when the handle is 0.
        SegmentAttributes segmentAttributes = null;
        if (mRouteBase != 0) {
            segmentAttributes = nativeGetSegmentAttributes(mRouteBase, segmentIndex);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getSegmentAttributes] -> RouteBase Native Object is NULL!");
            }
        }
        return segmentAttributes;
    }

    //获取所有收费站信息
    public TollStation[] getTollStations() {
        // All toll stations as one array, or null without a native object.
        TollStation[] tollStations = null;
        if (mRouteBase != 0) {
            tollStations = nativeGetTollStations(mRouteBase);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getTollStations] -> RouteBase Native Object is NULL!");
            }
        }
        return tollStations;
    }

    //获取在线预计时间
    public int getOnlineEta() {
        // 0 when the handle is 0, otherwise the native online estimate.
        int onlineEta = 0;
        if (mRouteBase != 0) {
            onlineEta = nativeGetOnlineEta(mRouteBase);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getOnlineEta] -> RouteBase Native Object is NULL!");
            }
        }
        return onlineEta;
    }

    /**
     * 释放路径
     */
    public synchronized void release() {
        if (mRouteBase != 0) {
            if (MineNaviConfig.DEBUG) {
                DataUpdateObjectsManager.unlockForReading(this);
                Logger.d(TAG, "[release] -> routebase = " + mRouteBase);
            }
            nativeRelease(mRouteBase);
            // Zeroing directly after nativeRelease sends each later method into its default branch
            // and stops a second release from passing the same handle to nativeRelease again.
            mRouteBase = 0;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[release] RouteBase Native Object is NULL!");
            }
        }
    }

    /**
     * Releases each registered instance that is still reachable, then empties the registry; runs
     * under mSynObject, so constructors on other threads wait until it finishes.
     */
    public static void releaseAll() {
        synchronized (mSynObject) {
            // Strong references are copied first, so no instance can be collected while the loop
            // releases it; a weak reference whose get returns null was already collected and is
            // skipped.
            ArrayList<RouteBase> temp = new ArrayList<>();
            for (WeakReference<RouteBase> v : mNeedReleasedRouteBases) {
                if (v.get() != null) {
                    temp.add(v.get());
                }
            }
            if (MineNaviConfig.DEBUG) {
                // The logged count is the registry size including collected entries, so it can be
                // larger than the number of instances actually released.
                Logger.d(TAG, "[releaseAll] route num is " + mNeedReleasedRouteBases.size());
            }
            // Instances constructed after this call start a fresh registry. Instances already
            // released one by one are still in temp and just reach release's zero-handle branch.
            mNeedReleasedRouteBases.clear();
            Iterator<RouteBase> iterator = temp.iterator();
            while (iterator.hasNext()) {
                RouteBase routeBase = iterator.next();
                if (routeBase != null) {
                    // Each release takes that instance's own lock while mSynObject is held, and
                    // removing the entry afterwards empties temp as the loop advances.
                    routeBase.release();
                    iterator.remove();
                }
            }
        }
    }

    //获取路径特征信息的条数
    public int getTraitNumber() {
        // Count of route traits, for use as the bound for getRouteTrait indices; 0 without a
        // native object.
        int traitNumber = 0;
        if (mRouteBase != 0) {
            traitNumber = nativeGetTraitNumber(mRouteBase);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getTraitNumber] -> RouteBase Native Object is NULL!");
            }
        }
        return traitNumber;
    }

    // 根据下标，获取这条路径的路径特征信息
    public String getRouteTrait(int index) {
        // Trait text at index, or null when the handle is 0; the index is not checked against
        // getTraitNumber here.
        String routeTrait = null;
        if (mRouteBase != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getRouteTrait] index = " + index);
            }
            routeTrait = nativeGetRouteTrait(mRouteBase, index);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getRouteTrait] -> RouteBase Native Object is NULL!");
            }
        }
        return routeTrait;
    }

    // 获取整条路径的总收费金额
    public int getTollCharge() {
        // Total toll charge as reported natively; 0 without a native object.
        int tollCharge = 0;
        if (mRouteBase != 0) {
            tollCharge = nativeGetTollCharge(mRouteBase);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getTollCharge] tollCharge " + tollCharge);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getTollCharge] -> RouteBase Native Object is NULL!");
            }
        }
        return tollCharge;
    }

    // 根据segmentIndex，获取对应路段的包围盒
    public Rect getSegmentBox(int segmentIndex) {
        // Bounding box of one segment, or null when no native object exists.
        Rect segmentBox = null;
        if (mRouteBase != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getSegmentBox] segmentIndex " + segmentIndex);
            }
            segmentBox = nativeGetSegmentBox(mRouteBase, segmentIndex);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getSegmentBox] -> RouteBase Native Object is NULL!");
            }
        }
        return segmentBox;
    }

    // 获取TMC区间
    public TmcSections getTmcSections(int sectionNum) {
        // sectionNum is passed to the native side as its pixelNum argument; returns null without a
        // native object.
        TmcSections tmcSections = null;
        if (mRouteBase != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getTmcSections] pixelNum " + sectionNum);
            }
            tmcSections = nativeGetTmcSections(mRouteBase, sectionNum);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getTmcSections] -> RouteBase Native Object is NULL!");
            }
        }
        return tmcSections;
    }

    // 通过waypoint的index获取对应waypoint的位置
    public Point getWayPointPositionWithIndex(int index) {
        // Position of the waypoint at index, or null when the handle is 0.
        Point wayPointPosition = null;
        if (mRouteBase != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getWayPointPositionWithIndex] index " + index);
            }
            wayPointPosition = nativeGetWayPointPositionWithIndex(mRouteBase, index);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getWayPointPositionWithIndex] -> RouteBase Native Object is NULL!");
            }
        }
        return wayPointPosition;
    }

    // 获取起始路段与终点路段之间的TMC区间，pixelNum为对应的屏幕像素数
    public TmcSections getTmcBarForLinksInRange(int starlineSegmentIndex, int endSegmentIndex, int pixelNum) {
        // All three values are passed unchanged, and Java does not check that the start index is
        // at most the end index; returns null without a native object.
        TmcSections tmcSections = null;
        if (mRouteBase != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getTmcBarForLinksInRange] startSegmentIndex " + starlineSegmentIndex +
                        ", endSegmentIndex = " + endSegmentIndex + ", " + pixelNum);
            }
            tmcSections = nativeGetTmcBarForLinksInRange(mRouteBase, starlineSegmentIndex, endSegmentIndex, pixelNum);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getTmcBarForLinksInRange] -> RouteBase Native Object is NULL!");
            }
        }
        return tmcSections;
    }

    /**
     * false without a native object.
     */
    public boolean usePredictedTi() {
        boolean usePredictedTi = false;
        if (mRouteBase != 0) {
            usePredictedTi = nativeUsePredictedTi(mRouteBase);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[usePredictedTi] usePredictedTi " + usePredictedTi);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[usePredictedTi] -> RouteBase Native Object is NULL!");
            }
        }
        return usePredictedTi;
    }

    //是否节假日出发
    public boolean departOnHolidays() {
        // false when the handle is 0.
        boolean departOnHolidays = false;
        if (mRouteBase != 0) {
            departOnHolidays = nativeDepartOnHolidays(mRouteBase);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[departOnHolidays] departOnHolidays " + departOnHolidays);
            }
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[departOnHolidays] -> RouteBase Native Object is NULL!");
            }
        }
        return departOnHolidays;
    }

    /**
     * Returns 8 when no native object exists; otherwise returns the native priority of the segment
     * at index.
     */
    public int getSegmentPriority(int index) {
        int segmentPriority = 8;
        if (mRouteBase != 0) {
            segmentPriority = nativeGetSegmentPriority(mRouteBase, index);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getSegmentPriority] -> RouteBase Native Object is NULL!");
            }
        }
        return segmentPriority;
    }

    //给定一个区间, 这个区间内有多少红绿灯
    public int calculateTrafficLightCountInDistanceRange(int start, int end) {
        // start and end are distances passed unchanged to the native count; returns 0 without a
        // native object, the same as a range with no lights.
        int count = 0;
        if (mRouteBase != 0) {
            count = nativeCalculateTrafficLightCountInDistanceRange(mRouteBase, start, end);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[calculateTrafficLightCountInDistanceRange] -> RouteBase Native Object is NULL!");
            }
        }
        return count;
    }

    //判断本次是否明显比日常路径耗时更多
    public boolean isObviouslyWorseThanCommonDays() {
        // false without a native object, so a released route never reports itself as worse than
        // usual.
        boolean isObviouslyWorseThanCommonDays = false;
        if (mRouteBase != 0) {
            isObviouslyWorseThanCommonDays = nativeIsObviouslyWorseThanCommonDays(mRouteBase);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[isObviouslyWorseThanCommonDays] = " + isObviouslyWorseThanCommonDays);
            }

        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[isObviouslyWorseThanCommonDays] -> RouteBase Native Object is NULL!");
            }
        }
        return isObviouslyWorseThanCommonDays;

    }

    /**
     * false when the handle is 0.
     */
    public boolean isSupportPastEta() {
        boolean isSupportPastEta = false;
        if (mRouteBase != 0) {
            isSupportPastEta = nativeIsSupportPastEta(mRouteBase);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[isSupportPastEta] = " + isSupportPastEta);
            }

        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[isSupportPastEta] -> RouteBase Native Object is NULL!");
            }
        }
        return isSupportPastEta;
    }

    /**
     * ADAS points for one segment, or null without a native object.
     */
    public AdasPoint[] getSegmentAdasPoints(int segmentIndex) {
        AdasPoint[] segmentAdasPoints = null;
        if (mRouteBase != 0) {
            segmentAdasPoints = nativeGetSegmentAdasPoints(mRouteBase, segmentIndex);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getSegmentAdasPoints] = " + segmentAdasPoints.toString());
            }

        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getSegmentAdasPoints] -> RouteBase Native Object is NULL!");
            }
        }
        return segmentAdasPoints;
    }

    /**
     * Transition ADAS data for one segment, or null when the handle is 0.
     */
    public TransitionAdas getSegmentTransitionAdasPoint(int segmentIndex) {
        TransitionAdas transitionAdas = null;
        if (mRouteBase != 0) {
            transitionAdas = nativeGetSegmentTransitionAdasPoint(mRouteBase, segmentIndex);
            if (MineNaviConfig.DEBUG) {
                Logger.d(4, TAG, "[getSegmentTransitionAdasPoint] = " + transitionAdas);
            }

        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getSegmentTransitionAdasPoint] -> RouteBase Native Object is NULL!");
            }
        }
        return transitionAdas;
    }

    /**
     * point is read only inside the branch, so a null point with a zero handle returns null, while
     * with a live handle it throws NullPointerException.
     */
    public SegmentGrabInfo grabOneSegment(Point point) {
        SegmentGrabInfo segmentGrabInfo = null;
        if (mRouteBase != 0) {
            segmentGrabInfo = nativeGrabOneSegment(mRouteBase, point.x, point.y);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[grabOneSegment] -> RouteBase Native Object is NULL!");
            }
        }
        return segmentGrabInfo;
    }

    /**
     * 0 without a native object.
     */
    public int getEndPedestrianSegmentCount() {
        int count = 0;

        if (mRouteBase != 0) {
            count = nativeEndPedestrianSegmentCount(mRouteBase);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getEndPedestrianSegmentCount] -> RouteBase Native Object is NULL!");
            }
        }
        return count;
    }


    /**
     * 0 when the handle is 0.
     */
    public int getHadTripCount() {
        int count = 0;
        if (mRouteBase != 0) {
            count = nativeGetHadTripCount(mRouteBase);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.w(TAG, "[getHadTripCount] -> RouteBase Native Object is NULL!");
            }
        }
        return count;
    }

    /**
     * Adds the handle to the default Object text, so log output shows whether a wrapper is
     * released, as in "(handle is 0)".
     */
    @Override
    public String toString() {
        return super.toString() + "(handle is " + mRouteBase + ")";
    }

    /**
     * Native bindings. Each one is static and receives the handle explicitly, so the instance
     * methods must pass mRouteBase and check it first; nativeAddRef's reference is given back by
     * nativeRelease.
     */
    private native static void nativeAddRef(long oRouteBase);

    private native static int nativeGetType(long oRouteBase);

    private native static int nativeGetLength(long oRouteBase);

    private native static int nativeGetEstimatedTime(long oRouteBase);

    private native static RoutePlan nativeGetPlan(long oRouteBase);

    private native static int nativeGetStartDirection(long oRouteBase);

    private native static Rect nativeGetBoundingBox(long oRouteBase);

    private native static Point nativeGetFirstShapePoint(long oRouteBase);

    private native static Point nativeGetLastShapePoint(long oRouteBase);

    private native static DateTime nativeGetTmcTime(long oRouteBase);

    private native static int nativeGetSegmentNumber(long oRouteBase);

    /**
     * tolerance receives testPoint's dist argument.
     */
    private native static boolean nativeTestPoint(long oRouteBase, int x, int y, int tolerance);

    private native static boolean nativeIsTmcColorsEnabled(long oRouteBase);

    private native static void nativeEnableTmcColors(long oRouteBase, boolean bEnable);

    private native static byte[] nativeToJson(long oRouteBase);

    /**
     * Called only from release, once per non-zero handle, to give back the reference taken by
     * nativeAddRef.
     */
    private native static void nativeRelease(long oRouteBase);

    private native static Point[] nativeGetSegmentFinePoints(long oRouteBase, int index);

    private native static SegmentAttributes nativeGetSegmentAttributes(long oRouteBase, int segmentIndex);

    private native static int nativeGetSegmentLength(long oRouteBase, int index);

    private native static boolean nativeHasSailingRoute(long oRouteBase);

    private native static boolean nativeHasToll(long oRouteBase);

    private native static boolean nativeHasHighway(long oRouteBase);

    private native static RestrictionInfo nativeGetRestrictionInfo(long oRouteBase, int index);

    private native static String nativeGetDescription(long oRouteBase);

    private native static byte[] nativeGetTmcStates(long oRouteBase);

    private native static int nativeGetSegmentIndexByDistance(long oRouteBase, int dist);

    private native static void nativeSetDirectionsFlag(long oRouteBase, int flag);

    private native static void nativeSetTmcStyle(long oRouteBase, int style);

    private native static int nativeGetTmcStyle(long oRouteBase);

    private native static long[] nativeGetNavInfoIds(long oRouteBase);

    private native static long nativeGetNavInfoId(long oRouteBase, int index);

    private native static int nativeGetTrafficLightNumber(long oRouteBase);

    private native static int nativeGetLengthByTmcState(long oRouteBase, int state);

    private native static boolean nativeAreaAvoidanceSucceeded(long oRouteBase);

    private native static boolean nativeAvoidSegmentsByDescription(long oRouteBase, int index);

    private native static String[] nativeGetAvoidFailedRoadNames(long oRouteBase);

    private native static int nativeGetSegmentTmc(long oRouteBase, int index);

    private native static Point[] nativeGetRestrictionSegmentPoint(long oRouteBase, int segmentId);

    private native static int[] nativeGetRestrictionSegmentIndex(long oRouteBase, int segmentId);

    /**
     * position receives the segment index from getSegmentFirstPoint; the three position-based
     * declarations below are used the same way.
     */
    private native static Point nativeGetSegmentFirstPoint(long oRouteBase, int position);

    private native static Point nativeGetSegmentLastPoint(long oRouteBase, int position);

    private native static int nativeGetSegmentStartDistance(long oRouteBase, int position);

    private native static int nativeGetSegmentEndDistance(long oRouteBase, int position);

    private native static boolean nativeHasBrokenRestrictions(long oRouteBase);

    private native static TollStation[] nativeGetTollStations(long oRouteBase);

    private native static int nativeGetOnlineEta(long oRouteBase);

    private native static int nativeGetTraitNumber(long oRouteBase);

    private native static String nativeGetRouteTrait(long oRouteBase, int index);

    private native static int nativeGetTollCharge(long oRouteBase);

    private native static Rect nativeGetSegmentBox(long oRouteBase, int segmentIndex);

    /**
     * pixelNum receives getTmcSections' sectionNum argument.
     */
    private native static TmcSections nativeGetTmcSections(long oRouteBase, int pixelNum);

    private native static Point nativeGetWayPointPositionWithIndex(long oRouteBase, int index);

    private native static TmcSections nativeGetTmcBarForLinksInRange(long oRouteBase, int starlineSegmentIndex, int endSegmentIndex, int pixelNum);

    private native static long nativeGetDSegmentIdByIndex(long oRouteBase, int segmentIndex);

    private native static boolean nativeUsePredictedTi(long oRouteBase);

    private native static boolean nativeDepartOnHolidays(long oRouteBase);

    private native static int nativeGetSegmentPriority(long oRouteBase, int index);

    private native static int nativeCalculateTrafficLightCountInDistanceRange(long oRouteBase, int startDistance, int endDistance);

    private native static boolean nativeIsObviouslyWorseThanCommonDays(long oRouteBase);

    private native static boolean nativeIsSupportPastEta(long oRouteBase);

    private native static AdasPoint[] nativeGetSegmentAdasPoints(long oRouteBase, int position);

    private native static TransitionAdas nativeGetSegmentTransitionAdasPoint(long oRouteBase, int position);

    private native static SegmentGrabInfo nativeGrabOneSegment(long oRouteBase, int x, int y);

    private native static int nativeEndPedestrianSegmentCount(long oRouteBase);

    private native static int nativeGetHadTripCount(long oRouteBase);
}
