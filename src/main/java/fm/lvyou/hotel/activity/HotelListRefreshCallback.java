/*
 * Refresh callback that replaces the activity's hotels with the hotel task's list, then notifies
 * and resets the adapter. A failure leaves the current list untouched.
 */
package fm.lvyou.hotel.activity;

import cn.briletia.common.task.TaskCallback;

final class HotelListRefreshCallback implements TaskCallback {
	final HotelList activity;

	HotelListRefreshCallback(HotelList activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		activity.hotels.clear();
		activity.hotels.addAll(activity.hotelTask.getHotels());
		activity.adapter.notifyDataSetChanged();
		activity.resetAdapter();
	}

	@Override
	public void onFailure() {
	}
}
