/*
 * Map-side callback for the hotel load task. On success it hands the loaded hotels to the hotel
 * overlay and hides the popup view.
 */
package fm.lvyou.hotel.activity;

import android.view.View;
import android.widget.Toast;

import cn.briletia.common.task.TaskCallback;

final class HotelListLoadCallback implements TaskCallback {
	final HotelList activity;

	HotelListLoadCallback(HotelList activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		activity.hotelOverlay.setHotels(activity.loadTask.getHotels());
		activity.popupView.setVisibility(View.GONE);
	}

	@Override
	public void onFailure() {
		// The long toast appears only when the task holds no hotels, so a failure after cached
		// hotels were filled stays silent.
		if (activity.loadTask.getHotels().size() == 0) {
			Toast.makeText(activity, "获取旅舍信息失败", Toast.LENGTH_LONG).show();
		}
	}
}
