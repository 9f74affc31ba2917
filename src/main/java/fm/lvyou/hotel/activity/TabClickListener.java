/*
 * Tab header click handler that switches the hotel info pager to the fixed index given at
 * construction.
 */
package fm.lvyou.hotel.activity;

import android.view.View;

public final class TabClickListener implements android.view.View.OnClickListener{
	final YhaHotelInfo hotelInfo;
	private int tabIndex;

	public TabClickListener(YhaHotelInfo yhaHotelInfo,int index){
		hotelInfo = yhaHotelInfo;
		tabIndex = index;
	}
	@Override
	public final void onClick(View view) {
		hotelInfo.pager.setCurrentItem(tabIndex);
	}
}
