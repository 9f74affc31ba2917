package cn.briletia.common.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 持有当前最好的位置，并在主线程通知所有 LocationReceiver
 */
public final class LocationManager2 implements LocationReceiver {
	private static LocationManager2 instance;
	private final Context context;
	/**
	 * Posts to the main looper, so receivers always run on the UI thread.
	 */
	private final Handler handler = new Handler(Looper.getMainLooper());
	/**
	 * Copy-on-write, so a receiver added during delivery does not break the iteration.
	 */
	private final List receivers = new CopyOnWriteArrayList();
	private Location location;

	private LocationManager2(Context context) {
		this.context = context;
	}

	public static synchronized LocationManager2 getInstance(Context context) {
		if (instance == null) {
			// Holds the application context so the singleton keeps no activity alive.
			instance = new LocationManager2(context.getApplicationContext());
		}
		return instance;
	}

	public final void start() {
		LocationTracker.getInstance(context).startLocating();
	}

	public final void addReceiver(LocationReceiver receiver) {
		if (!receivers.contains(receiver))
			receivers.add(receiver);
	}

	/** The fix held now, else the last one the system knows. */
	public final Location getLastLocation() {
		// Read once so the null check and the return see the same fix.
		Location loc = location;
		return loc != null ? loc : LocationTracker.getInstance(context).getLastLocation();
	}

	/** The city of the held fix, if it has an address. */
	public final String getCityName() {
		Location loc = getLastLocation();
		return loc == null ? null : loc.getAddressName();
	}

	/** Keeps a better fix and tells the receivers on the main thread; called from any thread. */
	public final synchronized void onLocationReceived(final Location loc) {
		// Synchronized so the comparison and the assignment happen as one step for concurrent
		// fixes.
		if (!Location.isBetterLocation(loc, location))
			return;
		location = loc;
		// Each post delivers its own fix, and the main looper runs them in the order they were
		// posted.
		handler.post(new Runnable() {
			public void run() {
				for (Iterator it = receivers.iterator(); it.hasNext();)
					((LocationReceiver) it.next()).onLocationReceived(loc);
			}
		});
	}
}
