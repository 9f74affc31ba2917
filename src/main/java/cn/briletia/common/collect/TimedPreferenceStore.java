/*
 * Keeps string values in one private preferences file, where a value stored with a companion
 * "<key>_date" entry can expire. putWithTimestamp writes "{}" plus the current time as a Timestamp
 * string. readValue parses that time back, and getIfFresh deletes both entries once they are older
 * than the allowed age. The file is opened once and held in a static field, and on that first open
 * every dated key older than 30 days is purged.
 */
package cn.briletia.common.collect;

import android.content.Context;
import android.content.SharedPreferences;

import java.sql.Timestamp;
import java.util.Date;
import java.util.Set;

import cn.briletia.common.log.Logger;

public final class TimedPreferenceStore {

    private static String prefsName = "preference_name_propertyarray";

    private static SharedPreferences prefs;

    private static SharedPreferences getPrefs(Context context) {
        if (prefs == null) {
            // This is assigned before the sweep because getIfFresh calls back into getPrefs
            // through getRaw; the now non-null field stops that from recursing.
            prefs = context.getSharedPreferences(prefsName, 0);
            Set<String> keys = prefs.getAll().keySet();
            for (String key : keys) {
                final String dateKey = dateKey(key);
                // Date entries such as "user_date" have no "user_date_date" entry, so only base
                // keys are checked.
                if (prefs.contains(dateKey)) {
                    getIfFresh(context, key, 2592000000L); // 30 days
                }
            }
        }
        return prefs;
    }

    public static String getValid(Context context, String key) {
        return getIfFresh(context, key, 86400000L); // 1 day
    }

    private static String getIfFresh(Context context, String key, long valid) {
        Date date = new Date();
        String value = readValue(context, key, date);
        if (value != null) {
            // The age is now minus the stored time; with valid = 86400000 ms, a value stored 25
            // hours ago is removed and null is returned.
            if (System.currentTimeMillis() - date.getTime() > valid) {
                remove(context, key);
                remove(context, dateKey(key));
                value = null;
            }
        }
        return value;
    }

    public static String readValue(Context context, String key, Date timestamp) {
        String result = null;
        try {
            final String raw = getRaw(context, key);
            // An empty or missing value, a missing date entry, or a date that Timestamp.valueOf
            // cannot parse all give null; timestamp is set only on success.
            if (raw != null && raw.length() != 0) {
                String date = getRaw(context, dateKey(key));
                if (date != null) {
                    timestamp.setTime(Timestamp.valueOf(date).getTime());
                    result = raw;
                }
            }
        } catch (Exception e) {
        }
        return result;
    }

    private static String dateKey(String key) {
        return key + "_" + "date";
    }

    public static void put(Context context, String key, String json) {
        if (key != null) {
            getPrefs(context).edit().putString(key, json).commit();
        }
    }

    public static void putWithTimestamp(Context context, String key) {
        put(context, key, "{}");
        put(context, dateKey(key), new Timestamp(System.currentTimeMillis()).toString());
    }

    public static void reset(Context context, String key) {
        // Resets the value to "{}" but keeps the date entry, so the original expiry still applies.
        put(context, key, "{}");
    }

    public static void remove(Context context, String key) {
        Logger.logInfo("remove preference " + key);
        getPrefs(context).edit().remove(key).commit();
    }

    public static String getRaw(Context context, String key) {
        if (key != null) {
            return getPrefs(context).getString(key, null);
        }
        return null;
    }
}
