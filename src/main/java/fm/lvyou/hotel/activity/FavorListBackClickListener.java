/*
 * Back button handler for FavorList that closes the activity and plays the push-right slide
 * animation.
 */
package fm.lvyou.hotel.activity;

import android.view.View;

import fm.lvyou.yhahotel.R;

final class FavorListBackClickListener implements View.OnClickListener {

	final FavorList activity;

	FavorListBackClickListener(FavorList activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View v) {
		// 结束该Activity
		activity.finish();
		// Called right after finish() so the transition applies to this closing screen.
		activity.overridePendingTransition(R.anim.push_right_in,
				R.anim.push_right_out);
	}

}
