/*
 * Robolectric tests that drive the hotel list screen from the splash through its list, map markers
 * and popup, bottom bar, device location and the freshness rules of its hotel cache. openList and
 * tapMap are shared helpers, and SwitchCityTest also calls openList. Tests that inspect the map go
 * through tapMap, which switches to the map first when needed. The load helper seeds the JHotel
 * table and its timestamp before starting a fresh HotelListLoadTask. That task records each
 * delivery in order, so the cache and network paths can be told apart.
 */
package fm.lvyou.hotel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import cn.briletia.common.collect.TimedPreferenceStore;
import cn.briletia.common.task.TaskCallback;

import com.mapbar.android.maps.GeoPoint;

import fm.lvyou.hotel.AppTestCase;
import fm.lvyou.hotel.db.DbHelper;
import fm.lvyou.hotel.model.HotelInfo;
import fm.lvyou.yhahotel.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class HotelListTest extends AppTestCase {
	/**
	 * Names of the four hotels the tests expect when loading from the network, in list order;
	 * index 0 is the hotel whose marker tapMap targets in mapMarkerPopupDials.
	 */
	static final List<String> BEIJING = List.of("北京前门四合院青年旅舍", "北京后海胡同国际青年旅舍", "北京南锣鼓巷青年旅舍",
			"北京798艺术区青年旅舍");
	/**
	 * One day in milliseconds, 86,400,000, used to backdate the cache timestamp in
	 * hotelListCacheFreshness.
	 */
	static final long DAY = 24 * 3600 * 1000L;

	/**
	 * Returns the screen only once list rows, hotel markers and the location marker all exist, so
	 * callers can read either overlay or the list without waiting again.
	 */
	static HotelList openList() {
		HotelList list = start(HotelList.class, new Intent());
		waitFor("hotel rows and markers", () -> ((ListView) list.findViewById(R.id.list)).getChildCount() > 0
				&& list.hotelOverlay.size() > 0 && list.locationOverlay.size() > 0);
		return list;
	}

	/**
	 * Centres the map on (lat, lng) and taps just above the view's centre, then requires the popup
	 * to be shown. Coordinates become micro-degrees, so 39.8985 becomes 39898500.
	 */
	static void tapMap(HotelList screen, double lat, double lng) {
		// The map is hidden while the list is shown; moshi toggles between the two, and a zero
		// width would put the tap at the wrong pixel.
		if (!screen.mapView.isShown()) {
			screen.findViewById(R.id.moshi).performClick();
			waitFor("the map", () -> { idleFor(100); return screen.mapView.isShown() && screen.mapView.getWidth() > 0; });
		}
		screen.mapController.animateTo(new GeoPoint((int) (lat * 1e6), (int) (lng * 1e6)));
		idleFor(50);
		long now = SystemClock.uptimeMillis();
		// The y offset is 4 pixels above the centre. ItemizedOverlay.tap tests the tap relative to
		// the item's pixel, and a marker bounded by boundCenterBottom ends exclusively at that
		// pixel's row, so a tap exactly on the point would miss.
		float x = screen.mapView.getWidth() / 2f, y = screen.mapView.getHeight() / 2f - 4;
		screen.mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
		screen.mapView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
		idleFor(50);
		assertTrue("popup", screen.popupView.isShown());
	}

	/** J1: the splash leads to the saved city's hotel list with picture, name, price and address. */
	@Test
	public void splashThenHotelList() throws Exception {
		// Stores the last chosen city before the splash starts, so the list opens on that city
		// instead of the default.
		TimedPreferenceStore.put(RuntimeEnvironment.getApplication(), "pre_key_last_select_city", "上海");
		Main splash = start(Main.class, new Intent());
		// Gives the splash 2000 ms of idle time before the activity it launched is taken.
		idleFor(2000);
		HotelList screen = startNext(splash);
		assertTrue(splash.isFinishing());
		ListView list = (ListView) screen.findViewById(R.id.list);
		waitFor("hotels", () -> list.getChildCount() > 0);
		assertEquals("上海", text(screen, R.id.dizhi));
		assertEquals(3, list.getAdapter().getCount());
		View row = list.getChildAt(0);
		assertEquals(List.of("上海外滩国际青年旅舍", "￥80", "地址：上海市黄浦区福州路55号"), texts(row));
		// The hotel picture is the third child of the miv_coupon group; it loads asynchronously,
		// hence the wait.
		ImageView picture = (ImageView) ((ViewGroup) row.findViewById(R.id.miv_coupon)).getChildAt(2);
		waitFor("the picture", () -> picture.getDrawable() != null && picture.isShown());
	}

	/** J2: the map holds the hotel and my-location markers; a hotel marker's popup dials the hotel. */
	@Test
	public void mapMarkerPopupDials() throws Exception {
		HotelList screen = openList();
		// Four hotel markers match the four BEIJING hotels, plus one marker for my location.
		assertEquals(4, screen.hotelOverlay.size());
		assertEquals(1, screen.locationOverlay.size());
		tapMap(screen, 39.8985, 116.401);
		assertEquals(List.of(BEIJING.get(0), "北京市东城区前门东大街\n甲12号"), texts(screen.popupView));
		screen.popupView.findViewById(R.id.map_phone).performClick();
		Intent dial = nextIntent(screen);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:010-67028861", dial.getDataString());
	}

	/** J13: double Back leaves for home; the bottom bar opens Explorer, MyUserInfo, More; sub-screens show titles and go back. */
	@Test
	public void bottomBarBackAndSubScreens() throws Exception {
		HotelList screen = openList();
		// The first Back only warns with a toast. The second, checked below, sends a home intent
		// and finishes.
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals("再按一次退出程序", lastToast());
		assertFalse(screen.isFinishing());
		screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(nextIntent(screen).hasCategory(Intent.CATEGORY_HOME));
		assertTrue(screen.isFinishing());
		// tabs and screens are parallel arrays: the tab at index i must open the class at index i.
		int[] tabs = { R.id.R_explorer_1, R.id.R_me_1, R.id.R_setup_1 };
		Class<?>[] screens = { Explorer.class, MyUserInfo.class, MoreActivity.class };
		for (int i = 0; i < tabs.length; i++) {
			screen.findViewById(tabs[i]).performClick();
			assertEquals(screens[i].getName(), nextIntent(screen).getComponent().getClassName());
		}
		MyUserInfo me = start(MyUserInfo.class, new Intent());
		me.findViewById(R.id.R_sz_3).performClick();
		// The first sub-screen is the one MyUserInfo opens from R_sz_3; its title and version are
		// checked before the loop. titles runs parallel to subs.
		BaseActivity[] subs = { startNext(me), start(My_xiaoxi.class, new Intent()), start(My_tiezi.class, new Intent()) };
		String[] titles = { "关于", "我的消息", "我的帖子" };
		assertEquals("软件名称：青年旅舍 软件版本： 1.1", text(subs[0], R.id.tv_name) + " " + text(subs[0], R.id.tv_version));
		for (int i = 0; i < subs.length; i++) {
			assertEquals(titles[i], text(subs[i], R.id.tv_title));
			subs[i].findViewById(R.id.btn_back).performClick();
			assertTrue(subs[i].isFinishing());
		}
	}

	/** J14: a device fix is converted by the location service and marks the map; the located city shows in Switch city; a fix while the list is shown does not fail. */
	@Test
	public void myLocation() throws Exception {
		LocationManager system = (LocationManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.LOCATION_SERVICE);
		shadowOf(system).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
		HotelList screen = openList();
		// The first place comes from the location service, before any device fix is simulated.
		waitFor("the place", () -> screen.location != null && "北京".equals(screen.location.getAddressName()));
		screen.findViewById(R.id.dizhi).performClick();
		assertEquals("北京", text(startNext(screen), R.id.tv_located_city));
		android.location.Location fix = new android.location.Location(LocationManager.GPS_PROVIDER);
		fix.setLatitude(31.2304);
		fix.setLongitude(121.4737);
		fix.setAccuracy(10);
		fix.setTime(System.currentTimeMillis());
		shadowOf(system).simulateLocation(fix);
		waitFor("the converted fix", () -> LocationManager.GPS_PROVIDER.equals(screen.location.getProvider()));
		double lat = screen.location.getLatitude(), lng = screen.location.getLongitude();
		// The converted fix must differ from the raw GPS latitude yet stay within 0.01 degree of
		// it on both axes, which shows a conversion was applied.
		assertTrue(lat != 31.2304 && Math.abs(lat - 31.2304) < 0.01 && Math.abs(lng - 121.4737) < 0.01);
		tapMap(screen, lat, lng);
		assertEquals(List.of("我的位置", String.format("纬度：%.4f\n经度：%.4f", lat, lng)), texts(screen.popupView));
		screen.findViewById(R.id.moshi).performClick();
		waitFor("the list", () -> { idleFor(100); return !screen.mapView.isShown(); });
		// Called while the list is visible; the test passes if this does not throw.
		screen.locationOverlay.updateLocation(screen.location);
	}

	/** Rule: HotelListLoadTask's JHotel cache: under 24 h cache only; to 7 d cache, then network (held back by locking the server); older network only. */
	@Test
	public void hotelListCacheFreshness() throws Exception {
		HotelList screen = openList();
		// Waits for the screen's own load to end, so it cannot interleave with the tasks started
		// below.
		waitFor("the first load", () -> screen.hotelTask.getStatus() == AsyncTask.Status.FINISHED);
		List<Object> events = new ArrayList<>();
		HotelListLoadTask fresh = load(screen, 3600 * 1000L, events);
		waitFor("fresh", () -> fresh.getStatus() == AsyncTask.Status.FINISHED);
		assertEquals(List.of(List.of("缓存旅舍")), events);
		events.clear();
		HotelListLoadTask stale;
		// Holding the server's monitor lets the two-day-old cache be delivered first. Its single
		// event is awaited inside the block, and only after release can the network answer arrive
		// as the second event.
		synchronized (server) {
			stale = load(screen, 2 * DAY, events);
			waitFor("the stale cache", () -> events.size() == 1);
		}
		waitFor("stale", () -> stale.getStatus() == AsyncTask.Status.FINISHED);
		assertEquals(List.of(List.of("缓存旅舍"), BEIJING), events);
		events.clear();
		HotelListLoadTask expired = load(screen, 8 * DAY, events);
		waitFor("expired", () -> expired.getStatus() == AsyncTask.Status.FINISHED);
		assertEquals(List.of(BEIJING), events);
	}

	/**
	 * Empties JHotel, inserts one cached hotel, and backdates JHotel_date by age milliseconds
	 * before starting a new task. Each onSuccess appends the list of hotel names and each
	 * onFailure appends "failure", so events holds every delivery in order.
	 */
	private static HotelListLoadTask load(HotelList screen, long age, List<Object> events) {
		DbHelper db = DbHelper.getInstance(screen);
		db.clear("JHotel");
		db.insert("JHotel", "999", "缓存旅舍", "", "39.9", "116.4", "", "", "50", "缓存路1号", "", "", "null");
		TimedPreferenceStore.put(screen, "JHotel_date", String.valueOf(System.currentTimeMillis() - age));
		HotelListLoadTask task = new HotelListLoadTask(screen, screen, 1, 1, "北京");
		task.setCallback(new TaskCallback() {
			public void onSuccess() {
				List<String> names = new ArrayList<>();
				for (Object hotel : task.getHotels()) {
					names.add(((HotelInfo) hotel).getHotelName());
				}
				events.add(names);
			}

			public void onFailure() {
				events.add("failure");
			}
		});
		task.execute();
		return task;
	}
}
