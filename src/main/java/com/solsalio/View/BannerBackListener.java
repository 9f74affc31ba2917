package com.solsalio.View;

import android.app.Activity;
import android.view.View;

/**
 * The back button finishes the host activity; it fails unless the context is an Activity.
 */
final class BannerBackListener implements View.OnClickListener {
	final BannerController2 banner;

	BannerBackListener(BannerController2 banner) {
		this.banner = banner;
	}

	@Override
	public final void onClick(View view) {
		((Activity) banner.context).finish();
	}
}
