package com.talrirex.minenavi.navi;

/**
 * One restricted area of a {@link RegulationRestriction}; built by native code.
 */
public class RestrictionShape {
}
