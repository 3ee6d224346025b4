/*
 * Pairs a rectangle, whose left, top, right and bottom the manager passes on as separate ints,
 * with a name; this is the form in which avoidance areas are added, replaced and read back.
 */
package com.talrirex.minenavi.navi;

import android.graphics.Rect;

public class AvoidanceArea {
    public Rect area;
    public String name;

    public AvoidanceArea(Rect area,String name){
        this.area=area;
        this.name=name;
    }

    private AvoidanceArea(int x0,int y0,int x1,int y1,
                          String name,int id){
        area=new Rect(x0,y0,x1,y1);
        this.name=name;
    }

    @Override
    public String toString() {
        return "AvoidanceArea [area=" + area + ", name=" + name + "]";
    }
}
