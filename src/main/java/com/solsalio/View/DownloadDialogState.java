package com.solsalio.View;

// just for cache
public final class DownloadDialogState {
	/**
	 * Written on each dialog display; the last one opened wins.
	 */
	static int downloadType;
	// landscape or portrait
	static int layoutId;
}
