/*
 * Dials the phone number of the hotel it was created for, using the map view's context, when the
 * popup's phone icon is tapped.
 */
package fm.lvyou.hotel.map;

import android.view.View;

import cn.briletia.common.collect.PhoneDialer;

import com.mapbar.android.maps.MapView;

import fm.lvyou.hotel.json.JHotelDetail;

final class PhoneClickListener implements View.OnClickListener {

	final HotelPopupListener listener;

	private final MapView mapView;

	private final JHotelDetail hotel;

	PhoneClickListener(final HotelPopupListener listener,
			final MapView mapView, final JHotelDetail hotel) {
		this.listener = listener;
		this.mapView = mapView;
		this.hotel = hotel;
	}

	@Override
	public final void onClick(View v) {
		PhoneDialer.dial(mapView.getContext(), hotel.telephone);
	}

}
