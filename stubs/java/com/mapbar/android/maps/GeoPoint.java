/** Stand-in for the Mapbar map renderer SDK: a point in micro-degrees, latitude first. */
package com.mapbar.android.maps;

public class GeoPoint {

	final int latitudeE6;

	final int longitudeE6;

	public GeoPoint(int latitudeE6, int longitudeE6) {
		this.latitudeE6 = latitudeE6;
		this.longitudeE6 = longitudeE6;
	}
}
