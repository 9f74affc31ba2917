/*
 * Toggles whether the shown hotel is a favorite; collectable true means it is not yet saved. A
 * click flips the flag, swaps the button icon, adds the hotel detail to hotelStore or removes it,
 * and shows a short toast.
 */
package fm.lvyou.hotel.activity;

import android.view.View;
import android.widget.Toast;

import fm.lvyou.yhahotel.R;

final class FavoriteClickListener  implements android.view.View.OnClickListener{
	final YhaHotelInfo hotelInfo;
	FavoriteClickListener(YhaHotelInfo yhaHotelInfo){
		hotelInfo = yhaHotelInfo;
	}
	
	@Override
	public final void onClick(View view){
		// The flag is the only record read here of whether the detail is already in the store, so
		// the two must change together.
		if(hotelInfo.collectable){
			hotelInfo.collectButton.setBackgroundDrawable(hotelInfo.getResources().getDrawable(R.drawable.ic_action_favorite_on));
			hotelInfo.collectable = false;
			hotelInfo.hotelStore.add(hotelInfo.hotel.getDetail());
			Toast.makeText(hotelInfo, "成功收藏", Toast.LENGTH_SHORT).show();
		}else{
			hotelInfo.collectButton.setBackgroundDrawable(hotelInfo.getResources().getDrawable(R.drawable.ic_action_favorite_off));
			hotelInfo.collectable = true;
			hotelInfo.hotelStore.remove(hotelInfo.hotel.getDetail());
			Toast.makeText(hotelInfo, "取消收藏", Toast.LENGTH_SHORT).show();
		}
	}
}
