/*
 * Opens MoreActivity from the hotel list with the fast left-push transition, then finishes the
 * hotel list so it is dropped from the back stack.
 */
package fm.lvyou.hotel.activity;

import android.content.Intent;
import android.view.View;

import fm.lvyou.yhahotel.R;

final class OpenMoreClickListener implements View.OnClickListener {

	final HotelList activity;

	OpenMoreClickListener(HotelList activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(activity, MoreActivity.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in_kuai,
				R.anim.push_left_out_kuai);
		activity.finish();
	}
}
