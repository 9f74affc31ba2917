/*
 * Click handler that prints a marker line to standard output and then rebuilds the list screen's
 * elements through initElements.
 */
package fm.lvyou.hotel.activity;

import android.view.View;

final class HotelListClickListener implements View.OnClickListener {
	final HotelList activity;

	HotelListClickListener(HotelList activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		System.out.println("====hotel=Click====");
		activity.initElements();
	}
}
