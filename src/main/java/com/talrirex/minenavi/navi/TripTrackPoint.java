/*
 * Pairs a map point with an integer speed; TripRecord.set copies each point into its points array.
 */
package com.talrirex.minenavi.navi;

import android.graphics.Point;

public class TripTrackPoint
{
	public Point point;
	
	public int speed;
	
	public TripTrackPoint(Point p, int s)
	{
		this.point = p;
		this.speed = s;
	}
	
	@Override
	public String toString()
	{
		return "TripTrack{" + "point=" + point + ", speed=" + speed + '}';
	}
}
