/*
 * Address of a location in short and full text forms, parcelable and serializable.
 */
package cn.briletia.common.location;

import android.os.Parcelable;

import java.io.Serializable;

public interface IAddress extends Parcelable, Serializable {
	public String getShortAddress();
	public String getFullAddress();
}
