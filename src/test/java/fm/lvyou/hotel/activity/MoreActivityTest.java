/*
 * Tests for the More screen and the tab host's start-up: feedback and about links, clearing the
 * image cache, rating in a market with and without one, and the update check through to the
 * install intent. waitForPrompt and downloadUpdate are shared by more and tabHostInitialize.
 * Setting server.latestVersion decides whether the check finds an update.
 */
package fm.lvyou.hotel.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Looper;

import cn.briletia.common.file.image.ImageBuffer;
import fm.lvyou.hotel.AppTestCase;
import fm.lvyou.yhahotel.R;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNotificationManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

public class MoreActivityTest extends AppTestCase {

	/**
	 * Matches the latest dialog by its message, so earlier dialogs such as the cache prompt are
	 * ignored.
	 */
	static AlertDialog waitForPrompt() {
		waitFor("the update prompt", () -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& "有新版本啦，是否要更新？".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage()));
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Confirms the update and pumps the main looper one task at a time for up to 15 seconds, until
	 * an activity is started. When the looper is idle it sleeps 10 ms so background work can post
	 * more tasks. Single steps let the progress notification be captured before it is removed. The
	 * install intent must carry the package MIME type and point to a file whose bytes equal
	 * stubs/data/files/yhahotel.apk.
	 */
	static void downloadUpdate(Activity activity, AlertDialog prompt) throws Exception {
		prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		ShadowNotificationManager notifications = shadowOf(
				(NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE));
		ShadowLooper looper = shadowOf(Looper.getMainLooper());
		Notification progress = null;
		Intent install = null;
		for (long end = System.currentTimeMillis() + 15000; install == null && System.currentTimeMillis() < end;) {
			if (looper.isIdle()) {
				Thread.sleep(10);
			} else {
				looper.runOneTask();
				// Keeps the last notification seen; once the download ends the manager is empty,
				// but progress still holds it.
				progress = notifications.size() > 0 ? notifications.getAllNotifications().get(0) : progress;
			}
			install = shadowOf(activity).getNextStartedActivity();
		}
		assertNotNull("no install intent", install);
		assertNotNull("no progress notification", progress);
		assertTrue((progress.flags & Notification.FLAG_ONGOING_EVENT) != 0);
		// The progress notification must be gone once the install intent is sent.
		assertEquals(0, notifications.size());
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertArrayEquals(Files.readAllBytes(new File("stubs/data/files/yhahotel.apk").toPath()),
				Files.readAllBytes(new File(install.getData().getPath()).toPath()));
	}

	// J11: More: feedback, rate (market, else no_market), about, clear the image cache, update download.
	@Test
	public void more() throws Exception {
		MoreActivity more = start(MoreActivity.class, new Intent());
		more.findViewById(R.id.advice_for_feedback).performClick();
		assertEquals(MacAdvice.class.getName(), nextIntent(more).getComponent().getClassName());
		more.findViewById(R.id.about).performClick();
		assertEquals(AboutActivity.class.getName(), nextIntent(more).getComponent().getClassName());

		// Puts one 10-byte file in the image cache, so clearing it has something to remove.
		ImageBuffer.getInstance().saveFile("http://pictures.example/a.png", new ByteArrayInputStream(new byte[10]));
		assertEquals(1, ImageBuffer.getInstance().listFiles().size());
		more.findViewById(R.id.clear_picture_cache).performClick();
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		waitFor("an empty cache", () -> ImageBuffer.getInstance().listFiles().isEmpty());

		// A newer server version makes the check offer an update.
		server.latestVersion = 3;
		more.findViewById(R.id.check_update).performClick();
		downloadUpdate(more, waitForPrompt());

		more.findViewById(R.id.our_grade).performClick();
		assertEquals("market://search?q=pname:fm.lvyou.yhahotel", nextIntent(more).getDataString());
		// From here an intent that no activity resolves fails to start, so the second rate click
		// takes the no_market fallback dialog.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		more.findViewById(R.id.our_grade).performClick();
		assertEquals(more.getString(R.string.no_market),
				shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
	}

	// J12: BottomTabHost registers the Wi-Fi MAC; an update due → prompt → download → install.
	@Test
	public void tabHostInitialize() throws Exception {
		WifiInfo wifi = ShadowWifiInfo.newInstance();
		// The MAC is set on the Wi-Fi connection before the host starts, so its registration can
		// be checked on the server.
		shadowOf(wifi).setMacAddress("00:11:22:33:44:55");
		shadowOf((WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE))
				.setConnectionInfo(wifi);
		server.latestVersion = 3;
		BottomTabHost host = start(BottomTabHost.class, new Intent());
		AlertDialog prompt = waitForPrompt();
		assertTrue(server.getMacs().contains("00:11:22:33:44:55"));
		downloadUpdate(host, prompt);
	}

	// Rule: need_update false → toast; a check within a day (-100) shows nothing; InitializeTask need_update 0 and cached → no prompt.
	@Test
	public void updateCheckBranches() throws Exception {
		MoreActivity more = start(MoreActivity.class, new Intent());
		// With the server's default version there is nothing new, so the toast appears.
		more.findViewById(R.id.check_update).performClick();
		waitFor("the toast", () -> "已经是最新版本!".equals(lastToast()));
		server.latestVersion = 3;
		more.findViewById(R.id.check_update).performClick();
		waitFor("the cached check", () -> more.updateTask.getStatus() == AsyncTask.Status.FINISHED);
		// The second check, made within a day of the first, adds no toast and no dialog even
		// though version 3 is due.
		assertEquals(1, ShadowToast.shownToastCount());
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		server.latestVersion = 2;
		// The first host sees version 2 and caches the result. The version is then raised, and the
		// second host must still show no prompt.
		for (int i = 0; i < 2; i++) {
			BottomTabHost host = start(BottomTabHost.class, new Intent());
			waitFor("initialize", () -> host.versionChecker.getStatus() == AsyncTask.Status.FINISHED);
			server.latestVersion = 3;
		}
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}
}
