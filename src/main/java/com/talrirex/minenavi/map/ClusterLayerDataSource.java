/*
 * Builds a native point-clustering data source from cluster elements and clustering options,
 * keeping only the returned native handle. The coordinates and weights of the elements are split
 * into parallel int arrays. They go to native code in one call, together with the options'
 * minZoom, maxZoom and radius.
 */
package com.talrirex.minenavi.map;

import com.talrirex.minenavi.mapdal.NcObject;

/**
 * 点聚合图层数据源
 */
public class ClusterLayerDataSource extends NcObject {
    /**
     * 构造函数
     *
     * @param styleSpaceAddr     样式属性图层
     * @param clusterElementList 数据源数组
     * @param options            聚合规则参数
     */
    public ClusterLayerDataSource(long styleSpaceAddr, ClusterElement[] clusterElementList, SuperclusterOptions options) {
        // Delegates to the full constructor with panoramaFlag false.
        this(styleSpaceAddr, clusterElementList, options, false);
    }

    /**
     * 构造函数
     *
     * @param styleSpaceAddr     样式属性图层
     * @param clusterElementList 数据源数组
     * @param options            聚合规则参数
     * @param panoramaFlag       是否全景
     */
    public ClusterLayerDataSource(long styleSpaceAddr, ClusterElement[] clusterElementList, SuperclusterOptions options, boolean panoramaFlag) {
        // A null list throws here; an empty one yields zero-length arrays that are still passed
        // on.
        int length = clusterElementList.length;
        int[] xs = new int[length];
        int[] ys = new int[length];
        int[] weights = new int[length];
        // Entry i of xs, ys and weights all come from element i, so the three arrays stay aligned
        // and equal in length.
        for (int i = 0; i < length; i++) {
            xs[i] = clusterElementList[i].x;
            ys[i] = clusterElementList[i].y;
            weights[i] = clusterElementList[i].weight;
        }
        // The handle is stored in the inherited mHandle field.
        mHandle = nativeCreatclusterLayerDataSource(styleSpaceAddr, xs, ys, weights, options.minZoom, options.maxZoom, options.radius, panoramaFlag);
    }

    private static native long nativeCreatclusterLayerDataSource(long styleSpaceAddr, int[] xs, int[] ys, int[] weights, int minZoom, int maxZoom, float radius, boolean flag);
}
