package com.talrirex.minenavi.map;

import android.graphics.Point;

/**
 * 圆形覆盖物: a {@link Polygon} whose vertices lie on a circle around the centre.
 */
public class Circle extends Polygon {

    /** Vertices used to draw the circle outline. */
    private static final int VERTEX_COUNT = 72;

    /** World units (1/100000 degree) per metre along a meridian. */
    private static final double UNITS_PER_METER = 100000.0 / 111319.49;

    /**
     * @param center 圆心，世界坐标
     * @param radius 半径，单位米
     */
    public Circle(Point center, float radius) {
        super(createVertices(center, radius));
    }

    private static Point[] createVertices(Point center, float radius) {
        // Example: a radius of 1000 m gives dy ≈ 898 units.
        double dy = radius * UNITS_PER_METER;
        // A degree of longitude shrinks with the cosine of the latitude.
        double dx = dy / Math.cos(Math.toRadians(center.y / 100000.0));
        // At latitude 60° the cosine is 0.5, so dx is twice dy; near the poles dx grows without
        // bound.
        Point[] points = new Point[VERTEX_COUNT];
        for (int i = 0; i < VERTEX_COUNT; i++) {
            // 72 vertices sit 5° apart, starting at angle 0 on the +x side of the centre.
            double angle = 2 * Math.PI * i / VERTEX_COUNT;
            points[i] = new Point((int) Math.round(center.x + dx * Math.cos(angle)),
                    (int) Math.round(center.y + dy * Math.sin(angle)));
        }
        return points;
    }
}
