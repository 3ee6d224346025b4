/*
 * Pairs an integer distance with a float slope in public, mutable fields, with toString for
 * logging.
 */
package com.talrirex.minenavi.navi;

public class SlopePoint {
    public int distance;
    public float slope;

    public SlopePoint(int distance, float slope) {
        this.distance = distance;
        this.slope = slope;
    }
    
    public String toString() {
        return "SlopePoint [distance=" + distance + ", slope=" + slope + "]";
    }
}
