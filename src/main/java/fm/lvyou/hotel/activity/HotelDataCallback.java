/*
 * When the hotel task succeeds, replaces the activity's hotel list with the task's result and
 * refreshes the adapter. It then commits changedCity as the selected city, moves the map to that
 * city at zoom 21, and updates the title text and selectedCity.
 */
package fm.lvyou.hotel.activity;

import cn.briletia.common.task.TaskCallback;
import com.mapbar.android.maps.GeoPoint;

final class HotelDataCallback implements TaskCallback {
	final HotelList activity;

	HotelDataCallback(HotelList activity) {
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
		// Degrees are multiplied by 1e6 and truncated to int, so a latitude of 30.5 becomes
		// 30500000.
		activity.mapController.animateTo(
				new GeoPoint((int) (activity.currentCity.latitude * 1e6),
						(int) (activity.currentCity.longitude * 1e6)));
		activity.mapController.setZoom(21);
		activity.initElements();
		activity.addressView.setText(activity.currentCity.name);
		activity.currentCity = activity.cityManager.getSelectedCity(activity);
		activity.selectedCity = activity.currentCity;
	}

	@Override
	public void onFailure() {
	}
}
