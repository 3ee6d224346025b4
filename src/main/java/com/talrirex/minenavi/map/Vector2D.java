package com.talrirex.minenavi.map;

/**
 * Pair of integers, e.g. a range of levels.
 */
public class Vector2D {
    /**
     * Public and mutable; nothing keeps x at or below y.
     */
    public int x;
    public int y;

    public Vector2D(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public String toString() {
        return "Vector2D(" + x + ", " + y + ")";
    }
}
