package com.solsalio.download;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

/**
 * Downloads an icon and shows it in the view; a null url leaves the view as it is.
 */
public final class ImageLoader extends Thread {
	final ImageView view;
	final String url;

	public ImageLoader(Context context, ImageView view, String url) {
		this.view = view;
		this.url = url;
	}

	@Override
	public final void run() {
		if (url == null) {
			return;
		}
		try {
			// Runs on this worker thread. A malformed url fails here too and is logged, since
			// MalformedURLException is an IOException.
			InputStream in = new URL(url).openStream();
			final Bitmap bitmap = BitmapFactory.decodeStream(in);
			in.close();
			// The view may only be changed on its UI thread. A null bitmap from undecodable data
			// clears the image.
			view.post(new Runnable() {
				@Override
				public void run() {
					view.setImageBitmap(bitmap);
				}
			});
		} catch (IOException e) {
			Log.e(AppConfig.TAG, "icon " + url + ": " + e);
		}
	}
}
