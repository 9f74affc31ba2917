package cn.briletia.common.location;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

/**
 * Platform Location plus an optional address. The parcel layout is defined jointly by
 * writeToParcel and LocationCreator.
 */
public class Location extends android.location.Location implements Serializable{
	public static final Parcelable.Creator CREATOR = new LocationCreator();

	private IAddress address;
	
	/**
	 * Shared mutable instance at 0,0, which isValid reports as invalid.
	 */
	public static Location defaultLocation = new Location();
	
	public Location(){
		this(0d,0d,"server");
	}
	
	/**
	 * Longitude comes before latitude here and in the public constructor.
	 */
	private Location(double longi, double lati, long time, String provider) {
		super(provider);
		this.setTime(time);
		this.setLongitude(longi);
		this.setLatitude(lati);
	}

	public Location(double longi, double lati, String provider) {
		this(longi, lati, System.currentTimeMillis(), provider);
	}

	public Location(android.location.Location loc) {
		super(loc);
	}
	
	/**
	 * The address object is shared with loc, not copied.
	 */
	public Location(Location loc){
		super(loc);
		address = loc.address;
	}
	
	/** Determines whether one Location reading is better than the current Location fix
	  * @param location  The new Location that you want to evaluate
	  * @param currentBestLocation  The current Location fix, to which you want to compare the new one
	  */
	public static boolean isBetterLocation(Location location, Location currentBestLocation) {
		if(location == null)
			return false;
		if(currentBestLocation == null)
			return true;
		
		     // Check whether the new location fix is newer or older
		    long timeDelta = location.getTime() - currentBestLocation.getTime();
		    boolean isSignificantlyNewer = timeDelta > (1000 * 60 * 2);//120秒
		    boolean isSignificantlyOlder = timeDelta < -(1000 * 60 * 2);
		    
		    boolean isNewer = timeDelta > 0;
		 
		    // If it's been more than two minutes since the current location, use the new location
		    if (isSignificantlyNewer) {
		        return true;
		    // If the new location is more than two minutes older, it must be worse
		    } else if (isSignificantlyOlder) {
		        return false;
		    }
		 
		    // Check whether the new location fix is more or less accurate
		    int accuracyDelta = (int)(location.getAccuracy() - currentBestLocation.getAccuracy());
		    boolean isLessAccurate = accuracyDelta > 0;
		    boolean isMoreAccurate = accuracyDelta < 0;
		    // For example, new 250 against current 20 gives 230, which is significantly less
		    // accurate.
		    boolean isSignificantlyLessAccurate = accuracyDelta > 200;
		 
		    // Check if the old and new location are from the same provider
		    String provider = location.getProvider();
		    String anotherProvider = currentBestLocation.getProvider();
		    // A null provider matches only another null provider.
		    boolean isFromSameProvider = 
		    	provider == null ? anotherProvider == null : provider.equals(anotherProvider);
		 
		    // Determine location quality using a combination of timeliness and accuracy
		    if (isMoreAccurate) {
		        return true;
		    } else if (isNewer && !isLessAccurate) {
		        return true;
		    } else if (isNewer && !isSignificantlyLessAccurate && isFromSameProvider) {
		        return true;
		    }
		    return false;
		}
	
	/**
	 * Four decimals, such as 31.2304,121.4737. The default locale decides the decimal mark.
	 */
	public final String toLatLngString() {
		return String.format("%.4f,%.4f", getLatitude(), getLongitude());
	}
	
	public final void setAddress(IAddress address) {
		this.address = address;
	}
	
	public final IAddress getAddress(){
		return address;
	}
	
	/**
	 * 如果有地址，就返回完整地址，没有，就返回经纬度
	 */
	public final String getDisplayAddress(){
		if (address != null){
			return address.getFullAddress();
		}
		return toLatLngString();
	}
	
	/**
	 * 返回地址的名称
	 */
	public final String getAddressName() {
		return address == null ? null : address.getShortAddress();
	}
	
	@Override
	public int describeContents() {
		return 0;
	}
	
	/**
	 * Returns false when the longitude and latitude are both about 0 or both about -1,
	 * or when they are out of range.
	 */
	public final boolean isValid(){
		// 0.0001 degree tolerance; both 0,0 and -1,-1 are treated as no fix.
		if ((Math.abs(getLongitude()) < 0.0001 && Math.abs(getLatitude()) < 0.0001)
				||(Math.abs(getLongitude() - (-1) )< 0.0001 && Math.abs(getLatitude() - (-1) )< 0.0001)
				|| (Math.abs(getLongitude()) > 180) || (Math.abs(getLatitude()) > 90)
				){
			return false;
		}
		return true;
	}
	
	/**
	 * 没有精确度信息时返回 2000
	 */
	@Override
	public float getAccuracy() {
		// The 2000 fallback makes an unknown accuracy rank as poor in isBetterLocation.
		if (hasAccuracy()){
			return super.getAccuracy();
		}
		
		return 2000;
	}
	
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder(64);
		sb.append(getLatitude()).append(",")
		.append(getLongitude()).append(", ")
		.append(getAccuracy()).append(",")
		.append(getProvider()).append(", ")
		.append(new Date(getTime()).toString());
		
		return sb.toString();
	}
	
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The order must match LocationCreator exactly. Each flag is followed by its value, and
		// the value is written even when the flag is off.
		dest.writeString(getProvider());
		dest.writeLong(getTime());
		dest.writeDouble(getLatitude());
		dest.writeDouble(getLongitude());
		dest.writeInt(hasAltitude() ? 1 : 0);
		dest.writeDouble(getAltitude());

		dest.writeInt(hasSpeed() ? 1 : 0);
		dest.writeFloat(getSpeed());
		dest.writeInt(hasBearing() ? 1 : 0);
		dest.writeFloat(getBearing());
		dest.writeInt(hasAccuracy() ? 1 : 0);
		dest.writeFloat(getAccuracy());
		
		if (address != null) {
			// The class name lets the reader pick the constructor; only GoogleAddress is read
			// back.
			dest.writeString(address.getClass().getName());
			address.writeToParcel(dest, flags);
		} else {
			// LocationCreator always reads a class name; null stands for no address.
			dest.writeString(null);
		}
	}
}
