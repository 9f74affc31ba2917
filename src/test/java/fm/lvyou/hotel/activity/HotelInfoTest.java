/*
 * Tests the hotel page, its detail with comments, favourites and the picture cache at a fixed
 * 360×640 dp screen. Most tests reach a hotel through rowIntent, which on first use starts the
 * splash, runs two seconds of looper time until it opens the hotel list, and keeps that list in a
 * field so later calls only click another row. openHotel starts the hotel page from that row's
 * intent. rows builds every adapter item, including ones off screen, to read their texts, and
 * shown gives the bitmap of an async image view once it is visible.
 */
package fm.lvyou.hotel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;

import cn.briletia.common.collect.TimedPreferenceStore;
import cn.briletia.common.file.image.ImageBuffer;
import com.mapbar.android.maps.ItemizedOverlay;
import com.mapbar.android.maps.MapView;
import fm.lvyou.hotel.AppTestCase;
import fm.lvyou.hotel.json.FavorStore;
import fm.lvyou.hotel.json.JHotelDetail;
import fm.lvyou.hotel.model.HotelInfo;
import fm.lvyou.yhahotel.R;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

@Config(qualifiers = "w360dp-h640dp")
public class HotelInfoTest extends AppTestCase {

	/**
	 * JUnit makes a new instance for each test, so each test starts the splash again on its first
	 * rowIntent call.
	 */
	private HotelList list;

	private Intent rowIntent(int row) throws Exception {
		if (list == null) {
			Main splash = start(Main.class, new Intent());
			idleFor(2000);
			list = startNext(splash);
			// At least four rows, because the tests open rows up to index 3.
			waitFor("hotel rows", () -> ((ListView) list.findViewById(R.id.list)).getCount() >= 4);
		}
		((ListView) list.findViewById(R.id.list)).performItemClick(null, row, row);
		return nextIntent(list);
	}

	private YhaHotelInfo openHotel(int row) throws Exception {
		Intent intent = rowIntent(row);
		return start(YhaHotelInfo.class, intent);
	}

	private static List<String> rows(ListView view) {
		List<String> result = new ArrayList<String>();
		for (int i = 0; i < view.getCount(); i++) {
			// getView with a null convertView builds a fresh row for every position, so off-screen
			// rows are read too, which texts on the list itself would miss.
			result.addAll(texts(view.getAdapter().getView(i, null, view)));
		}
		return result;
	}

	// J4: the hotel page shows the hotel, its rooms (or "no data"), and its tabs by tap and by swipe.
	@Test
	public void hotelPage() throws Exception {
		YhaHotelInfo info = openHotel(0);
		assertEquals("北京前门四合院青年旅舍", text(info, R.id.jiudian_mingcheng));
		assertEquals("010-67028861", text(info, R.id.hotel_info_phonenumber_text));
		assertEquals("北京市东城区前门东大街甲12号", text(info, R.id.hotel_info_address_text));
		ListView rooms = (ListView) info.findViewById(android.R.id.list);
		waitFor("rooms", () -> rows(rooms).containsAll(Arrays.asList("六人间床位", "大床房", "VIP：￥190", "价格：￥205")));
		info.findViewById(R.id.text3).performClick();
		// Tapping text3 must move the pager to page 2 and show the hotel's introduction there.
		waitFor("intro tab", () -> info.pager.getCurrentItem() == 2 && texts(info.pager).contains(info.hotel.getIntroduction()));
		swipe(info.pager);
		waitFor("traffic tab", () -> info.pager.getCurrentItem() == 3 && texts(info.pager).contains(info.hotel.getTraffic()));
		YhaHotelInfo empty = openHotel(3);
		// Row 3's hotel has no rooms, so the empty view must show while the room list hides.
		waitFor("no data", () -> empty.emptyView.isShown() && !empty.roomList.isShown());
	}

	// J4, J10: a second hotel opened within the day shows its own rooms and comments, though the cache holds the first one's.
	@Test
	public void secondHotel() throws Exception {
		// Each entry is a row index, a room text and a comment author that belong only to that
		// hotel.
		for (Object[] hotel : new Object[][] { { 0, "大床房", "阿飞" }, { 1, "价格：￥100", "Lily" } }) {
			Intent intent = rowIntent((Integer) hotel[0]);
			ListView rooms = (ListView) start(YhaHotelInfo.class, intent).findViewById(android.R.id.list);
			waitFor("rooms of row " + hotel[0], () -> rows(rooms).contains(hotel[1]));
			// The detail screen takes the hotel under "extra_hotel_detel", copied from the row
			// intent's "extra_hotel_obj".
			Intent detail = new Intent().putExtra("extra_hotel_detel", intent.getSerializableExtra("extra_hotel_obj"));
			ListView comments = (ListView) start(YhaHotelDetail.class, detail).findViewById(android.R.id.list);
			waitFor("comments of row " + hotel[0], () -> rows(comments).contains(hotel[2]));
		}
	}

	/**
	 * A leftward swipe across the middle from 90% to 15% of the width in five 15% steps; at width
	 * 1000 the moves go 750, 600, 450, 300, 150, and the up comes at 150.
	 */
	private static void swipe(View view) {
		long t = SystemClock.uptimeMillis();
		int y = view.getHeight() / 2, w = view.getWidth();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, w * 0.9f, y, 0));
		for (int i = 1; i <= 5; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, w * (0.9f - i * 0.15f), y, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, w * 0.15f, y, 0));
	}

	// J5: favourite toggle, share, call and the address map of the hotel page.
	@Test
	public void hotelActions() throws Exception {
		YhaHotelInfo info = openHotel(0);
		FavorStore store = FavorStore.getInstance(info, JHotelDetail.class);
		// The same button toggles the favourite: the first tap stores the hotel and the second
		// removes it again.
		info.findViewById(R.id.shoucang).performClick();
		assertEquals("成功收藏", lastToast());
		assertEquals("北京前门四合院青年旅舍", ((JHotelDetail) store.getAll().get(0)).hotel_name);
		info.findViewById(R.id.shoucang).performClick();
		assertEquals("取消收藏", lastToast());
		assertEquals(0, store.getAll().size());

		info.findViewById(R.id.fenxiang).performClick();
		Intent share = nextIntent(info);
		assertEquals(Intent.ACTION_CHOOSER, share.getAction());
		// The share chooser wraps the ACTION_SEND intent in its EXTRA_INTENT extra.
		Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("北京前门四合院青年旅舍 地址:北京市东城区前门东大街甲12号 电话:010-67028861 @行旅社区",
				send.getStringExtra(Intent.EXTRA_TEXT));

		info.findViewById(R.id.hotel_info_phone).performClick();
		Intent dial = nextIntent(info);
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:010-67028861", dial.getDataString());

		info.findViewById(R.id.hotel_info_address).performClick();
		SingleMap map = startNext(info);
		List<ItemizedOverlay> overlays = ((MapView) map.findViewById(R.id.mapview)).getOverlays();
		assertEquals(1, overlays.size());
		MapItemOverlayAdapter pins = (MapItemOverlayAdapter) overlays.get(0);
		assertEquals(1, pins.size());
		Object point = pins.createItem(0).getPoint();
		// The map point holds microdegrees, so 39898500 is 39.8985 degrees.
		assertEquals(39898500, (int) ReflectionHelpers.getField(point, "latitudeE6"));
		assertEquals(116401000, (int) ReflectionHelpers.getField(point, "longitudeE6"));
	}

	// J6: saved hotels are counted on "me", listed, opened, deleted in edit mode; Back asks to exit, and confirming finishes.
	@Test
	public void favourites() throws Exception {
		openHotel(0).findViewById(R.id.shoucang).performClick();
		openHotel(1).findViewById(R.id.shoucang).performClick();
		list.findViewById(R.id.R_me_1).performClick();
		MyUserInfo me = startNext(list);
		// Two hotels were saved, so the count on the "me" screen must read 2.
		assertEquals("2", text(me, R.id.function_count));
		ListView functions = (ListView) me.findViewById(R.id.me_function_list);
		functions.performItemClick(null, 0, 0);
		FavorList favorList = startNext(me);
		ListView saved = (ListView) favorList.findViewById(R.id.list);
		waitFor("saved hotels", () -> rows(saved).containsAll(Arrays.asList("北京前门四合院青年旅舍", "北京后海胡同国际青年旅舍")));

		saved.performItemClick(null, 1, 1);
		// Saved row 1 is the second hotel saved, hid 102.
		assertEquals(102, ((HotelInfo) nextIntent(favorList).getSerializableExtra("extra_hotel_obj")).getHid());

		favorList.findViewById(R.id.cb_edit).performClick();
		assertTrue(favorList.popupWindow.isShowing());
		waitFor("row check boxes", () -> saved.getChildAt(0).findViewById(R.id.cb_delete).isShown());
		// Ticking row 0 and deleting must remove the first hotel from both the list and the store,
		// leaving only hid 102.
		saved.getChildAt(0).findViewById(R.id.cb_delete).performClick();
		favorList.popupWindow.getContentView().findViewById(R.id.btn_delete).performClick();
		waitFor("one row left", () -> saved.getCount() == 1 && rows(saved).contains("北京后海胡同国际青年旅舍"));
		assertFalse(favorList.popupWindow.isShowing());
		List all = FavorStore.getInstance(favorList, JHotelDetail.class).getAll();
		assertEquals(1, all.size());
		assertEquals(102, ((JHotelDetail) all.get(0)).hid);

		// Back must only show the exit dialog; the screen finishes once its positive button is
		// pressed.
		favorList.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		AlertDialog exit = (AlertDialog) ShadowDialog.getLatestDialog();
		assertFalse(favorList.isFinishing());
		exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		waitFor("exit", () -> favorList.isFinishing());
	}

	// J10: the detail lists the hotel's comments; 留言 sends one (nickname required), listed once the cache is 2 days old.
	@Test
	public void commentOnDetail() throws Exception {
		HotelInfo hotel = (HotelInfo) rowIntent(0).getSerializableExtra("extra_hotel_obj");
		Intent intent = new Intent().putExtra("extra_hotel_detel", hotel);
		YhaHotelDetail detail = start(YhaHotelDetail.class, intent);
		ListView comments = (ListView) detail.findViewById(android.R.id.list);
		waitFor("comments", () -> rows(comments).containsAll(Arrays.asList("阿飞", "位置太方便了，出门就是地铁站。")));
		assertFalse(rows(comments).contains("院子里的猫好可爱！"));

		detail.findViewById(R.id.cb_edit).performClick();
		HotelCheckin checkin = startNext(detail);
		String message = "前台很热情 " + System.nanoTime();
		((EditText) checkin.findViewById(R.id.edt_chkinMsg)).setText(message);
		checkin.findViewById(R.id.btn_submit).performClick();
		// Without a nickname the send is refused with a toast, and the screen stays open for the
		// next try.
		assertEquals("亲，你忘了写昵称。", lastToast());
		((EditText) checkin.findViewById(R.id.txt_nickName)).setText("小林");
		checkin.findViewById(R.id.btn_submit).performClick();
		waitFor("sent", () -> checkin.isFinishing());
		assertEquals("发送成功", lastToast());

		// 2 × 86400000 ms is 48 hours, so the stored date makes the cached topics old enough that
		// the reopened detail fetches them again.
		TimedPreferenceStore.put(detail, "JHTopic_date", String.valueOf(System.currentTimeMillis() - 2 * 86400000L));
		YhaHotelDetail again = start(YhaHotelDetail.class, intent);
		ListView reloaded = (ListView) again.findViewById(android.R.id.list);
		waitFor("sent comment", () -> rows(reloaded).containsAll(Arrays.asList("小林", message)));
	}

	// J16: a hotel picture is saved to the disk cache; after a restart the page shows the (swapped) cached file, not the server's.
	@Test
	public void pictureCache() throws Exception {
		YhaHotelInfo info = openHotel(0);
		ViewGroup picture = (ViewGroup) info.findViewById(R.id.img_hotel);
		waitFor("picture", () -> shown(picture) != null);
		// The server's picture is 300 pixels wide.
		assertEquals(300, shown(picture).getWidth());
		File cached = ImageBuffer.getInstance().getFile(info.hotel.getHotelPicUrl());
		assertTrue(cached.isFile());
		// Overwrites the cached file with a picture 160 pixels wide, so a 160 width after
		// reopening can only come from the disk cache.
		Files.copy(Paths.get("stubs/data/pictures/room_twin.png"), cached.toPath(), StandardCopyOption.REPLACE_EXISTING);
		ImageBuffer.init(info.getApplication(), ".yhahotel_images");
		YhaHotelInfo again = start(YhaHotelInfo.class, info.getIntent());
		assertEquals(160, shown((ViewGroup) again.findViewById(R.id.img_hotel)).getWidth());
	}

	private static Bitmap shown(ViewGroup asyncImage) {
		// Child 2 of the async image view is the ImageView that holds the picture.
		ImageView image = (ImageView) asyncImage.getChildAt(2);
		return image.isShown() && image.getDrawable() instanceof BitmapDrawable
				? ((BitmapDrawable) image.getDrawable()).getBitmap() : null;
	}

	// Rule: FavorStore keeps hotels by hid across a restart; adding again replaces, removing needs only the hid.
	@Test
	public void favorStore() throws Exception {
		YhaHotelInfo info = openHotel(0);
		FavorStore store = FavorStore.getInstance(info, JHotelDetail.class);
		JHotelDetail first = info.hotel.getDetail(), second = new JHotelDetail();
		second.hid = 7;
		second.hotel_name = "七";
		store.add(first);
		store.add(second);
		second.hotel_name = "七号";
		// Adding the same hid again under a new name must replace the entry rather than add a
		// third.
		store.add(second);
		// Emptying the instances map makes getInstance build a new store that reads back what was
		// saved.
		ReflectionHelpers.setStaticField(FavorStore.class, "instances", new java.util.HashMap());
		store = FavorStore.getInstance(info, JHotelDetail.class);
		List all = store.getAll();
		assertEquals(2, store.size());
		assertEquals("北京前门四合院青年旅舍", ((JHotelDetail) all.get(0)).hotel_name);
		assertEquals("七号", ((JHotelDetail) all.get(1)).hotel_name);
		JHotelDetail same = new JHotelDetail();
		same.hid = 101;
		// A fresh object carrying only hid 101 removes the first hotel, so removal goes by hid
		// alone.
		store.remove(same);
		all = store.getAll();
		assertEquals(1, all.size());
		assertEquals(7, ((JHotelDetail) all.get(0)).hid);
	}

	// Rule: an entry that fails to parse leaves no count behind; equal hotels hash alike.
	@Test
	public void favorStoreDropsUnparsableEntry() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		FavorStore hotels = FavorStore.getInstance(context, JHotelDetail.class);
		JHotelDetail hotel = new JHotelDetail();
		hotel.hid = 7;
		hotels.add(hotel);
		// Overwrites hotel 7's stored entry with "{", which does not parse as JSON.
		TimedPreferenceStore.put(context, "JSON_STORAGE_CONTENT_7", "{");
		assertEquals(0, hotels.getAll().size());
		assertEquals(0, hotels.size());
		// Two HotelInfo objects wrapping the same detail: the hash set finds the second, so
		// equality and hash code agree.
		assertTrue(new HashSet<Object>(List.of(new HotelInfo(hotel))).contains(new HotelInfo(hotel)));
	}
}
