package com.solsalio.View;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * A download link on the landing page is handed to the browser.
 */
final class LandingDownloadListener implements DownloadListener {
	final LandingWebViewActivity activity;

	LandingDownloadListener(LandingWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDownloadStart(String url, String userAgent, String contentDisposition,
			String mimetype, long contentLength) {
		// Only the url is used. Without an activity for ACTION_VIEW, startActivity throws
		// ActivityNotFoundException.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
