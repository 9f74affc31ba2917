package fm.lvyou.hotel.appname;

import android.content.Context;

import fm.lvyou.yhahotel.R;

/**
 * Holds only static helpers; the name comes from string resources, not from the package.
 */
public final class AppInfo {
	/**
	 * Returns the app name from the string resource property_app_name.
	 */
	public static String getAppName(Context context) {
		return context.getResources().getString(R.string.property_app_name);
	}
}
