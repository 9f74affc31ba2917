/*
 * Checks through Robolectric that the location manager singleton hands fixes to a registered
 * receiver. The first fix is the place the location service answers with, and the second is a GPS
 * fix pushed through the shadow system manager, which comes back converted. The receiver records
 * each fix and the thread that delivered it, so the test can check both the count and that every
 * delivery ran on the main looper.
 */
package cn.briletia.common.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import fm.lvyou.hotel.AppTestCase;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LocationManager2Test extends AppTestCase {

	// Rule: fixes (the service's place, then a converted device fix) reach a receiver once each, on the main thread
	@Test
	public void fixesReachReceiverOnMainThread() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		android.location.LocationManager system = (android.location.LocationManager) context
				.getSystemService(Context.LOCATION_SERVICE);
		// The GPS provider must be enabled in the shadow, or the simulated fix below has no
		// enabled provider to report through.
		shadowOf(system).setProviderEnabled(android.location.LocationManager.GPS_PROVIDER, true);
		List<Location> fixes = new ArrayList<Location>();
		List<Thread> threads = new ArrayList<Thread>();
		LocationReceiver receiver = fix -> {
			fixes.add(fix);
			threads.add(Thread.currentThread());
		};
		LocationManager2 manager = LocationManager2.getInstance(context);
		manager.addReceiver(receiver);
		// The same receiver is added twice, and the later count of one shows the duplicate gets no
		// second delivery.
		manager.addReceiver(receiver);
		manager.start();
		waitFor("the service's place", () -> fixes.size() > 0);
		assertEquals(1, fixes.size());
		assertEquals("北京", manager.getCityName());
		android.location.Location fix = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
		fix.setLatitude(31.2304);
		fix.setLongitude(121.4737);
		// The time is set a second ahead so the device fix is newer than the service's place.
		fix.setTime(System.currentTimeMillis() + 1000);
		shadowOf(system).simulateLocation(fix);
		waitFor("the device fix", () -> fixes.size() > 1);
		Location converted = fixes.get(1);
		assertEquals(android.location.LocationManager.GPS_PROVIDER, converted.getProvider());
		// The converted latitude must differ from the raw 31.2304 yet stay within 0.01 of it, so
		// the test needs a shift without fixing its exact size.
		assertTrue(converted.getLatitude() != 31.2304 && Math.abs(converted.getLatitude() - 31.2304) < 0.01);
		assertEquals(converted, manager.getLastLocation());
		assertEquals(List.of(Looper.getMainLooper().getThread(), Looper.getMainLooper().getThread()), threads);
	}
}
