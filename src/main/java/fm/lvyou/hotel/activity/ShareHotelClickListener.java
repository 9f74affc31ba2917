/*
 * Click handler that shares the shown hotel as plain text through the system chooser. The subject
 * is the hotel name, and the body holds the name, address and telephone number followed by a
 * community tag.
 */
package fm.lvyou.hotel.activity;

import android.content.Intent;
import android.view.View;

final class ShareHotelClickListener implements android.view.View.OnClickListener{
	final YhaHotelInfo hotelInfo;
	
	ShareHotelClickListener(YhaHotelInfo yhaHotelInfo){
		hotelInfo = yhaHotelInfo;
	}
	
	@Override
	public final void onClick(View view){
		Intent shareIntent = new Intent(Intent.ACTION_SEND);
		shareIntent.setType("text/plain");
		shareIntent.putExtra(Intent.EXTRA_SUBJECT,hotelInfo.hotel.getHotelName());
		shareIntent.putExtra(Intent.EXTRA_TEXT,hotelInfo.hotel.getHotelName()+" 地址:"+hotelInfo.hotel.getAddress()+" 电话:"+hotelInfo.hotel.getTelephone()+" @行旅社区");
		hotelInfo.startActivity(Intent.createChooser(shareIntent, "分享到..."));
	}
}
