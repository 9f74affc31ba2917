package cn.briletia.common.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;

import fm.lvyou.hotel.AppTestCase;

import org.junit.Test;

public class LocationTest extends AppTestCase {

	// Rule: a location without an address reads back from a parcel without taking the data after it
	@Test
	public void parcelRoundTripLeavesFollowingData() {
		Parcel parcel = Parcel.obtain();
		new Location(116.4, 39.9, "gps").writeToParcel(parcel, 0);
		// Written after the location, this string must be the next thing read, so a null address
		// reads back exactly what was written.
		parcel.writeString("next");
		parcel.setDataPosition(0);
		Location read = (Location) Location.CREATOR.createFromParcel(parcel);
		assertEquals(39.9, read.getLatitude(), 0);
		assertNull(read.getAddress());
		assertEquals("next", parcel.readString());
		parcel.recycle();
	}
}
