package com.talrirex.minenavi.map;

/**
 * Pair of floats, e.g. an anchor or a zoom level range.
 */
public class Vector2DF {
    /**
     * Public and mutable; the getters return the fields without any check or copy.
     */
    public float x;
    public float y;

    public Vector2DF(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public float getX() {
        return x;
    }

    public float getY() {
        return y;
    }

    @Override
    public String toString() {
        return "Vector2DF(" + x + ", " + y + ")";
    }
}
