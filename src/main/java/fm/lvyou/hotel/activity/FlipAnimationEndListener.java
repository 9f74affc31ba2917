/*
 * Second half of the flip into the list view. When the first rotation ends, it hides the map,
 * shows and focuses the list, then turns the container from 270 to 360 degrees about its center.
 */
package fm.lvyou.hotel.activity;

import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;

final class FlipAnimationEndListener implements Animation.AnimationListener {
	final HotelList activity;

	FlipAnimationEndListener(HotelList activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// The center is read at animation end, so it uses the container's size at that moment.
		final float centerX = activity.container.getWidth() / 2.0f;
		final float centerY = activity.container.getHeight() / 2.0f;
		activity.mapView.setVisibility(View.GONE);
		activity.resultList.setVisibility(View.VISIBLE);
		activity.resultList.requestFocus();
		FlipAnimation rotation = new FlipAnimation(270, 360, centerX, centerY,
				false);
		rotation.setDuration(300);
		rotation.setFillAfter(true);
		rotation.setInterpolator(new AccelerateInterpolator());
		activity.container.startAnimation(rotation);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
