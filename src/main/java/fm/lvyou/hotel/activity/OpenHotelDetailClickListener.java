/*
 * Click handler that opens Qm_Ly with the shown hotel object attached, using a slow left-slide
 * transition.
 */
package fm.lvyou.hotel.activity;

import android.content.Intent;
import android.view.View;

import fm.lvyou.yhahotel.R;

final class OpenHotelDetailClickListener implements android.view.View.OnClickListener{
	final YhaHotelInfo hotelInfo;
	
	OpenHotelDetailClickListener(YhaHotelInfo yhaHotelInfo){
		hotelInfo = yhaHotelInfo;
	}
	
	@Override
	public final void onClick(View view){
		Intent intent = new Intent(hotelInfo, Qm_Ly.class);
	
		// The key is used exactly as spelled. The hotel object goes through a putExtra overload,
		// so its type has to be serializable or parcelable.
		intent.putExtra("extra_hotel_detel", hotelInfo.hotel);
		hotelInfo.startActivity(intent);
		hotelInfo.overridePendingTransition(R.anim.push_left_in_man, R.anim.push_left_out_man);
	}
}
