/*
 * Follows the same steps as HotelDataCallback, centering the map on the city's coordinates times
 * 1e6 at zoom 21. It also stores the new city's name in cityName and rebuilds the elements only
 * after the title text is set.
 */
package fm.lvyou.hotel.activity;

import cn.briletia.common.task.TaskCallback;
import com.mapbar.android.maps.GeoPoint;

final class HotelTitleDataCallback implements TaskCallback {
	final HotelList activity;

	HotelTitleDataCallback(HotelList activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		activity.hotels.clear();
		activity.hotels.addAll(activity.hotelTask.getHotels());
		activity.adapter.notifyDataSetChanged();
		activity.resetAdapter();
		activity.cityManager.setSelectedCity(activity, activity.changedCity);
		activity.currentCity = activity.cityManager.getSelectedCity(activity);
		activity.mapController.animateTo(
				new GeoPoint((int) (activity.currentCity.latitude * 1e6),
						(int) (activity.currentCity.longitude * 1e6)));
		activity.mapController.setZoom(21);
		activity.addressView.setText(activity.currentCity.name);
		activity.currentCity = activity.cityManager.getSelectedCity(activity);
		activity.cityName = activity.currentCity.name;
		activity.initElements();
		activity.selectedCity = activity.currentCity;
	}

	@Override
	public void onFailure() {
	}
}
