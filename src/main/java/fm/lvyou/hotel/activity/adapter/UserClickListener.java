/*
 * Click listener set on each user row by UserAdapter; it keeps the adapter and its handler takes
 * no action.
 */
package fm.lvyou.hotel.activity.adapter;

import android.view.View;

final class UserClickListener implements View.OnClickListener {

	final UserAdapter adapter;

	UserClickListener(UserAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
	}

}
