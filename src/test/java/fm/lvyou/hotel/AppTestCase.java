package fm.lvyou.hotel;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import stubserver.TravelServer;

/**
 * Base of the app's tests: the stub server on a free local port with the app's hosts pointed at it,
 * the app's singletons dropped between tests (each test has a new Application), and waits that let
 * the app's background work finish while the main looper runs.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {
	/**
	 * Static: one stub server for the whole run, started by the first test.
	 */
	protected static TravelServer server;

	@Before
	public final void setUpApp() throws Exception {
		if (server == null) {
			server = TravelServer.start(0);
		}
		// Each test starts from version 2, since the field is shared and a test may change it.
		server.latestVersion = 2;
		// Points the app's hosts at the stub server before any activity starts.
		System.setProperty("yhahotel.api.host", server.getUrl());
		System.setProperty("yhahotel.location.host", server.getUrl());
		// Nulling these statics makes each singleton rebuild against the new test's Application; a
		// leftover one would keep the previous test's context.
		for (String[] field : new String[][] { { "fm.lvyou.hotel.city.CityManager", "instance" },
				{ "fm.lvyou.hotel.db.DbHelper", "instance" },
				{ "fm.lvyou.hotel.core.AppManager", "instance" },
				{ "fm.lvyou.hotel.activity.HotelList", "locationManager" },
				{ "cn.briletia.common.location.LocationManager2", "instance" },
				{ "cn.briletia.common.location.LocationTracker", "instance" },
				{ "cn.briletia.common.location.LocationSource", "instance" },
				{ "cn.briletia.common.collect.TimedPreferenceStore", "prefs" },
				{ "com.solsalio.download.DeviceUtil", "installedPackages" } }) {
			ReflectionHelpers.setStaticField(Class.forName(field[0]), field[1], null);
		}
		// FavorStore keeps a map of instances, so it gets an empty map rather than null.
		ReflectionHelpers.setStaticField(Class.forName("fm.lvyou.hotel.json.FavorStore"), "instances",
				new java.util.HashMap());
		// Cleared so a download begun in one test doesn't count as running in the next.
		ReflectionHelpers.setStaticField(com.solsalio.download.DownloadTask.class, "downloading", false);
		// AppRegistry.apps is shared; tests add apps to it and expect to start empty.
		com.solsalio.core.AppRegistry.apps.clear();
	}

	/** Runs the main looper until the condition holds; background threads go on meanwhile. */
	protected static void waitFor(String what, Callable<Boolean> condition) {
		// 15 seconds of wall-clock time; each round runs queued main-looper work, checks, then
		// sleeps 20 ms so background threads can progress.
		long end = System.currentTimeMillis() + 15000;
		try {
			while (System.currentTimeMillis() < end) {
				shadowOf(Looper.getMainLooper()).idle();
				if (Boolean.TRUE.equals(condition.call())) {
					return;
				}
				Thread.sleep(20);
			}
		} catch (Exception e) {
			// An exception from the condition fails the test and names what was awaited.
			throw new AssertionError(what, e);
		}
		fail("timed out waiting for " + what);
	}

	/** Lets the main looper's clock run on by the given time. */
	protected static void idleFor(long millis) {
		shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(millis));
	}

	/** Starts an activity the way the system does and brings it to the resumed state. */
	protected static <T extends Activity> T start(Class<T> type, Intent intent) {
		// setup() takes the activity through create, start and resume and makes it visible.
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	/** The intent the given activity started last. */
	protected static Intent nextIntent(Activity from) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertNotNull("no activity started", intent);
		return intent;
	}

	/** Starts the activity that the given one asked for, as the system would. */
	@SuppressWarnings("unchecked")
	protected static <T extends Activity> T startNext(Activity from) throws Exception {
		Intent intent = nextIntent(from);
		return start((Class<T>) Class.forName(intent.getComponent().getClassName()), intent);
	}

	protected static String lastToast() {
		return ShadowToast.getTextOfLatestToast();
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/** The texts of the shown text views below the given view, in layout order. */
	protected static List<String> texts(View view) {
		List<String> result = new ArrayList<String>();
		// Views that are not visible are skipped together with everything below them.
		if (view.getVisibility() != View.VISIBLE) {
			return result;
		}
		// Empty texts are left out.
		if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
			result.add(((TextView) view).getText().toString());
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				result.addAll(texts(group.getChildAt(i)));
			}
		}
		return result;
	}
}
