/*
 * Toggles the results area between map and list with a two-stage 3D flip. This click runs the
 * first quarter turn and attaches a listener that swaps the visible view and runs the closing
 * quarter turn. The shared listShown flag records which view the flip will end on.
 */
package fm.lvyou.hotel.activity;

import android.view.View;
import android.view.animation.AccelerateInterpolator;

import fm.lvyou.yhahotel.R;

final class FlipToggleClickListener implements View.OnClickListener {
	final HotelList activity;

	FlipToggleClickListener(HotelList activity) {
		this.activity = activity;
	}

	public void onClick(View v) {
		// When listShown is true the list is showing. The button changes to the list icon, and the
		// flip back ends on the map view.
		if (activity.listShown) {
			activity.modeButton.setBackgroundResource(R.drawable.list);
			final float centerX = activity.container.getWidth() / 2.0f;
			final float centerY = activity.container.getHeight() / 2.0f;
			FlipAnimation rotation = new FlipAnimation(0, 90, centerX, centerY,
					true);
			rotation.setDuration(300);
			rotation.setFillAfter(true);
			rotation.setInterpolator(new AccelerateInterpolator());
			rotation
					.setAnimationListener(new FlipBackAnimationEndListener(
							activity));
			activity.container.startAnimation(rotation);
			// The flag changes at click time, not when the animation ends, so a second tap
			// mid-flip takes the other branch.
			activity.listShown = false;
		} else {
			activity.modeButton.setBackgroundResource(R.drawable.map);
			final float centerX = activity.container.getWidth() / 2.0f;
			final float centerY = activity.container.getHeight() / 2.0f;
			// This turn starts at 180 rather than 0, while the closing half in
			// FlipAnimationEndListener still runs 270 to 360.
			FlipAnimation rotation = new FlipAnimation(180, 270, centerX,
					centerY, true);
			rotation.setDuration(300);
			rotation.setFillAfter(true);
			rotation.setInterpolator(new AccelerateInterpolator());
			rotation.setAnimationListener(new FlipAnimationEndListener(
					activity));
			activity.container.startAnimation(rotation);
			activity.listShown = true;
		}

	}
}
