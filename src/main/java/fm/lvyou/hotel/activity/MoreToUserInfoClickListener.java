/*
 * Switches from the More screen to MyUserInfo with the fast left-push animations. Finishing
 * afterwards means the back key does not return to More.
 */
package fm.lvyou.hotel.activity;

import android.content.Intent;
import android.view.View;

import fm.lvyou.yhahotel.R;

final class MoreToUserInfoClickListener implements View.OnClickListener {
	final MoreActivity activity;

	MoreToUserInfoClickListener(MoreActivity activity) {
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
