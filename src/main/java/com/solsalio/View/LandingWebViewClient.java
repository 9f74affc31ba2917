/*
 * Shows a short toast with the error description when the landing web view fails to load a page,
 * and does nothing else.
 */
package com.solsalio.View;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

final class LandingWebViewClient extends WebViewClient {
	final LandingWebViewActivity activity;

	LandingWebViewClient(LandingWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onReceivedError(WebView view, int errorCode,
			String description, String failingUrl) {
		Toast.makeText(activity, "Oh no! " + description,
				Toast.LENGTH_SHORT).show();
	}
}
