/*
 * Shows the popup for the focused location marker and hides it when focus is cleared, in the same
 * way as the hotel popup but without a phone action. The snippet is shown either as labelled
 * coordinates or as an address wrapped at a fixed width.
 */
package fm.lvyou.hotel.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.mapbar.android.maps.ItemizedOverlay;
import com.mapbar.android.maps.MapView;
import com.mapbar.android.maps.OverlayItem;

import fm.lvyou.yhahotel.R;

final class LocationPopupListener implements ItemizedOverlay.OnFocusChangeListener {

	final LocationOverlay overlay;

	private final View popupView;

	private final MapView mapView;

	LocationPopupListener(final LocationOverlay overlay, final View popupView,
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
		if (popupView.isShown() && item == null) {
			popupView.setVisibility(View.GONE);
		} else if (item != null) {
			final TextView title = (TextView) popupView.findViewById(R.id.title);
			final TextView info = (TextView) popupView
					.findViewById(R.id.snippet);
			final ImageView phone = (ImageView) popupView
					.findViewById(R.id.map_phone);
			title.setText(item.getTitle());
			phone.setVisibility(View.GONE);
			// A comma marks a "latitude,longitude" snippet: "39.9,116.4" shows as 纬度：39.9 and
			// 经度：116.4 on two lines.
			if (item.getSnippet().contains(",")) {
				final String geo = item.getSnippet();
				final String geoStr[] = geo.split(",");
				info.setText(new StringBuilder().append("纬度：").append(geoStr[0])
						.append("\n经度：").append(geoStr[1]).toString());
			} else {
				String tempStr = item.getSnippet();
				final StringBuilder address_temp = new StringBuilder();
				// Other snippets wrap every 8 characters; an 18-character address becomes lines of
				// 8, 8 and 2 characters.
				while (tempStr.length() > 8) {
					address_temp.append(tempStr.subSequence(0, 8) + "\n");
					tempStr = tempStr.substring(8, tempStr.length());
				}
				address_temp.append(tempStr);
				info.setText(address_temp.toString());
			}
			final MapView.LayoutParams lp = (MapView.LayoutParams) popupView
					.getLayoutParams();
			// The popup's layout point is moved to the marker before it is made visible, and the
			// map pans to the same point.
			lp.point = item.getPoint();
			mapView.updateViewLayout(popupView, lp);
			mapView.getController().animateTo(item.getPoint());
			popupView.setVisibility(View.VISIBLE);
		}
	}

}
