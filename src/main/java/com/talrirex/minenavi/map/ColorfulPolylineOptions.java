/*
 * Extends PolylineOptions with the segment color indices, palette and color merge mode that
 * ColorfulPolyline passes to native code.
 */
package com.talrirex.minenavi.map;

import java.util.Arrays;

public class ColorfulPolylineOptions extends PolylineOptions {

    /**
     * Package-private so ColorfulPolyline reads these fields directly. The arrays are stored as
     * given, not copied, so later changes by the caller show through.
     */
    byte segColorIndices[];
    int pallette[];
    int mergeMode;

    public ColorfulPolylineOptions(byte[] segColorIndices, int[] pallette, int mergeMode) {
        super();
        this.segColorIndices = segColorIndices;
        this.pallette = pallette;
        this.mergeMode = mergeMode;
    }

    /**
     * Integer codes for mergeMode; the constructor does not check that the value is one of them.
     */
    public class ColorMergeMode {
        public static final int noMerge = 0;

        public static final int byRGBA = 1;

        public static final int byIndex = 2;
    }

    @Override
    public String toString() {
        return "ColorfulPolylineOptions [segColorIndices=" + Arrays.toString(segColorIndices) + ", pallette="
                + Arrays.toString(pallette) + ", mergeMode=" + mergeMode + "]";
    }
}
