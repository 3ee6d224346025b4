/*
 * Describes one guidance step on a route: a position, a distance, a maneuver type, a turn type, a
 * slope hint, a turn angle and two ordinal counts. The three nested classes hold the int codes
 * carried by type, turnType and slopeHint, and nothing here checks that a value is one of them.
 * toString prints every field, and NaviSessionData.toString uses it to print its maneuvers array.
 */
package com.talrirex.minenavi.navi;

import android.graphics.Point;

public class Maneuver
{
	/**
	 * Codes for the type field. Numbering jumps from 15 to 25, so no constant has a value from 16
	 * to 24.
	 */
	public static class Type
	{
		public static final int none					 = 0;
		public static final int turn					 = 1;
		public static final int fork					 = 2;
		public static final int enterMainRoad			 = 3;
		public static final int exitMainRoad			 = 4;
		public static final int enterSideRoad			 = 5;
		public static final int enterRotary				 = 6;
		public static final int exitRotary				 = 7;
		public static final int enterTunnel				 = 8;
		public static final int takeJunction			 = 9;
		public static final int takeFerry				 = 10;
		public static final int arriveDest				 = 11;
		public static final int nameChange				 = 12;
		public static final int enterRightTurnLane		 = 13; // 进入右转车道
		public static final int passLeftTurnLane		 = 14; // 通过左转车道
		public static final int passWaypoint			 = 15; // 通过途径点
		public static final int acrossPark				 = 25;// 穿过园区
		public static final int acrossSquare			 = 26;// 穿过广场
		public static final int exitExpressway			 = 27; // 离开高架
		public static final int crossWalk				 = 28;// 经过人行横道
		public static final int underPass				 = 29;// 通过地下通道
		public static final int footbridge				 = 30; // 通过人行天桥
		public static final int walkAlongRotary			 = 31; // 沿环岛行走
		public static final int bridge					 = 32;// 通过天桥
		public static final int crossStreet				 = 33;// 经过过街道
		public static final int stair					 = 34;// 经过过楼梯
		public static final int enterMiniRotary			 = 35;// 进入迷你环岛
		public static final int exitHighway				 = 36;// 离开高速
		public static final int enterHighway			 = 37;// 上高速
		public static final int passTollbooth    		 = 38;// 通过收费站
		public static final int keepSideRoad    		 = 39; // 沿辅路行驶
	};

	/**
	 * Codes for turnType, running from 0 (none) to 16 (u) with no gaps.
	 */
	public static class TurnType
	{
		public static final int none					= 0;
		public static final int straight				= 1;
		public static final int left					= 2;
		public static final int right					= 3;
		public static final int slightlyLeft			= 4;
		public static final int slightlyRight			= 5;
		public static final int hardLeft				= 6;
		public static final int hardRight				= 7;
		public static final int keepLeft				= 8;
		public static final int keepRight				= 9;
		public static final int straightKeepLeft		= 10;
		public static final int straightKeepRight		= 11;
		public static final int leftKeepLeft			= 12;
		public static final int leftKeepRight			= 13;
		public static final int rightKeepLeft			= 14;
		public static final int rightKeepRight			= 15;
		public static final int u						= 16;
	};

	/**
	 * Codes for slopeHint. Values 1 to 6 name a climb or descent, and 7 to 12 are the negated
	 * forms in the same order, offset by 6: upElevated 1 pairs with notUpElecated 7, and downHill
	 * 6 pairs with notDownHill 12.
	 */
	public static class SlopeHintType
	{
		public static final int none					= 0;
		public static final int upElevated				= 1; // 上高架
		public static final int upBridge				= 2; // 上桥
		public static final int upHill					= 3; // 上坡
		public static final int downElevated			= 4; // 下高架
		public static final int downBridge				= 5; // 下桥
		public static final int downHill				= 6; // 下坡
		public static final int notUpElecated			= 7; // 无高架
		public static final int notUpBridge				= 8; // 无上桥
		public static final int notUpHill				= 9; // 无上坡
		public static final int notDownElecated			= 10;// 无下高架
		public static final int notDownBridge			= 11;// 无下桥
		public static final int notDownHill				= 12;// 无下坡
	};

	/**
	 * Built fresh from x and y in the constructor; it is public, so callers can replace or mutate
	 * it.
	 */
	public Point	pos;
	public int		distance;
	public int      type;
	public int      turnType;
	public int		slopeHint;
	public int		turnAngle;
	public int		totalOrdinalCount;
	public int		ordianlExitIndex;

	/**
	 * All nine values are stored as given with no range checks; x and y become pos.
	 */
	public Maneuver(int x, int y, int distance, int type, int turnType,
		int slopeHint, int turnAngle, int totalOrdinalCount,
		int ordianlExitIndex) {
		pos = new Point(x, y);
		this.distance = distance;
		this.type = type;
		this.turnType = turnType;
		this.slopeHint = slopeHint;
		this.turnAngle = turnAngle;
		this.totalOrdinalCount = totalOrdinalCount;
		this.ordianlExitIndex = ordianlExitIndex;
	}

	@Override
	public String toString() {
		return "Maneuver [pos=" + pos + ", distance=" + distance + ", type="
				+ type + ", turnType=" + turnType + ", slopeHint=" + slopeHint
				+ ", turnAngle=" + turnAngle + ", totalOrdinalCount="
				+ totalOrdinalCount + ", ordianlExitIndex=" + ordianlExitIndex
				+ "]";
	}
}
