package com.solsalio.data;

/**
 * Told on the main thread once the app list is in AppRegistry.apps.
 */
public interface LoadListener {
	/**
	 * Called on the main thread once AppRegistry.apps holds the list.
	 */
	void onDataLoaded();
}
