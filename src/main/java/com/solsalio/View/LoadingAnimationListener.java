/*
 * Swaps the loading image for the detail content when AppDetailController's loading animation
 * ends, undoing the visibility that bindViews set. The views are looked up through rootView at
 * that moment.
 */
package com.solsalio.View;

import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.solsalio.download.ResourceIds;

final class LoadingAnimationListener implements
		Animation.AnimationListener {


	LoadingAnimationListener(AppDetailController controller){
		this.controller = controller;
	}
	final AppDetailController controller;
	@Override
	public final void onAnimationEnd(Animation animation) {


		ImageView pb = (ImageView) controller.rootView.findViewById(ResourceIds.getViewId("exchange_pb"));
		pb.setVisibility(View.GONE);
		ScrollView content = (ScrollView) controller.rootView.findViewById(ResourceIds.getViewId("exchange_ScrollView"));
		content.setVisibility(View.VISIBLE);
		

	}

	/**
	 * Repeats and starts need no change.
	 */
	@Override
	public final void onAnimationRepeat(Animation animation) {
	}

	@Override
	public final void onAnimationStart(Animation animation) {

	}

}
