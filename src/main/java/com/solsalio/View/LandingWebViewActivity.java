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

/**
 * Shows the page named by the "url" extra in a WebView with a spinning loading image and a back
 * button.
 */
public class LandingWebViewActivity extends Activity {

	
	Animation a;
	final void hideProgressBar() {
		((ImageView) this.findViewById(ResourceIds.getViewId("exchange_pb"))).setVisibility(View.GONE);
	}
	@Override
	public void onCreate(Bundle paramBundle) {
		super.onCreate(paramBundle);

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(ResourceIds.getLayoutId("exchange_webview_landing_page"));

		String url = getIntent().getStringExtra("url");
		Log.i(AppConfig.LOG_TAG, String.valueOf(url));
		if (url != null) {
			

			ImageView pb = (ImageView) this.findViewById(ResourceIds.getViewId("exchange_pb"));
			pb.setBackgroundResource(ResourceIds.getResId("exchange_loading"));
			pb.setVisibility(View.VISIBLE);
			// The animation is loaded once per activity instance and reused; the listener is
			// attached on every call.
			if (a == null) {
				a = AnimationUtils.loadAnimation(this,
						ResourceIds.getResId("exchange_progressbar"));

			}

			a.setInterpolator(new LinearInterpolator());
			// The end listener is where the loading image is expected to be hidden again.
			a.setAnimationListener(new AnimationEndListener(this));
			pb.startAnimation(a);
			
			

			WebView wv = (WebView) findViewById(ResourceIds.getViewId("exchange_webview"));
			wv.setWebChromeClient(new LandingChromeClient(this));

			wv.setWebViewClient(new LandingWebViewClient(this));

			wv.setDownloadListener(new LandingDownloadListener(this));

			// Clients and listeners are attached before loading so the first page load already
			// goes through them.
			wv.loadUrl(url);

			Button btn = (Button) findViewById(ResourceIds.getViewId("exchange_back"));
			btn.setOnClickListener(new CloseClickListener(this));
		}
	}

}
