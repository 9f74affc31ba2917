/*
 * Click listener set on each post row by PostAdapter; it keeps the adapter and its handler takes
 * no action.
 */
package fm.lvyou.hotel.activity.adapter;

import android.view.View;

final class PostClickListener implements View.OnClickListener {

	final PostAdapter adapter;

	PostClickListener(PostAdapter adapter) {
		this.adapter = adapter;
	}

	@Override
	public final void onClick(View v) {
	}

}
