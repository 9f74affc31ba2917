/*
 * Converts one location's coordinates on a separate thread. run fetches converted latitude and
 * longitude from an HTTP service and passes a copy carrying them to the LocationManager2 instance
 * for the owner's context. If any step throws, the unconverted input is passed on instead.
 */
package cn.briletia.common.location;

import org.json.JSONObject;

import cn.briletia.common.log.LogCategory;
import cn.briletia.common.log.Logger;
import cn.briletia.common.net.HttpUtil;

final class ConvertLocationThread extends Thread {
	
	final LocationTracker owner;
	private final Location location;
	
	ConvertLocationThread(LocationTracker owner, Location location){
		this.owner = owner;
		this.location = location;
	}
	
	public final void run() {
		try {
			// The host comes from a system property; for latitude 30.5 and longitude 120.1 the
			// param becomes %7Blatitude:30.5,longitude:120.1%7D.
			String url = (System.getProperty("yhahotel.location.host", "http://location.example") + "/matrix/avatar?param=%7Blatitude:$lati,longitude:$longi%7D&api=avatar.api.ConverseLocation")
					.replace("$longi", location.getLongitude()+"")
					.replace("$lati", location.getLatitude()+"");
			String result = HttpUtil.get(url);
			JSONObject json = new JSONObject(result);
			double lati = json.getDouble("latitude");
			double longi = json.getDouble("longitude");

			Location newLo = new Location(location);
			newLo.setLatitude(lati);
			newLo.setLongitude(longi);

			if(location != null){
				Logger.logVerbose(LogCategory.LOCATION, 
						location.toLatLngString()+" convert to "+newLo.toLatLngString());
				LocationManager2.getInstance(owner.context).onLocationReceived(newLo);
			}
		} catch (Exception e) {
			Logger.logException(e);
			LocationManager2.getInstance(owner.context).onLocationReceived(location);
		}
	}
}
