/*
 * Back button for the hotel info screen: it finishes the activity and sets a right-slide exit
 * transition, which takes effect because it follows finish().
 */
package fm.lvyou.hotel.activity;

import android.view.View;

import fm.lvyou.yhahotel.R;

final class HotelInfoBackClickListener implements android.view.View.OnClickListener{
	final  YhaHotelInfo yhaHotelInfo;
	
	HotelInfoBackClickListener(YhaHotelInfo yhaHotelInfo){
		this.yhaHotelInfo = yhaHotelInfo;
	}
	
	@Override
	public final void onClick(View view){
		yhaHotelInfo.finish();
		yhaHotelInfo.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
	}
}
