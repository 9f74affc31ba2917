/**
 * Stand-in for the network location service: it asks the host of the system property
 * "yhahotel.location.host" (GET /device/place) where this device is, and delivers a fix with
 * provider "server" and the city as its address. No answer, no fix.
 */
package cn.briletia.common.location;

import android.content.Context;

import org.json.JSONObject;

import cn.briletia.common.location.google.GoogleAddress;
import cn.briletia.common.log.LogCategory;
import cn.briletia.common.log.Logger;
import cn.briletia.common.net.HttpUtil;

public final class LocationSource {
	private static LocationSource instance;

	public static synchronized LocationSource getInstance(Context context) {
		if (instance == null)
			instance = new LocationSource();
		return instance;
	}

	public final void requestLocation(final LocationSourceCallback callback) {
		new Thread() {
			public void run() {
				try {
					JSONObject json = new JSONObject(HttpUtil.get(System.getProperty("yhahotel.location.host",
							"http://location.example") + "/device/place"));
					String city = json.getString("city");
					Location loc = new Location(json.getDouble("longitude"), json.getDouble("latitude"), "server");
					loc.setAddress(new GoogleAddress(city, city));
					callback.handleLocations(loc, null);
				} catch (Exception e) {
					Logger.logError(LogCategory.LOCATION, "No place from the location service: " + e);
				}
			}
		}.start();
	}
}
