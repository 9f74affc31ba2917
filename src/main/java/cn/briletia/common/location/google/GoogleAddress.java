package cn.briletia.common.location.google;

import android.os.Parcel;

import cn.briletia.common.location.IAddress;

/**
 * The address of a fix: the short address is the city name, the full address the fuller text.
 */
public final class GoogleAddress implements IAddress {
	private static final long serialVersionUID = 1L;
	private String city;
	private String fullAddress;

	public GoogleAddress(String city, String fullAddress) {
		this.city = city;
		this.fullAddress = fullAddress;
	}

	/** Reads what writeToParcel writes. */
	public GoogleAddress(Parcel in) {
		// Reads must follow the order of writeToParcel: city first, then the full address.
		this(in.readString(), in.readString());
	}

	public final String getShortAddress() {
		return city;
	}

	public final String getFullAddress() {
		return fullAddress;
	}

	/**
	 * No file descriptors are written, so there are no content flags.
	 */
	public final int describeContents() {
		return 0;
	}

	public final void writeToParcel(Parcel dest, int flags) {
		dest.writeString(city);
		dest.writeString(fullAddress);
	}
}
