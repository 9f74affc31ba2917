/*
 * Rebuilds a Location from a Parcel in the order Location.writeToParcel writes it: provider, time,
 * latitude and longitude, then a flag and a value each for altitude, speed, bearing and accuracy,
 * then an address class name.
 */
package cn.briletia.common.location;

import android.os.Parcel;
import android.os.Parcelable;

import cn.briletia.common.location.google.GoogleAddress;

final class LocationCreator implements Parcelable.Creator {

	@Override
	public final Object createFromParcel(Parcel in) {
		String provider = in.readString();
		android.location.Location lo = new android.location.Location(provider);
		lo.setTime(in.readLong());
		lo.setLatitude(in.readDouble());
		lo.setLongitude(in.readDouble());

		// Each value is read even when its flag is 0, so the reads that follow stay aligned with
		// what was written.
		boolean hasAtitude = in.readInt() != 0;
		double atitude = in.readDouble();

		if(hasAtitude)
			lo.setAltitude(atitude);
		
		boolean hasSpeed = in.readInt() != 0;
		float speed = in.readFloat();
		if(hasSpeed)
			lo.setSpeed(speed);
		
		boolean hasBearing = in.readInt() != 0;
		float bearing = in.readFloat();
		if(hasBearing)
			lo.setBearing(bearing);
		
		boolean hasAccuracy = in.readInt() != 0;
		float accuracy = in.readFloat();
		if(hasAccuracy)
			lo.setAccuracy(accuracy);
		
		Location loc = new Location(lo);
		
		String className = in.readString();
		// Only a GoogleAddress is rebuilt; a null or different class name leaves the address
		// unset.
		if (className != null && className.equals(GoogleAddress.class.getName())) {
			loc.setAddress(new GoogleAddress(in));
		}
		return loc;
	}

	@Override
	public final Object[] newArray(int size) {
		return new Location[size];
	}
}
