/*
 * Pairs an integer color state with an Android RectF in public mutable fields; toString prints
 * both.
 */
package com.pelbevia.monitor.logistics.bean;

import android.graphics.RectF;

public class TmcBarSegment {
    public int colorStates;
    public RectF rect;

    @Override
    public String toString(){
        return "TmcBarSegment{" +
                "colorStates="+colorStates+
                ", rect="+rect+
                '}';
    }
}
