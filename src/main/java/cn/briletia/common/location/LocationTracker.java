/*
 * Single shared tracker that starts location updates from the platform network and GPS providers
 * and from LocationSource. startLocating lazily fetches the system LocationManager and registers a
 * fresh TrackerLocationListener for each enabled provider, with a minimum interval of two minutes
 * and a minimum distance of 100 metres. onLocationChanged wraps each fix and delivers a fix whose
 * provider is "server" straight to LocationManager2; any other fix first goes through a
 * ConvertLocationThread. getLastLocation reads the platform's last known fix.
 */
package cn.briletia.common.location;

import android.content.Context;
import android.location.Criteria;
import android.location.LocationListener;
import android.location.LocationManager;

import cn.briletia.common.log.Logger;

public final class LocationTracker{
	private LocationManager locationManager = null;
	Context context;
	private static LocationTracker instance;
	private LocationTracker(Context context){
		this.context = context;
	}
	
	/**
	 * Created lazily on the first call, which supplies the kept context; contexts passed in later
	 * calls are ignored.
	 */
	public static LocationTracker getInstance(Context context){
		if (instance == null){
			instance = new LocationTracker(context);
		}
		return instance;
	}
	
	/**
	 * provider 为 server 的位置直接交给 LocationManager2，其他的位置先转换坐标
	 */
	static void onLocationChanged(LocationTracker tracker, android.location.Location location){
		Location loc = new Location(location);
		if(!loc.getProvider().equals("server")){
			new ConvertLocationThread(tracker, loc).start();
		}else{
			LocationManager2.getInstance(tracker.context).onLocationReceived(loc);
		}
	}
	
	private LocationListener networkListener;
	private LocationListener gpsListener;
	public final void startLocating(){
		try{
    		if (locationManager == null)
    			locationManager = (LocationManager)context.getSystemService(
    					Context.LOCATION_SERVICE);
    		
			if(locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)){
				// Removing the old listener before registering a new one means repeated
				// startLocating calls leave one registration per provider rather than piling them
				// up.
				if(networkListener != null){
					locationManager.removeUpdates(networkListener);
					networkListener = null;
				}
				networkListener = new TrackerLocationListener(this);
				locationManager.requestLocationUpdates(
						LocationManager.NETWORK_PROVIDER, 
						2 * 60 * 1000, 
						100, 
						networkListener);
			}
		}catch(Exception e){
			Logger.logException(e);
		}
		
		// Each request has its own try block, so a failure with the network provider does not stop
		// the GPS or LocationSource requests.
		try{
    		if (locationManager == null)
    			locationManager = (LocationManager)context.getSystemService(
    					Context.LOCATION_SERVICE);
    		
    		if(locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
        		if(gpsListener != null){
        			locationManager.removeUpdates(gpsListener);
        			gpsListener = null;
    			}
        		gpsListener = new TrackerLocationListener(this);
    			locationManager.requestLocationUpdates(
    					LocationManager.GPS_PROVIDER,
    					2 * 60 * 1000,
    					100,
    					gpsListener);
    		}
		}catch(Exception e){
			Logger.logException(e);
		}
		
		try{
			LocationSource.getInstance(context).requestLocation(new LocationSourceCallback(this));
		}catch (Exception e) {
			Logger.logException(e);
		}
	}
	
	public final Location getLastLocation(){
		Location loc = null;
		try{
			if (locationManager == null)
				locationManager = (LocationManager)context.getSystemService(
						Context.LOCATION_SERVICE);
			// An empty Criteria with enabledOnly true picks any enabled provider; null is returned
			// when no fix is known or a call throws.
			String provider = locationManager.getBestProvider(new Criteria(), true);
			android.location.Location lastKnown = locationManager.getLastKnownLocation(provider);
			if(lastKnown != null)
				loc = new Location(lastKnown);
		}catch(Exception e){
			Logger.logException(e);
		}
		return loc;
	}
}
