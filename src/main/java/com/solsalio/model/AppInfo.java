package com.solsalio.model;

/**
 * One recommended app as the service describes it; only the loader writes the fields.
 */
public class AppInfo {
	/**
	 * Empty in the loop-mode placeholder, which shows as a blank row.
	 */
	public String name;
	public String title;
	public String summary;
	public String description;
	public String developer;
	public String packageName;
	public String iconUrl;
	/** Click target: a web page for landing types 2 to 4, the APK otherwise. */
	public String url;
	public String downloadUrl;
	/** Bytes. */
	public long size;
	/**
	 * Decides whether url is a web page (types 2 to 4) or the APK.
	 */
	public int landingType;
	/** 1 leaves the app out of the lists. */
	public int hidden;
}
