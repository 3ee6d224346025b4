/*
 * Holds one curvature and heading pair in public mutable fields, set by the constructor and
 * printed by toString.
 */
package com.talrirex.minenavi.navi;

public class TransitionAdas
{
	public int curvature;	//曲率
	public float heading;	//航向角
	
	public TransitionAdas(int curvature,float heading)
	{
		this.curvature = curvature;
		this.heading = heading;
	}
	
	@Override
	public String toString() {
		return "TransitionAdas [curvature=" + curvature + ", heading=" + heading
				+ "]";
	}
	
	
}
