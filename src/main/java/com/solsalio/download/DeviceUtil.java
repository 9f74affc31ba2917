package com.solsalio.download;

import android.content.Context;
import android.content.res.Configuration;

import java.util.List;

/**
 * Screen and package facts of the device.
 */
public final class DeviceUtil {
	/** Package names of the installed apps; null until the loader has read them. */
	public static List<String> installedPackages;

	public static boolean isLargeScreen(Context context) {
		// Large and xlarge layouts both count.
		return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
				>= Configuration.SCREENLAYOUT_SIZE_LARGE;
	}

	public static boolean isPortrait(Context context) {
		// A square or undefined orientation counts as not portrait.
		return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	public static int dipToPx(int dip, Context context) {
		// Adding 0.5 rounds to the nearest pixel, e.g. 3 dip at density 1.5 gives 5 px.
		return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
