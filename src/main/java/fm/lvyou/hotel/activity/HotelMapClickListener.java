package fm.lvyou.hotel.activity;

import android.content.Intent;
import android.view.View;

/**
 * Click handler that opens SingleMap for the shown hotel, passing the hotel's latitude and
 * longitude as intent extras.
 */
final class HotelMapClickListener implements android.view.View.OnClickListener{
	final YhaHotelInfo hotelInfo;
	
	HotelMapClickListener(YhaHotelInfo yhaHotelInfo){
		hotelInfo = yhaHotelInfo;
	}
	
	@Override
	public final void onClick(View view){
		Intent intent = new Intent(hotelInfo, SingleMap.class);
		// The extra keys are used exactly as spelled here, so the receiving screen has to read
		// these same strings.
		intent.putExtra("extra_single_map_latitue", hotelInfo.hotel.getLatitude());
		intent.putExtra("extra_single_map_longitude", hotelInfo.hotel.getLongitude());
		hotelInfo.startActivity(intent);
	}
}
