/*
 * Reads facts about the running app and device. The version name and version code come from the
 * package manager and are cached in static fields after the first successful lookup. A channel
 * string comes from the application's manifest meta-data. The device id, subscriber id and line-1
 * number come from the telephony service.
 */
package cn.briletia.common.collect;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;

/**
 * Get device info, like phone number, device id, subscriber id, software
 * version, channel.
 */
public final class DeviceInfo {

    /**
     * -1 means the code has not been loaded yet; a failed lookup leaves it at -1, so the next call
     * asks the package manager again.
     */
    private static int cachedVersionCode = -1;
    private static String cachedVersionName;

    public static String getVersionName(Context context) {
        try {
            if (cachedVersionName == null) {
                // A ComponentName built from a context reports that context's package name, so
                // this looks up the app's own package; the empty class name plays no part.
                ComponentName componentName = new ComponentName(
                        context, "");
                PackageInfo info = context.getPackageManager().
                        getPackageInfo(componentName.getPackageName(), 0);
                cachedVersionName = info.versionName;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return cachedVersionName;
    }

    private static String getMetaData(Context context, String name) {
        String metaData = null;
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().
                    getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // The broad catch also covers a null metaData bundle when the manifest declares no
            // meta-data, so a missing entry yields null rather than an exception.
            metaData = applicationInfo.metaData.getString(name);
        } catch (Exception e) {
        }
        return metaData;
    }

    public static int getVersionCode(Context context) {
        try {
            if (cachedVersionCode < 0) {
                ComponentName componentName = new ComponentName(
                        context, "");
                PackageInfo info = context.getPackageManager().
                        getPackageInfo(componentName.getPackageName(), 0);
                cachedVersionCode = info.versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return cachedVersionCode;
    }

    public static String getChannel(Context context) {
        return DeviceInfo.getMetaData(context, "UMENG_CHANNEL");
    }

    public static String getDeviceId(Context context) {
        // There is no try here, so anything the telephony service throws, such as a
        // SecurityException when the phone-state permission is missing, reaches the caller.
        return ((TelephonyManager) context.
                getSystemService(Context.TELEPHONY_SERVICE)).getDeviceId();
    }

    public static String getSubscriberId(Context context) {
        return ((TelephonyManager) context.
                getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId();
    }

    public static String getPhoneNumber(Context context) {
        return ((TelephonyManager) context.
                getSystemService(Context.TELEPHONY_SERVICE)).getLine1Number();
    }
}
