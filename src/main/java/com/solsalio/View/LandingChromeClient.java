/*
 * Logs each page load progress value of the landing web view and hides the activity's progress bar
 * once loading reaches 100.
 */
package com.solsalio.View;

import android.util.Log;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import com.solsalio.download.AppConfig;

final class LandingChromeClient extends WebChromeClient {
	final LandingWebViewActivity activity;

	LandingChromeClient(LandingWebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onProgressChanged(WebView view, int newProgress) {
		Log.i(AppConfig.TAG, String.valueOf(newProgress));
		if (newProgress == 100) {
			activity.hideProgressBar();
		}
	}
}
