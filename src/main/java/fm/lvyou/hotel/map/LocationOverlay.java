/*
 * Map overlay holding at most one marker: the device's current location, titled 我的位置, with the
 * display address as its snippet. updateLocation replaces the marker and clears focus.
 * focusOnFirst focuses it, so LocationPopupListener can show the popup.
 */
package fm.lvyou.hotel.map;

import android.graphics.drawable.Drawable;
import android.view.View;

import cn.briletia.common.location.Location;

import com.mapbar.android.maps.GeoPoint;
import com.mapbar.android.maps.ItemizedOverlay;
import com.mapbar.android.maps.MapView;
import com.mapbar.android.maps.OverlayItem;

import java.util.ArrayList;
import java.util.List;

public final class LocationOverlay extends ItemizedOverlay {

	private List items = new ArrayList();

	public LocationOverlay(final Drawable marker, final MapView mapView,
			final View popupView) {
		super(boundCenterBottom(marker));
		populate();
		setOnFocusChangeListener(new LocationPopupListener(this, popupView, mapView));
	}

	@Override
	public final int size() {
		return items.size();
	}

	@Override
	protected final OverlayItem createItem(final int i) {
		return (OverlayItem) items.get(i);
	}

	public final void updateLocation(final Location location) {
		items.clear();
		// Degrees are scaled by 1E6 and truncated to int for GeoPoint; 39.9 becomes 39900000.
		final OverlayItem item = new OverlayItem(new GeoPoint(
				(int) (location.getLatitude() * 1E6),
				(int) (location.getLongitude() * 1E6)), "我的位置",
				location.getDisplayAddress());
		items.add(item);
		populate();
		// Focus is reset so that the replaced marker is no longer the focused item.
		setFocus(null);
	}

	public final void focusOnFirst() {
		if (size() != 0) {
			setFocus((OverlayItem) items.get(0));
		}
	}

}
