/** Stand-in for the Mapbar map renderer SDK: the map controller, which keeps the zoom and the centre. */
package com.mapbar.android.maps;

public class MapController {

	private final MapView map;

	int zoom;

	GeoPoint center = new GeoPoint(0, 0);

	MapController(MapView map) {
		this.map = map;
	}

	/** Sets the zoom level. */
	public void setZoom(int zoom) {
		this.zoom = zoom;
		map.requestLayout();
	}

	/** Called after the zoom is set; the stand-in has nothing to do. */
	public void b() {
	}

	/** Centres the map on the point (animated in the SDK). */
	public void animateTo(GeoPoint point) {
		center = point;
		map.requestLayout();
	}

	/** Centres the map on the point. */
	public void setCenter(GeoPoint point) {
		animateTo(point);
	}
}
