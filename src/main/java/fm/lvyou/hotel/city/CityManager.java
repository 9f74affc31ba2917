/*
 * Parses the bundled city list once into a cached list shared through one lazily created instance,
 * and keeps the user's selected city. Lookups, the hot-city slice and the default selection all
 * read that cache.
 */
package fm.lvyou.hotel.city;

import android.content.Context;

import cn.briletia.common.collect.TimedPreferenceStore;
import cn.briletia.common.file.FileUtil;
import cn.briletia.common.location.LocationManager2;

import fm.lvyou.yhahotel.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CityManager {

	private static CityManager instance;

	private List cityList;

	private City selectedCity;

	public static CityManager getInstance() {
		if (instance == null) {
			instance = new CityManager();
		}
		return instance;
	}

	public final City findCityByName(final Context context, final String name) {
		if (name != null) {
			// Linear scan returning the first exact, case-sensitive name match; a null name or no
			// match gives null.
			Iterator iterator = loadCities(context).iterator();
			do {
				if (!iterator.hasNext()) {
					break;
				}
				City city = (City) iterator.next();
				if (city.getName().equals(name)) {
					return city;
				}
			} while (true);
		}
		return null;
	}

	public final List getHotCities(final Context context) {
		List cities = loadCities(context);
		// A view of the first 30 cached cities, or all of them if there are fewer; it is backed by
		// the cache, not a copy.
		return cities.subList(0, Math.min(cities.size(), 30));
	}

	public final City getSelectedCity(final Context context) {
		// Fallbacks in order: the name saved under pre_key_last_select_city, the location
		// service's city name, then 北京; the result is cached.
		if (selectedCity == null) {
			selectedCity = findCityByName(context, TimedPreferenceStore
					.getRaw(context, "pre_key_last_select_city"));
			if (selectedCity == null) {
				selectedCity = findCityByName(context,
						LocationManager2.getInstance(context).getCityName());
			}
			if (selectedCity == null) {
				selectedCity = findCityByName(context, "北京");
			}
		}
		return selectedCity;
	}

	public final synchronized List loadCities(final Context context) {
		if (cityList == null) {
			final String citiesString = FileUtil.readAsString(context
					.getResources().openRawResource(R.raw.citylist));
			// Each line holds id,name,code,latitude,longitude; for example 12,A,B,30.5,114.3
			// becomes City(12, "A", "B", 30.5, 114.3).
			final String[] cities = citiesString.split("\r\n");
			if (cityList == null) {
				cityList = new ArrayList();
			}
			for (final String cityString : cities) {
				final String[] strings = cityString.split(",");
				final City city = new City(Integer.valueOf(strings[0]),
						strings[1], strings[2],
						Double.valueOf(strings[3]),
						Double.valueOf(strings[4]));
				if (cityList == null) {
					return null;
				}
				cityList.add(city);
			}
		}
		return cityList;
	}

	public final void setSelectedCity(final Context context, final City city) {
		if (city != null) {
			TimedPreferenceStore.put(context, "pre_key_last_select_city",
					city.getName());
		}
		selectedCity = city;
	}
}
