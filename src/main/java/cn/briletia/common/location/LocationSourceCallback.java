package cn.briletia.common.location;

/**
 * Hands a fix of the location service straight to LocationManager2, keeping its address.
 */
final class LocationSourceCallback implements LocationHandler {
	final LocationTracker tracker;

	LocationSourceCallback(LocationTracker tracker) {
		this.tracker = tracker;
	}

	/**
	 * Only the first fix is forwarded and other is dropped; the manager decides whether to keep
	 * it.
	 */
	public final void handleLocations(Location location, Location other) {
		LocationManager2.getInstance(tracker.context).onLocationReceived(location);
	}
}
