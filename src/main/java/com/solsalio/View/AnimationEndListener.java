/*
 * Hides the landing activity's progress bar once an animation it listens to finishes; the start
 * and repeat callbacks do nothing.
 */
package com.solsalio.View;

import android.view.animation.Animation;

final class AnimationEndListener implements Animation.AnimationListener {
	final LandingWebViewActivity activity;

	AnimationEndListener(LandingWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onAnimationEnd(Animation animation) {
		activity.hideProgressBar();
	}

	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {
	}
}
