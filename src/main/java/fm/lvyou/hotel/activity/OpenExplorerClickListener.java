/*
 * Leaves the hotel list for Explorer, using the fast left-push animations right after
 * startActivity, and finishes the hotel list so back does not return to it.
 */
package fm.lvyou.hotel.activity;

import android.content.Intent;
import android.view.View;

import fm.lvyou.yhahotel.R;

final class OpenExplorerClickListener implements View.OnClickListener {

	final HotelList activity;

	OpenExplorerClickListener(HotelList activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(activity, Explorer.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in_kuai,
				R.anim.push_left_out_kuai);
		activity.finish();
	}
}
