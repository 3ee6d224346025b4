/*
 * Holds a list of LatLonPoint values; the list-taking constructor and getPoints share the caller's
 * list reference rather than copying it.
 */
package com.talrirex.minenavi.poiquery;

import java.util.ArrayList;
import java.util.List;

public class Road {
	protected List<LatLonPoint> points = new ArrayList<LatLonPoint>();

	public Road() {}
	
	public Road(List<LatLonPoint> points) {
		super();
		this.points = points;
	}

	public List<LatLonPoint> getPoints() {
		return points;
	}
}
