package fm.lvyou.hotel.map;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.mapbar.android.maps.GeoPoint;
import com.mapbar.android.maps.ItemizedOverlay;
import com.mapbar.android.maps.MapView;
import com.mapbar.android.maps.OverlayItem;

import fm.lvyou.hotel.json.JHotelDetail;

import java.util.ArrayList;
import java.util.List;

public final class HotelOverlay extends ItemizedOverlay {

	List items = new ArrayList();

	List hotelDetails = new ArrayList();

	private View popupView;

	private MapView mapView;

	/**
	 * The constructor calls populate() while the list is still empty and registers the popup listener
	 * used when an item is tapped.
	 */
	public HotelOverlay(final Drawable marker, final MapView mapView, final View popupView) {
		super(boundCenterBottom(marker));
		this.mapView = mapView;
		this.popupView = popupView;
		populate();
		setOnFocusChangeListener(new HotelPopupListener(this, popupView, mapView));
	}

	@Override
	public final int size() {
		return items.size();
	}

	@Override
	protected final OverlayItem createItem(final int i) {
		return (OverlayItem) items.get(i);
	}
	
	/**
	 * hotelDetails and items are kept in the same order, so an item's index also finds its hotel.
	 */
	public final void setHotels(final List hotels) {
		this.hotelDetails.clear();
		this.hotelDetails.addAll(hotels);
		this.items.clear();
		for (final Object obj : hotels) {
			final JHotelDetail hotel = (JHotelDetail) obj;
			// Degrees are scaled to integer microdegrees, for example 39.9 becomes 39900000; the
			// cast truncates toward zero.
			final OverlayItem item = new OverlayItem(new GeoPoint(
					(int) (hotel.latitude * 1E6),
					(int) (hotel.longitude * 1E6)), null, null);
			items.add(item);
		}

		// populate() is called again after the items change, and the map is asked to redraw.
		populate();
		mapView.postInvalidate();
	}

	@Override
	protected final boolean c() {
		if (!popupView.isShown()) {
			setFocus(null);
		}
		return true;
	}

}
