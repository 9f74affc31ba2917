package fm.lvyou.hotel.activity;

import android.content.DialogInterface;

import fm.lvyou.hotel.city.City;

/**
 * Dialog choice that makes the given city current, then starts a load with argument 1.
 */
final class HotelChoiceClickListener implements DialogInterface.OnClickListener {
	final HotelList activity;
	private final City hotel;

	HotelChoiceClickListener(HotelList activity, City hotel) {
		this.activity = activity;
		this.hotel = hotel;
	}

	public void onClick(DialogInterface dialog, int which) {
		activity.cityManager.setSelectedCity(activity, hotel);
		// The city is read back from the manager so the display shows the stored value.
		activity.currentCity = activity.cityManager.getSelectedCity(activity);
		activity.initElements();
		activity.loadHotels(1);

	}
}
