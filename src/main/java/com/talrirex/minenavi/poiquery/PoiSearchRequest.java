/*
 * Wraps a search request that lives in native code and is reached through a long handle, so every
 * value the request holds is stored on the native side, not in Java fields. Each getter and setter
 * checks that the handle is nonzero, forwards to a matching static native method, and in most
 * cases logs when MineNaviConfig.DEBUG is set. With a zero handle, setters do nothing and getters
 * return a default: null, 0, false, or PoiServiceType.search for the service type. The nested
 * Builder creates one request through the no-arg constructor, which calls nativeCreate, applies
 * each setter to it at once, and hands back that same instance from build.
 */
package com.talrirex.minenavi.poiquery;

import android.graphics.Point;
import android.graphics.Rect;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

/**
 * 封装PoiSearchRequest对象,封装其诸多接口
 * 获取中心点{@link #getCenter} 范围{@link #getRange()} 关键字 {@link #getKeyword()}
 * 分页大小 {@link #getPageSize()} 城市{@link #getCity()} 子节点层级{@link #getChildLevel}
 * 最大返回结果 {@link #getMaxResultNum()} 最大返回半径 {@link #setMaxRadius} 行政代码 {@link #getAdminCode()}
 * 当前页码数 {@link #getCurrentPage} 强制关键词搜索 {@link #isKeywordSearchEnforced} 排序规则 {@link #isSortingByDistanceEnforced},
 * POI类型{@link #getPoiServiceType}设置请使用Builder
 *
 * @see Builder
 */
class PoiSearchRequest {
    /**
     * Prefix on every log line written by this class, so its entries can be filtered out of the
     * shared log.
     */
    private static final String TAG = "[PoiSearchRequest]";
    /**
     * Native request handle, assigned only in the constructors. Zero means there is no native
     * object, and every accessor below checks for zero before it makes a native call.
     */
    private long mHandle = 0;


    /**
     * set中心点
     *
     * @param center 中心点
     */
    protected void setCenter(Point center) {
        // The center fields are read only inside this branch, so a null center throws
        // NullPointerException only when the handle is nonzero; with a zero handle the argument is
        // never touched.
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[setCenter] center is " + center);
            }
            // The native side takes two ints rather than a Point object, so the point is split;
            // for example, new Point(1200, 3400) is passed as x=1200 and y=3400.
            nativeSetCenter(mHandle, center.x, center.y);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setCenter] Handle is null");
            }
        }
    }

    /**
     * 获得中心点
     *
     * @return 中心点
     */
    protected Point getCenter() {
        // Returns whatever object nativeGetCenter produces, cast to Point. If the native side
        // returned another type, the cast would throw ClassCastException; with a zero handle the
        // result is null.
        if (mHandle != 0) {

            Point center = (Point) nativeGetCenter(mHandle);
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[getCenter] center point is " + center);
            }
            return center;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getCenter] Handle is null");
            }
        }
        // Reached only when the handle is zero, so callers must check for null before reading x or
        // y.
        return null;
    }

    /**
     * 设置半径
     *
     * @param range 样本半径 米
     */
    protected void setRange(int range) {
        // The value is forwarded unchanged and is not checked here, so zero or negative ranges
        // reach the native side as given.
        if (mHandle != 0) {

            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[setRange] set range to " + range + " meters");
            }
            nativeSetRange(mHandle, range);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setRange] Handle is null");
            }
        }
    }

    /**
     * 获得半径范围
     *
     * @return
     */
    protected int getRange() {
        // A zero handle yields 0, which cannot be told apart from a stored range of 0 without
        // checking getHandle.
        if (mHandle != 0) {
            int range = nativeGetRange(mHandle);
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[getRange] current range  " + range + " meters");
            }
            return range;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getRange] Handle is null");
            }
        }
        return 0;
    }

    /**
     * 设置关键字
     *
     * @param keyword 关键字
     */
    protected void setKeyword(String keyword) {
        // The keyword is passed as given, including null or empty strings; this method does not
        // validate it.
        if (mHandle != 0) {

            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[setKeyword] Keyword\u3000is " + keyword);
            }
            nativeSetKeyword(mHandle, keyword);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setKeyword] Handle is null");
            }
        }
    }

    /**
     * 获得关键字
     *
     * @return 字符串
     */
    protected String getKeyword() {
        if (mHandle != 0) {

            // Returns null when the handle is zero, so null here does not prove the native side
            // holds no keyword.
            String keyword = nativeGetKeyword(mHandle);
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[getKeyword] current Keyword is " + keyword);
            }
            return keyword;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getKeyword] Handle is null");
            }
        }
        return null;
    }

    /**
     * 设置分页大小
     *
     * @param pageSize 大小
     */
    protected void setPageSize(int pageSize) {
        // The page size goes to the native side without bounds checks; it is read back through
        // getPageSize and used with setCurrentPage for paging.
        if (mHandle != 0) {

            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[setPageSize] set pageSize" + pageSize);
            }
            nativeSetPageSize(mHandle, pageSize);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setPageSize] Handle is null");
            }
        }
    }

    /**
     * 获得分页大小
     *
     * @return 分页大小
     */
    protected int getPageSize() {
        // Returns 0 on a zero handle, the same value a request with page size 0 would report.
        if (mHandle != 0) {
            int pageSize = nativeGetPageSize(mHandle);
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[getPageSize] current pageSize is " + pageSize);
            }
            return pageSize;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getPageSize] Handle is null");
            }

        }
        return 0;
    }

    /**
     * 设置城市
     *
     * @param city 城市
     * @return 是否设置成功
     */
    protected boolean setCity(String city) {
        // This is the only setter that reports an outcome: it returns the native boolean. False
        // also comes back when the handle is zero, so false covers both a rejected city and a
        // missing native object.
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[setCity] set city " + city);
            }
            return nativeSetCity(mHandle, city);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setCity] Handle is null");
            }

        }
        return false;
    }

    /**
     * 获得城市
     *
     * @return 城市
     */
    protected String getCity() {
        // Returns null when there is no native object.
        if (mHandle != 0) {
            String city = nativeGetCity(mHandle);
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[getCity] get city " + city);
            }
            return city;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getCity] Handle is null");
            }
        }
        return null;
    }

    /**
     * 设置子节点的层级个数
     *
     * @param level 层级个数
     */
    protected void setChildLevel(int level) {
        // The log tag reads setChildrenLevel, not setChildLevel, so search for that text when
        // tracing this call.
        if (mHandle != 0) {

            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[setChildrenLevel] set level to " + level);
            }
            nativeSetChildLevel(mHandle, level);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setChildrenLevel] Handle is null");
            }
        }
    }

    /**
     * 获得子节点个数
     *
     * @return level 子节点个数
     */
    protected int getChildLevel() {
        // Returns 0 on a zero handle. As in the setter, the log tag is getChildrenLevel.
        if (mHandle != 0) {
            int level = nativeGetChildLevel(mHandle);
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[getChildrenLevel] get level : " + level);
            }
            return level;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getChildrenLevel] Handle is null");
            }
        }
        return 0;
    }

    /**
     * 设置返回搜索结果的总数
     *
     * @param maxResultNum 总数
     */
    protected void setMaxResultNum(int maxResultNum) {
        // The total result cap is forwarded without range checks; read it back with
        // getMaxResultNum.
        if (mHandle != 0) {

            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[setMaxResultNum] max num is " + maxResultNum);
            }
            nativeSetMaxResultNum(mHandle, maxResultNum);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setMaxResultNum] Handle is null");
            }

        }
    }

    /**
     * 获得最大返回搜索结果
     *
     * @return 最大返回搜索结果
     */
    protected int getMaxResultNum() {
        // Returns 0 on a zero handle, so 0 can mean either "no handle" or a stored cap of 0.
        if (mHandle != 0) {
            int maxNum = nativeGetMaxResultNum(mHandle);
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[getMaxResultNum] max num is " + maxNum);
            }
            return maxNum;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getMaxResultNum] Handle is null");
            }

        }

        return 0;
    }

    /**
     * 设置对于查询中心点的输入点的最大半径
     *
     * @param maxRadius
     */
    protected void setMaxRadius(int maxRadius) {
        // Write-only from Java: this class declares no getter or native read for the max radius,
        // so the value can be read only on the native side.
        if (mHandle != 0) {

            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[setMaxRadius] max radius is " + maxRadius);
            }
            nativeSetMaxRadius(mHandle, maxRadius);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setMaxRadius] Handle is null");
            }

        }
    }

    /**
     * 设置行政编号参数
     *
     * @param adminCode
     */
    protected void setAdminCode(int adminCode) {
        // The admin code is an int passed through unchanged; getAdminCode reads it back.
        if (mHandle != 0) {

            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[setAdminCode] code is " + adminCode);
            }
            nativeSetAdminCode(mHandle, adminCode);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setAdminCode] Handle is null");
            }
        }
    }

    /**
     * 获取行政编号参数
     *
     * @return
     */
    protected int getAdminCode() {
        // The log call here sits outside the DEBUG check, so it runs whenever the handle is
        // nonzero. The fallback is 0.
        if (mHandle != 0) {
            int adminCode = nativeGetAdminCode(mHandle);
            Logger.d(8, TAG, "[getAdminCode] code is " + adminCode);
            return adminCode;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getAdminCode] Handle is null");
            }
        }
        return 0;
    }

    /**
     * 设置当前页码
     *
     * @param currentPage 页码
     */
    protected void setCurrentPage(int currentPage) {
        // The page-number log line is written whether or not DEBUG is set, unlike most setters in
        // this class. The page value is forwarded without checks.
        if (mHandle != 0) {
            Logger.e(TAG, "[setCurrentPage] page is" + currentPage);
            nativeSetCurrentPage(mHandle, currentPage);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setCurrentPage] Handle is null");
            }
        }
    }

    /**
     * 获得当前页码
     *
     * @return pageNum 页码
     */
    protected int getCurrentPage() {
        // Reads through nativeGetcurrentPage, whose lowercase c differs from the setter's naming.
        // This log line is also written regardless of DEBUG, and the fallback is 0.
        if (mHandle != 0) {
            int pageNum = nativeGetcurrentPage(mHandle);
            Logger.e(TAG, "[getCurrentPage] currentPage is" + pageNum);
            return pageNum;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getCurrentPage] Handle is null");
            }
        }
        return 0;
    }

    /**
     * 是否设置nearby搜索
     *
     * @return 是否是附近搜索
     */
    public boolean isNearby() {
        // Public query of the nearby flag as the native side holds it; returns false with no
        // handle.
        if (mHandle != 0) {
            boolean isNearBySearch = nativeIsNearby(mHandle);
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[isNearby] is NearBy Search? " + isNearBySearch);
            }
            return isNearBySearch;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[isNearby] Handle is null");
            }
        }
        return false;
    }

    /**
     * 搜索时的中心点是否强制设置为输入点（范围检索）
     *
     * @param forceNearby 是否是边界检索
     */
    public void forceNearby(boolean forceNearby) {
        // Public setter for the nearby flag read by isNearby. The name uses "force", but it stores
        // either value it is given, true or false.
        if (mHandle != 0) {

            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[forceNearBy] set Nearby " + forceNearby);
            }
            nativeForceNearby(mHandle, forceNearby);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[forceNearBy] Handle is null");
            }
        }
    }

    /**
     * 是否强制关键字搜索
     * <p>
     * 强制关键字搜索
     *
     * @param force 强制
     */
    public void setForceKeywordSearch(boolean force) {
        // Public, unlike the matching getter isKeywordSearchEnforced, which is protected. Both go
        // through the same native flag.
        if (mHandle != 0) {

            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[setforceKeywordSearch] set force " + force);
            }
            nativeSetEnforceKeywordSearch(mHandle, force);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setforceKeywordSearch] Handle is null");
            }
        }
    }

    /**
     * 是否强制关键字搜索
     *
     * @return 是否强制
     */
    protected boolean isKeywordSearchEnforced() {
        // Returns false on a zero handle, which matches the value of a request where the flag is
        // not set.
        if (mHandle != 0) {
            boolean isForce = nativeIsKeywordSearchEnforced(mHandle);
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[isKeywordSearchEnforced] is forces ? " + isForce);
            }
            return isForce;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[isKeywordSearchEnforced] Handle is null");
            }
        }
        return false;
    }

    /**
     * 是否设置当前视图范围内搜索
     * （true表示返回结果都在当前视图范围）
     *
     * @param enforce true表示返回结果都在当前视图范围
     */
    protected void setEnforceSearchInCurrentRegion(boolean enforce) {
        // The flag is stored natively; isSearchInCurrentRegionEnforced reads it back.
        if (mHandle != 0) {

            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[setEnforceSearchInCurrentRegion] set force " + enforce);
            }
            nativeSetEnforceSearchInCurrentRegion(mHandle, enforce);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setEnforceSearchInCurrentRegion] Handle is null");
            }
        }
    }

    /**
     * 是否设置当前视图范围内搜索
     *
     * @return 强制
     */
    protected boolean isSearchInCurrentRegionEnforced() {
        // The log text says "set force" although this only reads the flag. The fallback is false.
        if (mHandle != 0) {
            boolean isForce = nativeIsSearchInCurrentRegionEnforced(mHandle);
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[isSearchInCurrentRegionEnforced] set force " + isForce);
            }
            return isForce;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[isSearchInCurrentRegionEnforced] Handle is null");
            }
        }
        return false;
    }

    /**
     * 是否设置搜索结果按照距离进行排序
     *
     * @param enforce true表示按照距离进行排序
     */
    protected void setEnforceSortingByDistance(boolean enforce) {
        // Distance sorting is a native-side flag; isSortingByDistanceEnforced is the matching
        // read.
        if (mHandle != 0) {

            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[setEnforceSortingByDistance] set force " + enforce);
            }
            nativeSetEnforceSortingByDistance(mHandle, enforce);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setEnforceSortingByDistance] Handle is null");
            }
        }
    }

    /**
     * 返回按照距离排序
     *
     * @return 强制
     */
    protected boolean isSortingByDistanceEnforced() {
        // Returns false when there is no handle.
        if (mHandle != 0) {
            boolean isForce = nativeIsSortingByDistanceEnforced(mHandle);
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[isSortingByDistanceEnforced] is sortByForce ?" + isForce);
            }
            return isForce;

        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[isSortingByDistanceEnforced] Handle is null");
            }

        }
        return false;
    }

    /**
     * set poi type
     *
     * @param type poi type is {@link PoiSearchResult.PoiServiceType}
     */
    protected void setPoiServiceType(int type) {
        // The int is meant to be one of the PoiSearchResult.PoiServiceType values, but this method
        // forwards any int without checking.
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(TAG, "[setPoiServiceType] type is " + type);
            }
            nativeSetPoiServiceType(mHandle, type);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setPoiServiceType] Handle is null");
            }
        }
    }

    /**
     * get poi type
     *
     * @return poi type is {@link PoiSearchResult.PoiServiceType}
     */
    protected int getPoiServiceType() {
        // Unlike the other getters, a zero handle gives PoiServiceType.search rather than 0, so
        // the default always names a real service type.
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[getPoiServiceType]");
            }
            return nativeGetPoiServiceType(mHandle);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getPoiServiceType] Handle is null");
            }
            return PoiSearchResult.PoiServiceType.search;
        }


    }

    /**
     * 设置范围检索类型时的检索范围.
     *
     * @param area 搜索区域左上角、右下角
     */
    protected void setArea(Rect area) {
        // The Rect's left, top, right and bottom are passed as the top-left and bottom-right
        // corners, with no reordering. For example, a Rect(100, 200, 300, 50) goes out as 100,
        // 200, 300, 50. A null area throws NullPointerException only when the handle is nonzero.
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[setArea]");
            }
            nativeSetArea(mHandle, area.left, area.top, area.right, area.bottom);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[setArea] Handle is null");
            }
        }
    }

    /**
     * 范围检索类型时是否只进行范围检索.
     *
     * @param enforce 值
     */
    protected void enforceAreaSearch(boolean enforce) {
        // Toggles area-only searching for the region given to setArea. The flag is forwarded as
        // is.
        if (mHandle != 0) {
            if (MineNaviConfig.DEBUG) {
                Logger.d(8, TAG, "[enforceAreaSearch] = " + enforce);
            }
            nativeEnforceAreaSearch(mHandle, enforce);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[enforceAreaSearch] Handle is null");
            }
        }
    }

    private PoiSearchResult mPoiSearchResult;

    /**
     * Builder 模式构造函数
     */
    protected PoiSearchRequest() {
        // The native object is allocated when the request is constructed. If nativeCreate returns
        // 0, the request is inert: setters do nothing and getters return their defaults.
        mPoiSearchResult = null;
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, this + "[init] PoiSearchRequest constructor");
        }
        mHandle = nativeCreate();
    }

    /**
     * 封装JNI调用创建的PoiSearchRequest
     *
     * @param handle
     */
    PoiSearchRequest(long handle) {
        // Wraps a handle that already exists on the native side instead of creating one. Passing 0
        // gives an object whose accessors all fall back to defaults.
        mPoiSearchResult = null;
        if (MineNaviConfig.DEBUG) {
            Logger.d(TAG, this + "[init] PoiSearchRequest constructor");
        }
        mHandle = handle;
    }

    /**
     * Exposes the raw handle so other code can pass this request to native calls; 0 means no
     * native object.
     */
    protected long getHandle() {
        return mHandle;
    }

    /**
     * 创建PoiSearchRequest
     *
     * @return handle
     */
    private static native long nativeCreate();

    /**
     * 设置中心点
     *
     * @param handle
     * @param x
     * @param y
     */
    private static native void nativeSetCenter(long handle, int x, int y);

    /**
     * 获得中心点
     *
     * @param handle
     * @return center( for Point<int,int>)
     */
    private static native Object nativeGetCenter(long handle);

    /**
     * 设置半径
     *
     * @param handle
     * @param range
     */
    private static native void nativeSetRange(long handle, int range);

    /**
     * 获得半径
     *
     * @param handle
     * @return range
     */
    private static native int nativeGetRange(long handle);

    /**
     * 设置关键字
     *
     * @param handle
     * @param keyword
     */
    private static native void nativeSetKeyword(long handle, String keyword);

    /**
     * 获得关键字
     *
     * @param handle
     * @return keyword
     */
    private static native String nativeGetKeyword(long handle);

    /**
     * 设置分页大小
     *
     * @param handle
     * @param pageSize
     */
    private static native void nativeSetPageSize(long handle, int pageSize);

    /**
     * 获得分页大小
     *
     * @param handle
     * @return pageSize
     */
    private static native int nativeGetPageSize(long handle);

    /**
     * 设置城市
     *
     * @param handle
     * @param city
     * @return bResult
     */
    private static native boolean nativeSetCity(long handle, String city);

    /**
     * 获得城市
     *
     * @param handle
     * @return city
     */
    private static native String nativeGetCity(long handle);

    /**
     * 设置子节点层级
     *
     * @param handle
     * @param level
     */
    private static native void nativeSetChildLevel(long handle, int level);

    /**
     * 获得子节点层级
     *
     * @param handle
     * @return level
     */
    private static native int nativeGetChildLevel(long handle);

    /**
     * 设置最大结果数量
     *
     * @param handle
     * @param maxResultNum
     */
    private static native void nativeSetMaxResultNum(long handle, int maxResultNum);

    /**
     * 获得最大结果数量
     *
     * @param handle
     * @return maxResultNum
     */
    private static native int nativeGetMaxResultNum(long handle);

    /**
     * 设置最大半径
     *
     * @param handle
     * @param maxRadius
     */
    private static native void nativeSetMaxRadius(long handle, int maxRadius);

    /**
     * 设置行政编码
     *
     * @param handle
     * @param adminCode
     */
    private static native void nativeSetAdminCode(long handle, int adminCode);

    /**
     * 获取行政编码
     *
     * @param handle
     * @return adminCode
     */
    private static native int nativeGetAdminCode(long handle);

    /**
     * 设置当前页码
     *
     * @param handle
     * @param pageNum
     */
    private static native void nativeSetCurrentPage(long handle, int pageNum);

    /**
     * 获得当前页码
     *
     * @param handle
     * @return pageNum
     */
    private static native int nativeGetcurrentPage(long handle);

    /**
     * 查询当前是否是nearby搜索
     *
     * @param mHandle
     * @return bResult
     */
    private static native boolean nativeIsNearby(long mHandle);

    /**
     * 设置是否强制查询附近poi
     *
     * @param mHandle
     * @param force
     */
    private static native void nativeForceNearby(long mHandle, boolean force);

    /**
     * 设置是否强制搜索关键词
     *
     * @param mHandle
     * @param enforce
     */
    private static native void nativeSetEnforceKeywordSearch(long mHandle, boolean enforce);

    /**
     * 获取是否强制搜索关键词
     *
     * @param mHandle
     * @return bResult
     */
    private static native boolean nativeIsKeywordSearchEnforced(long mHandle);

    /**
     * 设置是否只在视图搜索
     *
     * @param handle
     * @param enforce
     */
    private static native void nativeSetEnforceSearchInCurrentRegion(long handle, boolean enforce);

    /**
     * 查询是否只在视图范围内搜索
     *
     * @param handle
     * @return bResult
     */
    private static native boolean nativeIsSearchInCurrentRegionEnforced(long handle);

    /**
     * 设置强制距离排序
     *
     * @param handle
     * @param enforce
     */
    private static native void nativeSetEnforceSortingByDistance(long handle, boolean enforce);

    /**
     * 查询是否距离排序
     *
     * @param handle
     * @return bResult
     */
    private static native boolean nativeIsSortingByDistanceEnforced(long handle);

    /**
     * 设置poi类型
     *
     * @param mHandle
     * @param enforce
     */
    private static native void nativeSetPoiServiceType(long mHandle, int enforce);

    /**
     * 获取poi类型
     *
     * @param mHandle
     * @return
     */
    private static native int nativeGetPoiServiceType(long mHandle);

    /**
     * 设置区域检索区域
     *
     * @param handle
     * @param topLeftX
     * @param topLeftY
     * @param bottomRightX
     * @param bottomRightY
     */
    private static native void nativeSetArea(long handle, int topLeftX, int topLeftY, int bottomRightX, int bottomRightY);

    /**
     * 设置仅使用区域检索
     *
     * @param handle
     * @param enforce
     */
    private static native void nativeEnforceAreaSearch(long handle, boolean enforce);

    /**
     * PoiSearchRequest 构造器
     */
    protected static class Builder {
        /**
         * The one request this builder configures. It is created in the constructor and changed in
         * place by each call, so settings take effect when they are made, not at build time.
         */
        private PoiSearchRequest mPoiSearchRequest;

        /**
         * Each Builder allocates its own native request through the no-arg constructor.
         */
        protected Builder() {
            this.mPoiSearchRequest = new PoiSearchRequest();
        }

        /**
         * Returns the same instance as build. Builder calls made after this still change the
         * object the caller is holding.
         */
        protected PoiSearchRequest getPoiSearchRequest() {
            return this.mPoiSearchRequest;
        }


        /**
         * 设置中心点
         *
         * @param center 中心点
         * @return Builder
         */
        protected Builder setCenter(Point center) {
            // Each builder setter forwards to the request at once and returns this, so calls can
            // be chained, for example new Builder().setCenter(p).setRange(500).build().
            mPoiSearchRequest.setCenter(center);
            return this;
        }

        /**
         * Forwards the range in meters, unchecked, as setRange does on the request.
         */
        protected Builder setRange(int range) {
            mPoiSearchRequest.setRange(range);
            return this;
        }

        protected Builder setKeyword(String keyword) {
            mPoiSearchRequest.setKeyword(keyword);
            return this;
        }

        protected Builder setPageSize(int pageSize) {
            mPoiSearchRequest.setPageSize(pageSize);
            return this;
        }

        /**
         * The boolean from the request's setCity is not passed on. A caller that needs to know
         * whether the city was accepted must call setCity on the built request.
         */
        protected Builder setCity(String city) {
            mPoiSearchRequest.setCity(city);
            return this;
        }

        /**
         * Forwards the child level unchanged.
         */
        protected Builder setChildLevel(int level) {
            mPoiSearchRequest.setChildLevel(level);
            return this;
        }

        /**
         * Forwards the result cap unchanged.
         */
        protected Builder setMaxResultNum(int maxResultNum) {
            mPoiSearchRequest.setMaxResultNum(maxResultNum);
            return this;
        }

        /**
         * This is the only way to set the max radius through the builder, since the request has no
         * getter for it.
         */
        protected Builder setMaxRadius(int maxRadius) {
            mPoiSearchRequest.setMaxRadius(maxRadius);
            return this;
        }

        protected Builder setAdminCode(int adminCode) {
            mPoiSearchRequest.setAdminCode(adminCode);
            return this;
        }


        /**
         * Sets the page number; the request logs this value even when DEBUG is off.
         */
        protected Builder setCurrentPage(int pageNum) {
            mPoiSearchRequest.setCurrentPage(pageNum);
            return this;
        }

        /**
         * Forwards to the public forceNearby on the request.
         */
        protected Builder forceNearby(boolean force) {
            mPoiSearchRequest.forceNearby(force);
            return this;
        }

        /**
         * Forwards to the public setForceKeywordSearch on the request.
         */
        protected Builder setForceKeywordSearch(boolean enforce) {
            mPoiSearchRequest.setForceKeywordSearch(enforce);
            return this;
        }

        /**
         * Forwards the current-region flag unchanged.
         */
        protected Builder setEnforceSearchInCurrentRegion(boolean enforce) {
            mPoiSearchRequest.setEnforceSearchInCurrentRegion(enforce);
            return this;
        }

        /**
         * Forwards the distance-sorting flag unchanged.
         */
        protected Builder setEnforceSortingByDistance(boolean enforce) {
            mPoiSearchRequest.setEnforceSortingByDistance(enforce);
            return this;
        }

        /**
         * Expects a PoiSearchResult.PoiServiceType value, which is not checked here.
         */
        protected Builder setPoiServiceType(int type) {
            mPoiSearchRequest.setPoiServiceType(type);
            return this;
        }

        /**
         * A null Rect throws NullPointerException here when the native request exists.
         */
        protected Builder setArea(Rect area) {
            mPoiSearchRequest.setArea(area);
            return this;
        }

        /**
         * The name differs from the request method it calls, enforceAreaSearch, but the flag goes
         * through unchanged.
         */
        protected Builder setEnforceAreaSearch(boolean enforce) {
            mPoiSearchRequest.enforceAreaSearch(enforce);
            return this;
        }

        /**
         * @return poiSearchRequest
         */
        protected PoiSearchRequest build() {
            // Returns the same object on every call. Building twice gives two references that
            // share one native handle, and any later builder call changes both.
            return mPoiSearchRequest;
        }
    }

}
