/*
 * Tests for the city switcher. shown reads every adapter item, not only the visible rows; search
 * types into et_1 and reads the list straight away. One test runs the whole flow from the hotel
 * list: pick a city, then check the reloaded hotels and the map centre. The other checks
 * CityManager's parsed cities, name and pinyin search, and that the selected city survives a new
 * CityManager instance.
 */
package fm.lvyou.hotel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.ListView;

import fm.lvyou.hotel.AppTestCase;
import fm.lvyou.hotel.city.City;
import fm.lvyou.hotel.city.CityManager;
import fm.lvyou.yhahotel.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class SwitchCityTest extends AppTestCase {

	/**
	 * Iterates the adapter up to getCount, so rows not laid out are included; each item's toString
	 * is its shown name.
	 */
	private static List<String> shown(SwitchCity screen) {
		ListView list = (ListView) screen.findViewById(R.id.listview);
		List<String> names = new ArrayList<>();
		for (int i = 0; i < list.getAdapter().getCount(); i++) {
			names.add(list.getAdapter().getItem(i).toString());
		}
		return names;
	}

	/**
	 * No wait follows setText, so the results assume the filter is applied before the adapter is
	 * read.
	 */
	private static List<String> search(SwitchCity screen, String text) {
		((EditText) screen.findViewById(R.id.et_1)).setText(text);
		return shown(screen);
	}

	/** J3: Switch city shows hot cities and the located city, finds by pinyin, and a pick reloads the list and title. */
	@Test
	public void switchCityReloadsList() throws Exception {
		HotelList home = HotelListTest.openList();
		home.findViewById(R.id.dizhi).performClick();
		SwitchCity screen = startNext(home);
		assertEquals("北京", text(screen, R.id.tv_selected_city));
		waitFor("the located city", () -> "北京".equals(text(screen, R.id.tv_located_city)));
		List<String> hot = shown(screen);
		// Thirty hot cities show before any search. Clearing the search below must restore exactly
		// this list.
		assertEquals(30, hot.size());
		assertEquals(List.of("上海"), search(screen, "shang"));
		assertEquals(hot, search(screen, ""));
		search(screen, "shang");
		ListView list = (ListView) screen.findViewById(R.id.listview);
		// Lets the filtered list lay out, so getChildAt(0) is a real row to click.
		idleFor(50);
		list.performItemClick(list.getChildAt(0), 0, 0);
		assertTrue(screen.isFinishing());
		// The picker's result is handed back to the hotel list by hand, which then reloads for the
		// picked city.
		shadowOf(home).receiveResult(screen.getIntent(), shadowOf(screen).getResultCode(),
				shadowOf(screen).getResultIntent());
		ListView hotels = (ListView) home.findViewById(R.id.list);
		waitFor("上海 hotels", () -> "上海".equals(text(home, R.id.dizhi)) && hotels.getChildCount() > 0
				&& texts(hotels.getChildAt(0)).contains("上海外滩国际青年旅舍"));
		assertEquals(3, hotels.getAdapter().getCount());
		// The map controller's center is read by reflection: 31230000 and 121470000 micro-degrees
		// are 31.23 and 121.47.
		Object centre = ReflectionHelpers.getField(home.mapController, "center");
		assertEquals(List.of(31230000, 121470000), List.of(ReflectionHelpers.getField(centre, "latitudeE6"),
				ReflectionHelpers.getField(centre, "longitudeE6")));
	}

	/** Rule: CityManager reads every citylist line in order, latitude before longitude; search matches name or pinyin substrings, case-sensitively; the pick is saved. */
	@Test
	public void cityListAndSearch() throws Exception {
		Bundle cities = new Bundle();
		// A null selected city in the extras bundle.
		cities.putSerializable("extra_selected_city", null);
		SwitchCity screen = start(SwitchCity.class, new Intent().putExtra("extra_switch_city", cities));
		List<?> all = CityManager.getInstance().loadCities(screen);
		assertEquals(50, all.size());
		// Index 4 is id 5, so ids start at 1; the string check also fixes latitude 30.27 before
		// longitude 120.16.
		City hangzhou = (City) all.get(4), last = (City) all.get(49);
		assertEquals("5 杭州 浙江 hangzhou 30.27 120.16", hangzhou.id + " " + hangzhou.name + " " + hangzhou.code + " "
				+ hangzhou.namePinyin + " " + hangzhou.latitude + " " + hangzhou.longitude);
		assertEquals("50 敦煌", last.id + " " + last.name);
		assertEquals(all.subList(0, 30).toString(), shown(screen).toString());
		assertEquals(List.of("广州", "杭州", "苏州", "郑州", "福州", "兰州"), search(screen, "州"));
		// Pinyin substring match: guangzhou, hangzhou and zhengzhou contain gzhou, while suzhou,
		// fuzhou and lanzhou do not.
		assertEquals(List.of("广州", "杭州", "郑州"), search(screen, "gzhou"));
		// Capital H finds nothing, so matching is case-sensitive.
		assertEquals(List.of(), search(screen, "Hang"));
		CityManager.getInstance().setSelectedCity(screen, hangzhou);
		// Clearing the singleton forces a new CityManager, so the city read back must come from
		// saved storage, not memory.
		ReflectionHelpers.setStaticField(CityManager.class, "instance", null);
		assertEquals("杭州", CityManager.getInstance().getSelectedCity(screen).name);
	}
}
