/*
 * Restores Parcelable objects that were saved as hex text in the private "parcel_preference"
 * preferences file. Both loaders read the string under a key, turn pairs of hex characters into
 * bytes, unmarshal them into a pooled Parcel and rebuild objects through the class's CREATOR
 * field. load returns one object, while loadList reads objects back to back until the data runs
 * out. Errors are logged and give a null result, and the parcel is recycled on every path.
 */
package cn.briletia.common.collect;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import cn.briletia.common.log.Logger;

/**
 * Util methods used to load parcels stored in preferences as hex strings.
 */
public final class ParcelStore {

    public static Parcelable load(Context applicationContext, Class type, String key) {
        Parcelable object = null;
        Parcel parcel = null;
        try {
            // Because CREATOR is read by reflection, type must declare a public static CREATOR
            // field; if it does not, the exception is logged and null is returned.
            Parcelable.Creator creator = (Parcelable.Creator) type.
                    getField("CREATOR").get(null);

            String byteCode = getStoredString(applicationContext, key);
            if (byteCode != null) {
                byte[] bytes = hexToBytes(byteCode);
                parcel = Parcel.obtain();
                parcel.unmarshall(bytes, 0, bytes.length);
                // unmarshall leaves the read position at the end of the data, so it is reset to 0
                // before any object is read.
                parcel.setDataPosition(0);
                object = (Parcelable) creator.createFromParcel(parcel);
            }
        } catch (Exception e) {
            Logger.logException(e);
        } finally {
            if (parcel != null)
                parcel.recycle();
        }
        return object;
    }

    public static List loadList(Context applicationContext, Class type, String key) {
        List list = null;
        Parcel parcel = null;
        try {
            Parcelable.Creator creator = (Parcelable.Creator) type.
                    getField("CREATOR").get(null);

            String byteCode = getStoredString(applicationContext, key);
            if (byteCode != null) {
                byte[] bytes = hexToBytes(byteCode);
                parcel = Parcel.obtain();
                parcel.unmarshall(bytes, 0, bytes.length);
                parcel.setDataPosition(0);
                list = new ArrayList();
                // Each createFromParcel call consumes its own bytes; when one fails, the items
                // read so far are kept and the loop stops.
                while (parcel.dataAvail() > 0) {
                    try {
                        list.add(creator.createFromParcel(parcel));
                    } catch (Throwable e) {
                        Logger.logException(e);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            Logger.logException(e);
            list = null;
        } finally {
            if (parcel != null)
                parcel.recycle();
        }
        return list;
    }

    private static String getStoredString(Context applicationContext, String key) {
        return applicationContext.getSharedPreferences("parcel_preference", 0).getString(key, null);
    }

    private static byte[] hexToBytes(String string) {
        // Two characters make one byte, so an odd trailing character is ignored; "3F" gives
        // 3*16+15 = 63, and "FF" gives 255, stored as byte -1.
        byte bytes[] = new byte[string.length() / 2];
        char chars[] = string.toCharArray();
        for (int i = 0, ilen = string.length() / 2; i < ilen; i++) {
            bytes[i] = (byte) (hexDigitValue(chars[i * 2]) * 16 + hexDigitValue(chars[i * 2 + 1]));
        }
        return bytes;
    }

    private static byte hexDigitValue(char c) {
        // Characters below 'A' are read as decimal digits and the rest as offsets from 'A', so
        // stored text must use uppercase hex letters.
        return c < 'A' ? (byte) (c - '0') : (byte) (c - 'A' + 10);
    }
}
