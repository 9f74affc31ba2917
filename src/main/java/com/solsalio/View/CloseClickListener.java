/*
 * Closes the landing web view activity when the view it is attached to is clicked.
 */
package com.solsalio.View;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
	final LandingWebViewActivity activity;

	CloseClickListener(LandingWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onClick(View view) {
		activity.finish();
	}
}
