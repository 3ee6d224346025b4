/*
 * Describes traffic along a route as parallel arrays: pixels gives each section's drawn length and
 * states its traffic level from State. set stores both arrays by reference and derives length.
 */
package com.talrirex.minenavi.navi;

import java.util.Arrays;

public class TmcSections {
    /**
     * Values run from passed (-1) to blocked (4), with 1 to 4 meaning heavier traffic as the
     * number rises; none (5) marks that no section lies ahead.
     */
    public class State {
        public final static int passed = -1; // 已经经过
        public final static int unknown = 0; // 未知 (0x00)
        public final static int light = 1; // 畅通, 通行 (0x01)
        public final static int medium = 2; // 缓行 (0x02)
        public final static int heavy = 3; // 拥堵 (0x03)
        public final static int blocked = 4; // 阻塞 (0x04)
        public final static int none = 5; // 前方没有路段(path过期推荐备用路径时使用)
    }

    public int pixels[]; // 每段位图长度
    public int states[]; // 每段路况状态
    public int length; // pixels和states数组的长度

    public TmcSections() {
    }

    public TmcSections(int[] pixels, int[] states) {
        set(pixels, states);
    }

    protected void set(int[] pixels, int[] states) {
        this.pixels = pixels;
        this.states = states;
        // length is taken from states alone, and a null states array throws NullPointerException
        // here.
        this.length = states.length;
    }

    /**
     * Arrays.toString prints null for a null array, so this works after the no-argument
     * constructor.
     */
    public String toString() {
        return "TmcSections{" +
                "pixels=" + Arrays.toString(pixels) +
                ", states=" + Arrays.toString(states) +
                ", length=" + length +
                '}';
    }
}
