package com.solsalio.core;

import com.solsalio.model.AppInfo;

/**
 * Takes a tap on a row of the detail strip.
 */
public interface AppSwitchListener {
	/**
	 * Called with the app of the tapped row.
	 */
	void switchToApp(AppInfo app);
}
