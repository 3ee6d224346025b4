/*
 * Java handle for one node of a native hierarchy of map areas, addressed by an integer id. The
 * public constructor registers the id with native code. Every query method forwards that id to a
 * static native call and returns an id, a count, a name, a border or an array. Moving to a parent,
 * child or sibling therefore means wrapping the returned id in a new WmrObject. An instance built
 * with INVALID_ID never reaches native code, and its queries return -1, 0 or null. The public
 * fields hold the node's level, names, code, bounds and position.
 */
package com.talrirex.minenavi.mapdal;

import android.graphics.Point;
import android.graphics.Rect;

/**
 * Worldmap 对象实体类
 */

public class WmrObject {

    /**
     * Sentinel for no node. It is also what the id queries and getAdminCode return when this
     * instance has no valid id.
     */
    public static final int INVALID_ID = -1;
    /**
     * Tag prefix for the debug logging, which runs only when MineNaviConfig.DEBUG is set.
     */
    private static final String TAG = "[WmrObject]";
    /**
     * WM_MAINREF的唯一ID
     */
    private int mWmrObjId = INVALID_ID;
    /**
     * 这个层级里的搜索层级
     */
    public short level;
    /**
     * 特殊行政区
     */
    public boolean specialAdmin;
    /**
     * 行政区划代码
     */
    public String adminCode;
    /**
     * 名字
     */
    public String chsName;
    /**
     * 行政区范围
     */
    public Rect area;
    /**
     * 对象位置信息
     */
    public Point pos;
    /**
     * 是否是虚拟节点
     */
    public boolean isVirtualObj;
    /**
     * 拼音
     */
    public String pinyin;
    /**
     * 是否中心点在对象内部
     */
    public boolean hasPed;

    /**
     * 创建服务对象实例
     *
     * @param wmrObjId 对象ID
     */
    public WmrObject(int wmrObjId) {
        // With INVALID_ID the id stays at the sentinel and nativeCreate is skipped, so every later
        // query returns its default at once.
        if (wmrObjId != INVALID_ID) {
            mWmrObjId = wmrObjId;
            // Passes this instance along with the id. The boolean that nativeCreate returns is not
            // checked.
            nativeCreate(mWmrObjId, this);
        }
    }


    /**
     * 创建内部迭代实例
     *
     * @param wmrObjId      wmrObjId
     * @param level         level
     * @param speicalAdmin  china Special admin
     * @param minX          min border X
     * @param minY          min border Y
     * @param maxX          max border X
     * @param maxY          max border Y
     * @param posX          position X
     * @param posY          position Y
     * @param chsName       chsName
     * @param adminCode     adminCode  行政区划代码
     * @param isVirtualObj  区分服务中是否是虚拟节点
     * @param pinyin        拼音
     * @param hasPed        是否中心点在对象内部
     */
    private WmrObject(int wmrObjId, short level, boolean speicalAdmin, int minX, int minY, int maxX, int maxY,
                      int posX, int posY, String chsName, String adminCode, boolean isVirtualObj, String pinyin,
                      boolean hasPed) {

        set(wmrObjId, level, speicalAdmin, minX, minY, maxX, maxY, posX, posY, chsName, adminCode, isVirtualObj, pinyin, hasPed);
    }

    /**
     * Overwrites every field at once, including the id, and allocates a new Rect and Point on each
     * call.
     */
    private void set(int wmrObjId, short level, boolean speicalAdmin, int minX, int minY, int maxX, int maxY,
                     int posX, int posY, String chsName, String adminCode, boolean isVirtualObj, String pinyin,
                     boolean hasPed) {
        this.mWmrObjId = wmrObjId;
        this.level = level;
        this.specialAdmin = speicalAdmin;
        // The four bounds map to Rect left, top, right and bottom. For example, (10, 20, 110, 220)
        // gives an area 100 wide and 200 high.
        this.area = new Rect(minX, minY, maxX, maxY);
        this.pos = new Point(posX, posY);
        this.chsName = chsName;
        this.adminCode = adminCode;
        this.isVirtualObj = isVirtualObj;
        this.pinyin = pinyin;
        this.hasPed = hasPed;
    }

    /**
     * 获得当前对象ID
     *
     * @return ID
     */
    public int getId() {
        return mWmrObjId;
    }

    /**
     * 获得兄弟对象ID
     *
     * @return 兄弟对象ID
     */
    public int getNextSiblingId() {
        // Guard shared by all query methods: only a valid id reaches native code.
        if (mWmrObjId != INVALID_ID) {
            // Returns an id, not an object. Wrap it in a new WmrObject to keep walking the
            // siblings.
            int id = nativeGetNextSibling(mWmrObjId);
            if (MineNaviConfig.DEBUG) {
                Logger.i(1, TAG, "[getNextSiblingId] -> id = " + id);
            }

            return id;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getNextSiblingId] -> Id is INAVLID");
            }
        }

        return INVALID_ID;
    }

    /**
     * 获得第一个后代ID
     *
     * @return ID
     */
    public int getFirstChildId() {
        if (mWmrObjId != INVALID_ID) {
            int id = nativeGetFirstChild(mWmrObjId);
            if (MineNaviConfig.DEBUG) {
                Logger.i(1, TAG, "[getFirstChildId] -> id = " + id);
            }

            return id;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getFirstChildId] -> Id is INAVLID");
            }
        }

        return INVALID_ID;
    }

    /**
     * 获取第一个子Object，有选择是否获得虚拟节点的接口。
     *
     * @param isVirtualObj 是否获得虚拟节点
     * @return child id
     */
    public int getFirstChildIdWithVirtualNode(boolean isVirtualObj) {
        if (mWmrObjId != INVALID_ID) {
            // The flag is forwarded as is. getFirstChildId is the variant without it.
            int id = nativeGetFirstChildWithVirtualNode(mWmrObjId, isVirtualObj);

            if (MineNaviConfig.DEBUG) {
                Logger.i(1, TAG, "[getFirstChildIdWithVirtualNode] -> VirtualNode = "
                        + isVirtualObj + ", id = " + id);
            }
            return id;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getFirstChildIdWithVirtualNode] -> Id is INAVLID");
            }
        }

        return INVALID_ID;
    }

    /**
     * 获得父对象ID
     *
     * @return 父对象ID
     */
    public int getParentId() {
        // Together with getFirstChildId and getNextSiblingId, this lets callers walk the tree one
        // id at a time.
        if (mWmrObjId != INVALID_ID) {
            int id = nativeGetParent(mWmrObjId);

            if (MineNaviConfig.DEBUG) {
                Logger.i(1, TAG, "[getParentId] -> parentId = " + id);
            }

            return id;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getParentId] -> Id is INAVLID");
            }
        }

        return INVALID_ID;
    }

    /**
     * 获得行政区划对应的行政区划代码
     *
     * @return 行政区划代码
     */
    public int getAdminCode() {
        if (mWmrObjId != INVALID_ID) {
            // Queried from native code on each call, separate from the adminCode string field, and
            // returned as an int. An invalid node yields -1 instead of a code.
            int code = nativeGetAdminCodeByWmrId(mWmrObjId);

            if (MineNaviConfig.DEBUG) {
                Logger.i(1, TAG, "[getAdminCode] -> code = " + code);
            }

            return code;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getAdminCode] -> Id is INAVLID");
            }
        }

        return INVALID_ID;
    }

    /**
     * 查找一个子对象是否存在.
     *
     * @param name name
     * @return -1表示没找到
     */
    public int getChildIdByName(String name) {
        if (mWmrObjId != INVALID_ID) {
            int id = nativeFindChild(mWmrObjId, name);
            if (MineNaviConfig.DEBUG) {
                Logger.i(1, TAG, "[getChildIdByName] -> name = " + name + ", id = " + id);
            }

            return id;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getChildIdByName] -> Id is INAVLID");
            }
        }
        return INVALID_ID;
    }

    /**
     * 获取当前对象的子对象数目
     *
     * @return childrenNum
     */
    public int getChildrenNumber() {
        if (mWmrObjId != INVALID_ID) {
            int childrenNum = nativeGetChildrenNumber(mWmrObjId);
            if (MineNaviConfig.DEBUG) {
                Logger.i(1, TAG, "[getChildrenNumber] -> childrenNum = " + childrenNum);
            }

            return childrenNum;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getChildrenNumber] -> Id is INAVLID");
            }
        }

        // Counts fall back to 0 instead of INVALID_ID, so an invalid node looks like a node
        // without children.
        return 0;
    }

    /**
     * 获取子对象数目，有选择是否计入虚拟节点的接口。
     *
     * @param isVirtualObj 是否获得虚拟节点
     * @return ChildrenNum
     */
    public int getChildrenNumberWithVirtualNode(boolean isVirtualObj) {
        if (mWmrObjId != INVALID_ID) {
            int childrenNum = nativeGetChildrenNumberWithVirtualNode(mWmrObjId, isVirtualObj);

            if (MineNaviConfig.DEBUG) {
                Logger.i(1, TAG, "[getChildrenNumberWithVirtualNode] -> VirtualNode = " + isVirtualObj + ", childrenNum = " + childrenNum);
            }
            return childrenNum;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getChildrenNumberWithVirtualNode] -> Id is INAVLID");
            }
            return 0;
        }
    }

    /**
     * 获取边界信息
     *
     * @return AdminBorder
     */
    public AdminBorder getAdminBorder() {

        if (mWmrObjId != INVALID_ID) {
            if (MineNaviConfig.DEBUG) {
                Logger.i(1, TAG, "[getAdminBorder]");
            }

            // Returns the native border object directly, with no copy or null check here.
            return nativeGetBorderById(mWmrObjId);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getAdminBorder] -> Id is INAVLID!");
            }
        }

        return null;
    }

    /**
     * 获取指定官方区划级别名称
     *
     * @param level level
     * @return regionName
     */
    public String getRegionName(int level) {
        if (mWmrObjId != INVALID_ID) {

            // level is forwarded unchecked. An invalid node returns null instead.
            String name = nativeGetRegionNameById(mWmrObjId, level);

            if (MineNaviConfig.DEBUG) {
                Logger.i(1, TAG, "[getRegionName] -> level = " + level + ", regionName is " + name);
            }
            return name;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getAdminBorder] -> Id is INAVLID!");
            }
        }
        return null;
    }

    /**
     * 获取所有子对象
     *
     * @return children
     */
    public WmrObject[] getChildren() {
        // Stays null unless the id is valid, in which case the method returns early.
        WmrObject[] childrenNodes = null;
        if (mWmrObjId != INVALID_ID) {
            // Delegates with true, so the result is the same as getChildrenWithVirtualNode(true).
            return getChildrenWithVirtualNode(true);
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getChildren] -> Id is INAVLID!");
            }
        }

        return childrenNodes;
    }

    /**
     * 获取所有子对象 接口。
     *
     * @param isVirtualObj 是否获得虚拟节点
     * @return children
     */
    public WmrObject[] getChildrenWithVirtualNode(boolean isVirtualObj) {
        if (mWmrObjId != INVALID_ID) {
            // Native code returns the whole array of child objects in one call, unlike the
            // id-based navigation methods.
            WmrObject[] childrenNodes = nativeGetChildrenWithVirtualNode(mWmrObjId, isVirtualObj);

            if (MineNaviConfig.DEBUG) {
                Logger.i(1, TAG, "[getChildrenNodes] -> children num is " + childrenNodes.length);
            }

            return childrenNodes;
        } else {
            if (MineNaviConfig.DEBUG) {
                Logger.e(TAG, "[getChildrenWithVirtualNode] -> Id is INAVLID!");
            }
        }

        return null;
    }

    @Override
    public String toString() {
        // pinyin and hasPed are left out of this text.
        return "WmrObject [mWmrObjId=" + mWmrObjId + ", level=" + level + ", specialAdmin="
                + specialAdmin + ", area=" + area + ", pos=" + pos + ", chsName=" + chsName + ", adminCode="
                + adminCode + ", isVirtualObj=" + isVirtualObj + "]";
    }

    /**
     * Every native method is static and keyed only by the id, so the only link to native data held
     * here is mWmrObjId.
     */
    private static native boolean nativeCreate(int wmrObjId, WmrObject object);

    private static native int nativeGetParent(int wmrObjId);

    private static native int nativeGetNextSibling(int wmrObjId);

    private static native int nativeGetFirstChild(int wmrObjId);

    private static native int nativeGetFirstChildWithVirtualNode(int wmrObjId, boolean isVirtualObj);

    private static native AdminBorder nativeGetBorderById(int wmrObjId);

    private static native String nativeGetRegionNameById(int wmrObjId, int level);

    private static native int nativeGetAdminCodeByWmrId(int wmrObjId);

    private static native int nativeFindChild(int wmrObjId, String name);

    private static native int nativeGetChildrenNumber(int wmrObjId);

    private static native int nativeGetChildrenNumberWithVirtualNode(int wmrObjId, boolean isVirtualObj);

    private static native WmrObject[] nativeGetChildrenWithVirtualNode(int wmrObjId, boolean isVirtualObj);

}
