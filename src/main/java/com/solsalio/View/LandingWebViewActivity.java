/*
 * Shows the page named by the intent's "url" extra in a WebView, with a spinning loading image
 * over it. The activity passes itself to its chrome client, its view client, its download
 * listener, the animation listener and the back-button listener. The package-private
 * hideProgressBar hides that loading image.
 */
package com.solsalio.View;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;

import com.solsalio.download.AppConfig;
import com.solsalio.download.ResourceIds;

public class LandingWebViewActivity extends Activity {

	
	Animation loadingAnimation;
	final void hideProgressBar() {
		((ImageView) this.findViewById(ResourceIds.getViewId("exchange_pb"))).setVisibility(View.GONE);
	}
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Must come before setContentView, since a feature request after it throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ResourceIds.getLayoutId("exchange_webview_landing_page"));

		String url = getIntent().getStringExtra("url");
		// String.valueOf logs "null" rather than failing when the extra is absent.
		Log.i(AppConfig.LOG_TAG, String.valueOf(url));
		// Without a url nothing is loaded and the back button gets no listener, though the layout
		// is still shown.
		if (url != null) {
			

			ImageView pb = (ImageView) this.findViewById(ResourceIds.getViewId("exchange_pb"));
			pb.setBackgroundResource(ResourceIds.getResId("exchange_loading"));
			pb.setVisibility(View.VISIBLE);
			if (loadingAnimation == null) {
				loadingAnimation = AnimationUtils.loadAnimation(this,
						ResourceIds.getResId("exchange_progressbar"));

			}

			loadingAnimation.setInterpolator(new LinearInterpolator());
			loadingAnimation.setAnimationListener(new AnimationEndListener(this));
			pb.startAnimation(loadingAnimation);
			
			

			WebView webView = (WebView) findViewById(ResourceIds.getViewId("exchange_webview"));
			webView.setWebChromeClient(new LandingChromeClient(this));

			webView.setWebViewClient(new LandingWebViewClient(this));

			webView.setDownloadListener(new LandingDownloadListener(this));

			webView.loadUrl(url);

			Button backButton = (Button) findViewById(ResourceIds.getViewId("exchange_back"));
			backButton.setOnClickListener(new CloseClickListener(this));
		}
	}

}
