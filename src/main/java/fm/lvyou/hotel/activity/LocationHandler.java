/*
 * Main-thread handler for location updates. Message 0 carries a Location, which is stored on the
 * activity and pushed to the location overlay. The map centers on it only for the first fix.
 */
package fm.lvyou.hotel.activity;

import android.os.Handler;
import android.os.Message;

import cn.briletia.common.location.Location;

final class LocationHandler extends Handler {
	final HotelList activity;

	boolean firstFix = true;

	LocationHandler(HotelList activity) {
		this.activity = activity;
	}

	public void handleMessage(Message msg) {
		super.handleMessage(msg);
		switch (msg.what) {
		case 0:
			activity.location = (Location) msg.obj;

			// An overlay failure is printed and swallowed, so the first-fix centering still runs.
			try {
				activity.locationOverlay.updateLocation(activity.location);
			} catch (Exception e) {
				e.printStackTrace();
			}
			if (firstFix) {
				firstFix = false;
				activity.centerOnCurrentLocation();
			}
			break;
		default:
			break;
		}
	}
}
