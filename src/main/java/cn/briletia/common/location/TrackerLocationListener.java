package cn.briletia.common.location;

import android.location.LocationListener;
import android.os.Bundle;

/**
 * Registered for the network and the GPS provider; hands each fix to the tracker.
 */
final class TrackerLocationListener implements LocationListener {
	final LocationTracker tracker;

	TrackerLocationListener(LocationTracker tracker) {
		this.tracker = tracker;
	}

	public final void onLocationChanged(android.location.Location location) {
		// Goes through a static method of LocationTracker, passing the tracker in.
		LocationTracker.onLocationChanged(tracker, location);
	}

	/**
	 * Provider state changes are ignored; only fixes reach the tracker.
	 */
	public final void onProviderDisabled(String provider) {
	}

	public final void onProviderEnabled(String provider) {
	}

	public final void onStatusChanged(String provider, int status, Bundle extras) {
	}
}
