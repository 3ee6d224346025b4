/*
 * Single shared front end to a native POI type table arranged as a multi-way tree; every method
 * forwards to a static native function and logs only when MineNaviConfig.DEBUG is set. init loads
 * the table through nativeInit and cleanup clears it; the other methods query that native state.
 * They walk the tree by integer node ids (getRoot, getFirstChild, getNextSibling, getParent),
 * fetch details (getTypeName, getObjectById), or map names and types to ids. The Java object holds
 * no fields, so all state lives in the native layer.
 */
package com.talrirex.minenavi.poiquery;

import com.talrirex.minenavi.mapdal.Logger;
import com.talrirex.minenavi.mapdal.MineNaviConfig;

/**
 * POI类型管理<br/>
 * category:poi检索模块(mdnavi_android_api)<br/>
 * subCategory:类型管理(poi_manager)<br/>
 * innerClass<br/>
 * POI类型管理，维护POI类型层级的关系。<br>
 * 
 * 多叉树结构
 */
class PoiTypeManager
{

    protected static final int ALL_TYPES = 1;

    private static final String TAG = "[PoiTypeManager]";

    private PoiTypeManager()
    {

    }

    /**
     * The holder idiom creates the instance when SingletonHolder is first used. The JVM's class
     * initialization makes that creation thread-safe without explicit locking.
     */
    protected static PoiTypeManager getInstance()
    {
        return SingletonHolder.instance;
    }

    protected void init(String version)
    {
        if (MineNaviConfig.DEBUG)
        {
            Logger.d(TAG, "[init]");
        }

        // The version argument is handed to nativeInit as its path parameter.
        nativeInit(version);
    }

    protected void cleanup()
    {
        // No debug log is written here; after cleanup the query methods read whatever state the
        // native layer has left.
        nativeCleanup();
    }

    protected int getRoot()
    {
        int rootId = nativeGetRoot();
        if (MineNaviConfig.DEBUG)
        {
            Logger.d(8 /*log_tag_inner*/, TAG, "[getRoot] -> "
                    + rootId);
        }

        return rootId;
    }

    protected int getFirstChild(int id)
    {
        // To visit the children of a node, call getFirstChild once and then getNextSibling on each
        // result. The value that ends the walk is decided by the native layer.
        int childId = nativeGetFirstChild(id);
        if (MineNaviConfig.DEBUG)
        {
            Logger.d(8 /*log_tag_inner*/, TAG, "[getFirstChild] -> id = " + id +
                    ", childId = " + childId);
        }

        return childId;
    }

    protected int getNextSibling(int id)
    {
        int nextSiblingId = nativeGetNextSibling(id);
        if (MineNaviConfig.DEBUG)
        {
            Logger.d(8 /*log_tag_inner*/, TAG, "[getNextSibling] -> id = " + id +
                    ", nextSiblingId = " + nextSiblingId);
        }

        return nextSiblingId;
    }

    protected int getParent(int id)
    {
        // Together with getFirstChild and getNextSibling, this lets a caller move back up the tree
        // from any node id.
        int parentId = nativeGetParent(id);
        if (MineNaviConfig.DEBUG)
        {
            Logger.d(8 /*log_tag_inner*/, TAG, "[getParent] -> id = " + id +
                    ", parentId = " + parentId);
        }

        return parentId;
    }

    protected String getTypeName(int typeId)
    {
        String typeName = nativeGetTypeName(typeId);
        if (MineNaviConfig.DEBUG)
        {
            Logger.d(8 /*log_tag_inner*/, TAG, "[getTypeName] -> typeCode = " + typeId
                    + ", typeName = " + typeName);
        }

        return typeName;
    }

    protected PoiType getObjectById(int id)
    {
        if (MineNaviConfig.DEBUG)
        {
            Logger.d(8 /*log_tag_inner*/, TAG, "[getObjectById] -> id = " + id);
        }
        // The PoiType object is built by native code, which can call its private constructor.
        return nativeGetObjectById(id);
    }

    protected int getObjectNumber()
    {
        int number = nativeGetObjectNumber();
        if (MineNaviConfig.DEBUG)
        {
            Logger.d(8 /*log_tag_inner*/, TAG, "[getObjectNumber] -> " + number);
        }

        return number;
    }

    protected int[] getNaviInfoIds(int index, int maxNum, boolean includeTrivial)
    {
        if (MineNaviConfig.DEBUG)
        {
            Logger.d(8 /*log_tag_inner*/, TAG, "[getNaviInfoIds] -> index = " + index
                    + ", maxNum = " + maxNum + ", includeTrivial = " + includeTrivial);
        }

        // Per the native doc comment, index is an offset into the navigation categories and maxNum
        // caps how many are returned; includeTrivial also brings in minor categories.
        return nativeGetNaviInfoIds(index, maxNum, includeTrivial);
    }

    protected int[] excludeTypeCode(int[] typeCodes, int excludedTypeCode)
    {
        if (MineNaviConfig.DEBUG)
        {
            Logger.d(8 /*log_tag_inner*/, TAG, "[excludeTypeCode]");
        }

        // The native side returns a new array without excludedTypeCode; the typeCodes array is
        // passed in directly.
        return nativeExcludeTypeCode(typeCodes, excludedTypeCode);
    }

    protected int getIndexByName(String typeName)
    {
        int id = nativeGetIndexByName(typeName);
        if (MineNaviConfig.DEBUG)
        {
            Logger.d(8 /*log_tag_inner*/, TAG, "[getIndexByName] -> name = " + typeName +
                    ", id = " + id);
        }

        return id;
    }

    protected int getKeyQueryTypeRoot()
    {
        // This is the root of the separate keyword query tree, which is distinct from the node
        // returned by getRoot.
        int id = nativeGetKeyQueryTypeRoot();
        if (MineNaviConfig.DEBUG)
        {
            Logger.d(8 /*log_tag_inner*/, TAG, "[getKeyQueryTypeRoot] -> " + id);
        }

        return id;
    }

    protected int getIndexByType(int type)
    {
        // Looks up a node id in the POI query tree from a type value, where getIndexByName looks
        // it up from a type name.
        int id = nativeGetIndexByType(type);
        if (MineNaviConfig.DEBUG)
        {
            Logger.d(8 /*log_tag_inner*/, TAG, "[getIndexByType] -> type = " + type +
                    ", id = " + id);
        }

        return id;
    }

    /**
     * 初始化类型表
     * 
     * @param path
     */
    private static native void nativeInit(String path);

    /**
     * 清理 POI 类型管理
     */
    private static native void nativeCleanup();

    /**
     * 获取树根节点
     */
    private static native int nativeGetRoot();

    /**
     * 获取指定节点的首个子节点
     * 
     * @param id
     *            节点 id
     */
    private static native int nativeGetFirstChild(int id);

    /**
     * 获取指定节点的下一兄弟节点
     * 
     * @param id
     *            节点 id
     */
    private static native int nativeGetNextSibling(int id);

    /**
     * 获取指定节点的父节点
     * 
     * @param id
     *            节点 id
     */
    private static native int nativeGetParent(int id);

    /**
     * 获取指定节点的标识名称
     * 
     * @param typeCode
     *            节点 id
     */
    private static native String nativeGetTypeName(int typeCode);

    /**
     * 获取指定节点的 POI 类型详细信息
     * 
     * @param id
     *            节点 id
     */
    private static native PoiType nativeGetObjectById(int id);

    /**
     * 获取 POI 类型实体数目
     */
    private static native int nativeGetObjectNumber();

    /**
     * 获取包含导航分类偏移量为 index 开始的 maxNum 个导航分类的类型分类ID
     * 
     * @param index
     *            导航分类偏移量
     * @param maxNum
     *            最多返回导航分类个数
     * @param includeTrivial
     *            是否包含小类分类
     */
    private static native int[] nativeGetNaviInfoIds(int index, int maxNum, boolean includeTrivial);

    /**
     * 排除类型码集合中的指定类型码，获得新的类型码集合。
     * 
     * @param typeCodes
     *            原类型码集合
     * @param excludedTypeCode
     *            需要排除的类型码
     * @return 排除后的新类型码集合
     */
    private static native int[] nativeExcludeTypeCode(int[] typeCodes, int excludedTypeCode);

    /**
     * 根据类型名称字段的描述文本获取对应的 POI 类型分类 id。
     *
     * @param name
     *            POI 类型文本
     * @return 对应的 id
     */
    private static native int nativeGetIndexByName(String name);

    /**
     * 获取关键字类型树的根节点
     *
     * @return 查询树上的关键字树根节点
     */
    private static native int nativeGetKeyQueryTypeRoot();

    /**
     * 从POI查询树上查询提示类型
     *
     * @return 查询树上的节点id
     */
    private static native int nativeGetIndexByType(int type);

    /**
     * The holder class is loaded only on the first getInstance call, so that is when the singleton
     * is constructed.
     */
    private static class SingletonHolder
    {
        public static final PoiTypeManager instance = new PoiTypeManager();
    }

}
