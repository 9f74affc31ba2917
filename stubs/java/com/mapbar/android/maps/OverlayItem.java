/** Stand-in for the Mapbar map renderer SDK: one marker of an ItemizedOverlay. */
package com.mapbar.android.maps;

import android.graphics.drawable.Drawable;

public class OverlayItem {

	private final GeoPoint point;

	private final String title;

	private final String snippet;

	/** The item's own marker; null means the overlay's default marker. */
	Drawable marker;

	public OverlayItem(GeoPoint point, String title, String snippet) {
		this.point = point;
		this.title = title;
		this.snippet = snippet;
	}

	/** The title. */
	public String getTitle() {
		return title;
	}

	/** The snippet. */
	public String getSnippet() {
		return snippet;
	}

	/** The point. */
	public GeoPoint getPoint() {
		return point;
	}

	/** Sets the item's own marker, with the bounds the caller gave it. */
	public void setMarker(Drawable marker) {
		this.marker = marker;
	}
}
