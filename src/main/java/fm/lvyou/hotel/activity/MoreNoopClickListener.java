/*
 * Click listener with an empty body, so the view it is set on ignores taps.
 */
package fm.lvyou.hotel.activity;

import android.view.View;

final class MoreNoopClickListener implements View.OnClickListener {
	final MoreActivity activity;

	MoreNoopClickListener(MoreActivity activity) {
		this.activity = activity;
	}

	public void onClick(View v) {

	}
}
