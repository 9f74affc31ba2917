/**
 * Stand-in for the app-recommendation ad service's list loader: instead of asking the service, it reads
 * the app list from exchange_apps.json in the app's files directory (a JSON array of objects whose keys
 * are AppInfo's field names), fills DeviceUtil.installedPackages from the package manager and calls
 * onDataLoaded on the main thread.
 */
package com.solsalio.data;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.solsalio.core.AppRegistry;
import com.solsalio.download.AppConfig;
import com.solsalio.download.DeviceUtil;
import com.solsalio.model.AppInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

public class BannerLoader extends Thread {
	final Context context;
	final LoadListener listener;

	public BannerLoader(Context context, LoadListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	public void run() {
		List<String> packages = new ArrayList<String>();
		for (PackageInfo info : context.getPackageManager().getInstalledPackages(0)) {
			packages.add(info.packageName);
		}
		DeviceUtil.installedPackages = packages;

		File file = new File(context.getFilesDir(), "exchange_apps.json");
		if (AppRegistry.apps.isEmpty() && file.exists()) {
			try {
				JSONArray array = new JSONArray(new String(Files.readAllBytes(file.toPath()), "UTF-8"));
				List<AppInfo> apps = new ArrayList<AppInfo>();
				for (int i = 0; i < array.length(); i++) {
					JSONObject json = array.getJSONObject(i);
					AppInfo app = new AppInfo();
					app.name = json.optString("name", null);
					app.title = json.optString("title", null);
					app.summary = json.optString("summary", null);
					app.description = json.optString("description", null);
					app.developer = json.optString("developer", null);
					app.packageName = json.optString("packageName", null);
					app.iconUrl = json.optString("iconUrl", null);
					app.url = json.optString("url", null);
					app.downloadUrl = json.optString("downloadUrl", null);
					app.size = json.optLong("size");
					app.landingType = json.optInt("landingType");
					app.hidden = json.optInt("hidden");
					apps.add(app);
				}
				AppRegistry.apps.addAll(apps);
			} catch (Exception e) {
				Log.e(AppConfig.TAG, "exchange_apps.json: " + e);
			}
		}

		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				listener.onDataLoaded();
			}
		});
	}
}
