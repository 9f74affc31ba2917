/*
 * Closes the activity that hosts the app list when the back button is clicked, so the controller's
 * context must be an Activity.
 */
package com.solsalio.View;

import android.app.Activity;
import android.view.View;

final class BannerBackListener implements View.OnClickListener {
	final AppListController controller;

	BannerBackListener(AppListController controller) {
		this.controller = controller;
	}

	@Override
	public final void onClick(View view) {
		((Activity) controller.context).finish();
	}
}
