/*
 * Fills in and positions the map popup when a hotel marker gains focus, and hides it when focus is
 * cleared. The hotel for a marker is found by its index in the overlay's item list. That index
 * lines up with the detail list because setHotels fills both lists in the same order.
 */
package fm.lvyou.hotel.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mapbar.android.maps.ItemizedOverlay;
import com.mapbar.android.maps.MapView;
import com.mapbar.android.maps.OverlayItem;

import fm.lvyou.hotel.json.JHotelDetail;
import fm.lvyou.yhahotel.R;

final class HotelPopupListener implements ItemizedOverlay.OnFocusChangeListener {

	final HotelOverlay overlay;

	private final View popupView;

	private final MapView mapView;

	HotelPopupListener(final HotelOverlay overlay, final View popupView,
			final MapView mapView) {
		this.overlay = overlay;
		this.popupView = popupView;
		this.mapView = mapView;

	}

	@Override
	public final void onFocusChanged(final ItemizedOverlay focusedOverlay,
			final OverlayItem item) {
		if (overlay.size() == 0) {
			return;
		}
		// A null item while the popup is visible hides it; a null item otherwise does nothing, and
		// any other call fills in the popup and shows it.
		if (popupView.isShown() && item == null) {
			popupView.setVisibility(View.GONE);
		} else if (item != null) {
			final TextView title = (TextView) popupView.findViewById(R.id.title);
			final TextView info = (TextView) popupView
					.findViewById(R.id.snippet);
			final ImageView phone = (ImageView) popupView
					.findViewById(R.id.map_phone);
			final JHotelDetail hotel = (JHotelDetail) overlay.hotelDetails
					.get(overlay.items.indexOf(item));
			int length = hotel.hotel_name.length();
			final StringBuilder hotel_name = new StringBuilder();
			hotel_name.append(hotel.hotel_name);
			// 名称补齐到至少8个字符，地址按同样宽度换行
			for (; length < 8; length++) {
				hotel_name.append(" ");
			}
			title.setText(hotel_name.toString());
			// The literal text "null" marks a missing phone number; INVISIBLE keeps the icon's
			// space in the layout.
			if (hotel.telephone.equals("null")) {
				phone.setVisibility(View.INVISIBLE);
			} else {
				phone.setVisibility(View.VISIBLE);
				// A new click handler is bound on each focus, so the icon dials the hotel
				// currently shown.
				phone.setOnClickListener(new PhoneClickListener(this, mapView,
						hotel));
			}
			if (!hotel.address.equals("null")) {
				String tempStr = hotel.address;
				final StringBuilder address_temp = new StringBuilder();
				// For a 2-character name, six spaces are added and length becomes 8; a
				// 20-character address then shows as lines of 8, 8 and 4 characters.
				while (tempStr.length() > length) {
					address_temp.append(tempStr.subSequence(0, length) + "\n");
					tempStr = tempStr.substring(length, tempStr.length());
				}
				address_temp.append(tempStr);
				info.setText(address_temp.toString());
			} else {
				// The same literal "null" marks a missing address.
				info.setText("暂无地址数据");
			}

			final MapView.LayoutParams lp = (MapView.LayoutParams) popupView
					.getLayoutParams();
			// The popup is anchored at the item's point, and the same point is passed to getController().animateTo().
			lp.point = item.getPoint();
			mapView.updateViewLayout(popupView, lp);
			mapView.getController().animateTo(item.getPoint());
			popupView.setVisibility(View.VISIBLE);
		}
	}

}
