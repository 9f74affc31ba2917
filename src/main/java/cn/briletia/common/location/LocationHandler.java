package cn.briletia.common.location;

/**
 * Receives the fixes of one location request.
 */
public interface LocationHandler {
	/**
	 * LocationSourceCallback uses only location and ignores other.
	 */
	public void handleLocations(Location location, Location other);
}
