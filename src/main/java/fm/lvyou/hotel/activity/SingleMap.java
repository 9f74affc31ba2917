/*
 * Map screen that shows one pink pin at a latitude and longitude taken from the intent, optionally
 * retitled, and centres the map on it. pinOverlay is created and added to the map in initMap, and
 * onCreate fills it after super.onCreate returns.
 */
package fm.lvyou.hotel.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;

import fm.lvyou.yhahotel.R;

public class SingleMap extends BaseMap {

  private MapItemOverlayAdapter pinOverlay;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    String title = getIntent().getStringExtra("extra_single_map_title");
    if (title != null) {
      setTitle(title);
    }
    // Missing extras default to 0. Degrees are scaled by 1E6 to the integer microdegrees GeoPoint
    // takes; for example, 31.2304 becomes 31230400.
    Double latitude = getIntent().getDoubleExtra("extra_single_map_latitue", 0);

    Double longitude = getIntent().getDoubleExtra("extra_single_map_longitude",
        0);
    com.mapbar.android.maps.GeoPoint point = new com.mapbar.android.maps.GeoPoint((int) (latitude * 1E6),
        (int) (longitude * 1E6));
    // 插图
    com.mapbar.android.maps.OverlayItem pin = new com.mapbar.android.maps.OverlayItem(point, null, null);
    Drawable drawable = getResources().getDrawable(R.drawable.ic_pin_pink);
    // Bounds run from minus half the width to half the width and from minus the height to 0, so
    // the pin's bottom centre sits on the point.
    drawable.setBounds(drawable.getIntrinsicWidth() / (-2),
        -drawable.getIntrinsicHeight(), drawable.getIntrinsicWidth() / 2, 0);
    pin.setMarker(drawable);

    pinOverlay.setOverlays(new com.mapbar.android.maps.OverlayItem[] {pin});
    mapController.setCenter(pin.getPoint());
  }

  @Override
  protected final void initMap() {
    super.initMap();
    pinOverlay = new MapItemOverlayAdapter(this);
    mapView.getOverlays().add(pinOverlay);
  }

}
