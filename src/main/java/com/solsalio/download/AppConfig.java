package com.solsalio.download;

/**
 * Settings of the SDK.
 */
public final class AppConfig {
	public static String TAG = "solsalio";
	/**
	 * Copied from TAG at class load; a later change to TAG does not reach it.
	 */
	public static String LOG_TAG = TAG;
	/** Entries of the detail strip, placeholder included. */
	public static int largeScreenCount = 7;
	public static int smallScreenCount = 5;
	/** Rows of the list in landscape. */
	public static int defaultCount = 10;
	public static boolean fullScreen = true;
	public static boolean showSize = true;

	/** Bytes as megabytes, e.g. "1.46M". */
	public static String formatSize(long size) {
		// For example, 1536000 bytes gives "1.46M". The default locale may print a comma instead
		// of the point.
		return String.format("%.2fM", size / (1024 * 1024.0));
	}
}
