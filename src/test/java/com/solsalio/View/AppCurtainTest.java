/*
 * Exercises the list and detail curtain screens and the landing web page with real touch events on
 * their list views. Apps come either from a JSON file written to the app's files directory or
 * straight into AppRegistry.apps, which the base class clears before each test. A
 * NotificationManager shadow copies every posted notification into a static list, so the
 * download's notification can be read. tap and touch turn row positions into down, move and up
 * events and then idle the main looper a little so click handlers run.
 */
package com.solsalio.View;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;

import com.solsalio.core.AppRegistry;
import com.solsalio.download.DownloadTask;
import com.solsalio.model.AppInfo;

import fm.lvyou.hotel.AppTestCase;
import fm.lvyou.yhahotel.R;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNotificationManager;

@Config(shadows = AppCurtainTest.PostedNotifications.class)
public class AppCurtainTest extends AppTestCase {

	/**
	 * Registered through the Config annotation on the test class, and the posted list is static,
	 * so it outlives a test and must be cleared before use. The copy-on-write list lets a download
	 * thread add while the test thread reads.
	 */
	@Implements(NotificationManager.class)
	public static class PostedNotifications extends ShadowNotificationManager {
		static final List<Notification> posted = new CopyOnWriteArrayList<Notification>();

		@Implementation
		@Override
		protected void notify(String tag, int id, Notification notification) {
			// Records the notification before passing it to the stock shadow, which keeps its own
			// bookkeeping intact.
			posted.add(notification);
			super.notify(tag, id, notification);
		}
	}

	// J15: the list curtain; taps download and install, launch an installed app, open a landing page
	@Test
	public void listTapsDownloadLaunchOrOpenPage() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		JSONArray apps = new JSONArray();
		// Seven apps, where only index 2 gets landingType 2 so its tap opens a landing page. Sizes
		// grow by 1531904 bytes per index.
		for (int i = 0; i < 7; i++) {
			apps.put(new JSONObject().put("name", "app" + i).put("title", "title" + i).put("summary", "summary" + i)
					.put("description", "about app" + i).put("developer", "dev" + i)
					.put("packageName", "com.example.app" + i).put("iconUrl", server.getUrl() + "/pictures/room_twin.png")
					.put("url", server.getUrl() + "/files/yhahotel.apk").put("downloadUrl", server.getUrl() + "/files/yhahotel.apk")
					.put("size", 1531904L * (i + 1)).put("landingType", i == 2 ? 2 : 0).put("hidden", 0));
		}
		try (FileWriter out = new FileWriter(new File(context.getFilesDir(), "exchange_apps.json"))) {
			out.write(apps.toString());
		}
		// Installing app1 with a launcher activity makes a tap on row 1 launch that app instead of
		// offering a download.
		PackageInfo installed = new PackageInfo();
		installed.packageName = "com.example.app1";
		shadowOf(context.getPackageManager()).installPackage(installed);
		ComponentName main = new ComponentName("com.example.app1", "com.example.app1.Main");
		IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
		filter.addCategory(Intent.CATEGORY_LAUNCHER);
		shadowOf(context.getPackageManager()).addActivityIfNotPresent(main);
		shadowOf(context.getPackageManager()).addIntentFilterForActivity(main, filter);

		// Cleared here because the static list may still hold notifications from an earlier test.
		PostedNotifications.posted.clear();
		ListCurtainActivity curtain = start(ListCurtainActivity.class, new Intent());
		ListView list = (ListView) curtain.findViewById(R.id.exchange_list);
		// More than two children means rows past the first have been laid out, so row positions
		// below are real.
		waitFor("the app rows", () -> list.getChildCount() > 2);
		assertEquals(7, list.getCount());
		assertEquals(Arrays.asList("app0", "summary0", "app1", "summary1"), texts(list).subList(0, 4));

		// Starting 10 pixels into row 1 and moving down in 15-pixel steps makes a scroll, not a
		// tap, so no activity may start.
		int y = list.getChildAt(1).getTop() + 10;
		touch(list, y, y + 15, y + 30, y + 45);
		assertNull(shadowOf(curtain).getNextStartedActivity());
		tap(list, 1);
		assertEquals(main, nextIntent(curtain).getComponent());
		tap(list, 2);
		Intent landing = nextIntent(curtain);
		assertEquals(LandingWebViewActivity.class.getName(), landing.getComponent().getClassName());
		WebView page = (WebView) start(LandingWebViewActivity.class, landing).findViewById(R.id.exchange_webview);
		assertEquals(server.getUrl() + "/files/yhahotel.apk", shadowOf(page).getLastLoadedUrl());

		// Row 0 is neither installed nor a landing page, so its tap shows a confirm dialog, and OK
		// starts the download.
		tap(list, 0);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(texts(dialog.getWindow().getDecorView()).containsAll(Arrays.asList("title0", "名称：app0", "开发：dev0")));
		dialog.findViewById(R.id.exchange_ok).performClick();
		assertEquals("开始下载应用：app0", lastToast());
		Intent[] install = new Intent[1];
		// The one-element array carries the intent out of the lambda, which can only capture
		// effectively final locals.
		waitFor("the install intent", () -> (install[0] = shadowOf(curtain).getNextStartedActivity()) != null);
		assertEquals("application/vnd.android.package-archive", install[0].getType());
		// The file the install intent points to must hold exactly 359 bytes, the whole download.
		assertEquals(359, new File(install[0].getData().getPath()).length());
		assertEquals("正在下载应用", PostedNotifications.posted.get(0).tickerText);
	}

	// J15: the detail curtain shows the app at position and switches to an app tapped in its strip
	@Test
	public void detailShowsAppAndStripSwitches() throws Exception {
		// Each app is 1531904 bytes, which the detail shows as 1.46M since 1531904 / 1048576 is
		// about 1.461.
		for (int i = 0; i < 7; i++) {
			AppInfo app = new AppInfo();
			app.name = "app" + i;
			app.developer = "dev" + i;
			app.description = "about app" + i;
			app.size = 1531904L;
			app.iconUrl = server.getUrl() + "/pictures/room_twin.png";
			AppRegistry.apps.add(app);
		}
		Activity detail = start(PearlCurtainActivity.class, new Intent().putExtra("position", 3));
		// Runs the looper clock on a second so posted and delayed work finishes before the texts
		// are read.
		idleFor(1000);
		assertTrue(texts(detail.getWindow().getDecorView()).containsAll(
				Arrays.asList("app3", "1.46M", "开发：dev3", "about app3")));
		ListView strip = (ListView) detail.findViewById(R.id.exchange_list);
		waitFor("the strip", () -> strip.getChildCount() > 0);
		// Opened at position 3 among 7 apps, the strip runs on from the shown app and wraps past
		// the end: item 1 is app4 and item 4 is index (3 + 4) % 7 = 0, app0.
		assertEquals("app4", ((AppInfo) strip.getAdapter().getItem(1)).name);
		assertEquals("app0", ((AppInfo) strip.getAdapter().getItem(4)).name);
		// An upward drag in 30-pixel steps scrolls the strip without picking a row, so app3 must
		// stay shown.
		touch(strip, 70, 40, 10);
		assertEquals("app3", text(detail, R.id.exchange_name0));
		tap(strip, 1);
		idleFor(1000);
		assertEquals("app4", text(detail, R.id.exchange_name0));
		assertEquals("开发：dev4", text(detail, R.id.exchange_dev));
	}

	// J15's error paths: a detail strip with fewer apps than its slots, a landing page without a url,
	// and a download asked for without a network
	@Test
	public void curtainsBearFewAppsNoUrlAndNoNetwork() throws Exception {
		// Only two apps, fewer than the strip has slots; opened at position 0, the strip's item 1
		// must still be app1.
		for (int i = 0; i < 2; i++) {
			AppInfo app = new AppInfo();
			app.name = "app" + i;
			AppRegistry.apps.add(app);
		}
		Activity detail = start(PearlCurtainActivity.class, new Intent().putExtra("position", 0));
		idleFor(1000);
		assertEquals("app0", text(detail, R.id.exchange_name0));
		assertEquals("app1", ((AppInfo) ((ListView) detail.findViewById(R.id.exchange_list)).getAdapter().getItem(1)).name);

		// No url extra in the intent, so the page must load nothing.
		WebView page = (WebView) start(LandingWebViewActivity.class, new Intent()).findViewById(R.id.exchange_webview);
		assertNull(shadowOf(page).getLastLoadedUrl());

		Context context = RuntimeEnvironment.getApplication();
		// A null active network makes the device look offline.
		shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		// Only the constructor is called; the offline toast must appear without any execute call.
		new DownloadTask(context, server.getUrl() + "/files/yhahotel.apk", "t", "t", "d", AppRegistry.apps.get(0), 0, 0);
		assertEquals("Please make sure you are connected to internet, update failed", lastToast());
	}

	/**
	 * Touches the vertical middle of the visible part of row i, with the row's bottom clipped to
	 * the list height so a row cut off by the list edge is still hit; x stays at 0.
	 */
	private static void tap(ListView list, int i) {
		View row = list.getChildAt(i);
		touch(list, (row.getTop() + Math.min(row.getBottom(), list.getHeight())) / 2);
	}

	/**
	 * One y value gives a down and an up at the same point, which is a tap; each later event is
	 * 1000 ms after the previous one, and every event shares the first down time.
	 */
	private static void touch(ListView list, int... y) {
		long down = SystemClock.uptimeMillis();
		list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 0, y[0], 0));
		for (int i = 1; i < y.length; i++) {
			list.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000 * i, MotionEvent.ACTION_MOVE, 0, y[i], 0));
		}
		list.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000 * y.length, MotionEvent.ACTION_UP, 0, y[y.length - 1], 0));
		idleFor(100);
	}
}
