package com.talrirex.minenavi.mapdal;

/**
 * Closed range [lower, upper].
 */
public class Range {
    /**
     * Both ends are inclusive. Nothing here checks that lower ≤ upper.
     */
    public int lower;
    public int upper;
}
