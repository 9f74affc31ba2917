/*
 * Moves from the hotel list to MyUserInfo, applying the fast left-push animation pair, and
 * finishes the hotel list so back skips it.
 */
package fm.lvyou.hotel.activity;

import android.content.Intent;
import android.view.View;

import fm.lvyou.yhahotel.R;

final class OpenUserInfoClickListener implements View.OnClickListener {

	final HotelList activity;

	OpenUserInfoClickListener(HotelList activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		Intent intent = new Intent(activity, MyUserInfo.class);
		activity.startActivity(intent);
		activity.overridePendingTransition(R.anim.push_left_in_kuai,
				R.anim.push_left_out_kuai);
		activity.finish();
	}
}
