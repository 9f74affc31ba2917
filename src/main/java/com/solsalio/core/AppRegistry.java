package com.solsalio.core;

import com.solsalio.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The apps the service sent, in its order.
 */
public final class AppRegistry {
	public static final List<AppInfo> apps = new ArrayList<AppInfo>();

	public static boolean isLoaded() {
		// An empty reply therefore also counts as not loaded.
		return !apps.isEmpty();
	}

	/** Rows of the list in portrait; read before the apps are loaded. */
	public static int getPortraitCount() {
		// Fixed, so it can be read before loading.
		return 10;
	}
}
