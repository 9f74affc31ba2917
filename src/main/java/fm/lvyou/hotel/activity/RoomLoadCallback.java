package fm.lvyou.hotel.activity;

import cn.briletia.common.task.TaskCallback;

/**
 * On a successful room load, replaces the activity's rooms with the loaded ones and refreshes the list.
 */
final class RoomLoadCallback implements TaskCallback{
	final HotelPagerAdapter pagerAdapter;
	RoomLoadCallback(HotelPagerAdapter adapter){
		pagerAdapter = adapter;
	}
	@Override
	public final void onSuccess(){
		// Cleared then refilled in place so any adapter holding this same list sees the new rows.
		pagerAdapter.hotelInfo.rooms.clear();
		pagerAdapter.hotelInfo.rooms.addAll(pagerAdapter.hotelInfo.loadTask.getRooms());
		pagerAdapter.hotelInfo.updateRoomList();
	}
	@Override
	public final void onFailure(){
	}
}
