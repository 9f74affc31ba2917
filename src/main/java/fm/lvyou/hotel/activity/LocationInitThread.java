/*
 * Startup work run as a thread. It creates the location and hotel overlays over the shared popup
 * view, starts the shared location manager with the activity as receiver, and centers the map
 * before the first hotel load. The device position is used only when its address name equals the
 * current city's name; otherwise the map centers on the city's own coordinates.
 */
package fm.lvyou.hotel.activity;

import cn.briletia.common.location.LocationManager2;
import com.mapbar.android.maps.GeoPoint;
import fm.lvyou.hotel.map.HotelOverlay;
import fm.lvyou.hotel.map.LocationOverlay;
import fm.lvyou.yhahotel.R;

final class LocationInitThread extends Thread {
	final HotelList activity;

	LocationInitThread(HotelList activity) {
		this.activity = activity;
	}

	public void run() {
		activity.locationOverlay = new LocationOverlay(activity.getResources()
				.getDrawable(R.drawable.ic_mylocation), activity.restaurantMapView,
				activity.popupView);
		activity.overlays.add(activity.locationOverlay);
		activity.markerIcon = activity.getResources().getDrawable(
				R.drawable.ic_restaurant);
		activity.hotelOverlay = new HotelOverlay(activity.markerIcon,
				activity.restaurantMapView, activity.popupView);
		activity.overlays.add(activity.hotelOverlay);

		// The manager is kept in a static field on HotelList, so it is shared across instances.
		HotelList.locationManager = LocationManager2.getInstance(activity);
		HotelList.locationManager.start();
		HotelList.locationManager.addReceiver(activity);
		// Uses the last known position at once instead of waiting for the first update. This value
		// may be null.
		activity.location = HotelList.locationManager.getLastLocation();
		if (activity.location != null) {
			try {
				activity.locationOverlay.updateLocation(activity.location);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (activity.location != null
				&& activity.location.getAddressName() != null
				&& activity.location.getAddressName().equals(
						activity.currentCity.name))
			activity.mapController.animateTo(new GeoPoint(
					(int) (activity.location.getLatitude() * 1e6),
					(int) (activity.location.getLongitude() * 1e6)));
		else
			activity.mapController.animateTo(new GeoPoint(
					(int) (activity.currentCity.latitude * 1e6),
					(int)(activity.currentCity.longitude * 1e6)));
		
		// Starts the first load with argument 0 once the overlays and hotelOverlay exist.
		activity.loadHotels(0);
	}
}
