package com.talrirex.minenavi.navi;

/**
 * Use of one lane in a {@link LaneModel}; built by native code.
 */
public class LaneUsage {
}
