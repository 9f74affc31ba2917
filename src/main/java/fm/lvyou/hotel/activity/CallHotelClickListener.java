/*
 * Click handler that places a call to the shown hotel by passing the activity and the hotel's
 * telephone number to PhoneDialer.
 */
package fm.lvyou.hotel.activity;

import android.view.View;

import cn.briletia.common.collect.PhoneDialer;

final class CallHotelClickListener implements android.view.View.OnClickListener{
	final YhaHotelInfo hotelInfo;
	
	CallHotelClickListener(YhaHotelInfo yhaHotelInfo){
		hotelInfo = yhaHotelInfo;
	}
	
	@Override
	public final void onClick(View view){
		PhoneDialer.dial(hotelInfo, hotelInfo.hotel.getTelephone());
	}	
}
