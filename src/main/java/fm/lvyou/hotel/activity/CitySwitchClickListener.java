/*
 * Dialog button handler that switches to a chosen city: it stores the city as selected, reads the
 * selection back into currentCity, rebuilds the screen elements and reloads hotels with argument
 * 1.
 */
package fm.lvyou.hotel.activity;

import android.content.DialogInterface;

import fm.lvyou.hotel.city.City;

final class CitySwitchClickListener implements DialogInterface.OnClickListener {
	final HotelList activity;
	private final City city;

	CitySwitchClickListener(HotelList activity, City city) {
		this.activity = activity;
		this.city = city;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.cityManager.setSelectedCity(activity, city);
		activity.currentCity = activity.cityManager.getSelectedCity(activity);
		activity.initElements();
		activity.loadHotels(1);

	}
}
