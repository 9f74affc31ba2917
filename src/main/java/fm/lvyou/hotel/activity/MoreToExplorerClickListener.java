/*
 * Opens Explorer from the More screen with the fast left-push animation pair, then finishes the
 * More activity so it leaves the back stack.
 */
package fm.lvyou.hotel.activity;

import android.content.Intent;
import android.view.View;

import fm.lvyou.yhahotel.R;

final class MoreToExplorerClickListener implements View.OnClickListener {
	final MoreActivity activity;

	MoreToExplorerClickListener(MoreActivity activity) {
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
