/*
 * Runnable that opens the hotel list and finishes Main, so the back key does not return to Main.
 */
package fm.lvyou.hotel.activity;

import android.content.Intent;

final class MainToHotelListRunnable implements Runnable {
	final Main activity;

	MainToHotelListRunnable(Main activity) {
		this.activity = activity;
	}

	public void run() {
		Intent intent = new Intent(activity, HotelList.class);
		activity.startActivity(intent);
		activity.finish();
	}
}
