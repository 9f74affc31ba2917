package fm.lvyou.hotel.core;

import android.content.Context;

import fm.lvyou.hotel.db.DbHelper;

/**
 * Holds what the app keeps open for its whole run; release() closes it when the user exits.
 */
public final class AppManager {
	private static AppManager instance;
	private final Context context;

	private AppManager(Context context) {
		this.context = context;
	}

	/**
	 * The first caller's context wins; keeping only its application context stops the singleton
	 * holding an activity alive.
	 */
	public static AppManager getInstance(Context context) {
		if (instance == null) {
			instance = new AppManager(context.getApplicationContext());
		}
		return instance;
	}

	/** Closes the cache database. */
	public void release() {
		DbHelper.getInstance(context).close();
	}
}
