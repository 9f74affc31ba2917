/*
 * Task that hands its two stored locations, in constructor order, to the handler's handleLocations
 * when executed.
 */
package cn.briletia.common.location;

final class LocationUpdateTask implements Task {
	final LocationHandler callback;
	private final Location location;
	private final Location otherLocation;

	LocationUpdateTask(LocationHandler callback, Location loc, Location other) {
		this.callback = callback;
		this.location = loc;
		this.otherLocation = other;
	}

	public final void execute() {
		this.callback.handleLocations(location,otherLocation);
	}
}
