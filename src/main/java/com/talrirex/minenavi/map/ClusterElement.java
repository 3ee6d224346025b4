package com.talrirex.minenavi.map;

/**
 * One weighted point fed into point clustering.
 */
public class ClusterElement {
    public int x;
    public int y;
    public int weight;

    public ClusterElement(int x, int y, int weight) {
        this.x = x;
        this.y = y;
        this.weight = weight;
    }
}
