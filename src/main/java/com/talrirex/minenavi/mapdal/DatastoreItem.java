package com.talrirex.minenavi.mapdal;

/**
 * One node of the data store tree (a region's map data), built by native code.
 */
public class DatastoreItem {
    /** 数据状态，1 为可用 */
    public int state;
    /** 是否有子节点 */
    public boolean hasSubnodes;

    /**
     * This class does not tie the array to hasSubnodes, and the array may be null, so check it
     * before use.
     */
    private DatastoreItem[] mSubnodes;

    public DatastoreItem[] getSubnodes() {
        return mSubnodes;
    }

    public void setSubnodes(DatastoreItem[] subnodes) {
        mSubnodes = subnodes;
    }
}
