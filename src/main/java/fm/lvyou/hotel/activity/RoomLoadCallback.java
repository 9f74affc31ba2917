package fm.lvyou.hotel.activity;

import cn.briletia.common.task.TaskCallback;

/**
 * On a successful room load, replaces comments with the loaded rooms and refreshes the list.
 */
final class RoomLoadCallback implements TaskCallback{
	final HotelPagerAdapter pagerAdapter;
	RoomLoadCallback(HotelPagerAdapter p){
		pagerAdapter = p;
	}
	@Override
	public final void onSuccess(){
		// Cleared then refilled in place so any adapter holding this same list sees the new rows.
		pagerAdapter.hotelInfo.comments.clear();
		pagerAdapter.hotelInfo.comments.addAll(pagerAdapter.hotelInfo.loadTask.getRooms());
		pagerAdapter.hotelInfo.updateCommentList();
	}
	@Override
	public final void onFailure(){
	}
}
