/** Stand-in for the Mapbar map renderer SDK: the focus-change listener of an ItemizedOverlay. */
package com.mapbar.android.maps;

public interface u {

	/** Told the newly focused item, or null. */
	void a(OverlayItem newFocus);
}
