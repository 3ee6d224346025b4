/*
 * Holds one point found along a route: its position, id, title, duration and distance. Code in the
 * same package fills these in, and callers read them through public getters.
 */
package com.talrirex.minenavi.poiquery;

public class RoutePOIItem {
	
	protected LatLonPoint point;
	protected String id;
	protected String title;
	protected float duration;
	protected float distance;

	public String getTitle() {
		return title;
	}

	public LatLonPoint getPoint() {
		return point;
	}
	
	public String getID() {
		return id;
	}

	public float getDuration() {
		return duration;
	}

	public float getDistance() {
		return distance;
	}
}
