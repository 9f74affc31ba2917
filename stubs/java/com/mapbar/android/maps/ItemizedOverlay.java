/** Stand-in for the Mapbar map renderer SDK: an overlay of markers, one of which may have the focus. */
package com.mapbar.android.maps;

import android.graphics.Point;
import android.graphics.drawable.Drawable;

import java.util.ArrayList;
import java.util.List;

public abstract class ItemizedOverlay {

	private final Drawable defaultMarker;

	private final List<OverlayItem> items = new ArrayList<OverlayItem>();

	private OverlayItem focus;

	private OnFocusChangeListener listener;

	public ItemizedOverlay(Drawable defaultMarker) {
		this.defaultMarker = defaultMarker;
	}

	/** Bounds the marker so that its bottom centre sits on the item's point. */
	protected static Drawable boundCenterBottom(Drawable marker) {
		marker.setBounds(-marker.getIntrinsicWidth() / 2, -marker.getIntrinsicHeight(),
				marker.getIntrinsicWidth() / 2, 0);
		return marker;
	}

	public abstract int size();

	protected abstract OverlayItem createItem(int i);

	/** Rereads the items; the focus stays. */
	protected final void populate() {
		items.clear();
		for (int i = 0; i < size(); i++) {
			items.add(createItem(i));
		}
	}

	/** Sets the focus-change listener. */
	public void setOnFocusChangeListener(OnFocusChangeListener listener) {
		this.listener = listener;
	}

	/** Sets the focus; the listener is told only when the focus changes. */
	public void setFocus(OverlayItem item) {
		if (item == focus) {
			return;
		}
		focus = item;
		if (listener != null) {
			listener.onFocusChanged(this, item);
		}
	}

	/** A hook of the SDK that the stand-in never calls. */
	protected boolean c() {
		return false;
	}

	/** A tap at (x, y) of the map focuses the topmost item whose marker contains it. */
	boolean tap(int x, int y, MapView map) {
		for (int i = items.size() - 1; i >= 0; i--) {
			OverlayItem item = items.get(i);
			Drawable marker = item.marker != null ? item.marker : defaultMarker;
			Point p = map.toPixels(item.getPoint());
			if (marker != null && marker.getBounds().contains(x - p.x, y - p.y)) {
				setFocus(item);
				return true;
			}
		}
		return false;
	}

	/** The focus-change listener of an ItemizedOverlay. */
	public interface OnFocusChangeListener {

		/** Told the overlay and its newly focused item, or null. */
		void onFocusChanged(ItemizedOverlay overlay, OverlayItem newFocus);
	}
}
