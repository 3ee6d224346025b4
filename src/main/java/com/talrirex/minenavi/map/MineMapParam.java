package com.talrirex.minenavi.map;

public class MineMapParam {
	
	/**
	 * Corner style for drawn lines.
	 */
	public enum LineJoinType {
		LineJoinRound,	///< the rounding at corners
		LineJoinButt	///< the rounding disabled, so 90 degree corners
	}
	
	/** 虚线闭合类型：默认（采用json中的设定）*/
	public static int DOTTEDLINE_TYPE_DEFAULT = -1;
	/** 虚线闭合类型：圆口 */
	public static int DOTTEDLINE_TYPE_CIRCLE = 1;
	/** 虚线闭合类型：方口 */
	public static int DOTTEDLINE_TYPE_SQUARE = 0;
}
