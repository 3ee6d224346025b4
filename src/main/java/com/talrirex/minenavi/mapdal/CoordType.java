package com.talrirex.minenavi.mapdal;

/**
 * Coordinate systems a position can be given in.
 */
public enum CoordType {
	/** 国家测绘局标准 */
	GCJ02,
	/** GPS标准 */
	WGS84;
}
