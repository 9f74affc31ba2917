/*
 * Supplies the pre-built page views of the hotel info pager. Each view comes from the pages list,
 * is added to the ViewPager when it comes into range and is removed when it leaves, and the view
 * itself serves as the page key. When the activity's firstLoad flag is set, page 0 starts the room
 * load. Pages 1 to 3 copy the services, introduction and traffic text from the activity each time
 * they are instantiated.
 */
package fm.lvyou.hotel.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import fm.lvyou.yhahotel.R;

import java.util.ArrayList;
import java.util.List;

public final class HotelPagerAdapter extends android.support.v4.view.PagerAdapter{
	final YhaHotelInfo hotelInfo;
	public List pages;
	
	public HotelPagerAdapter(YhaHotelInfo yhaHotelInfo,List pages){
		super();
		hotelInfo = yhaHotelInfo;
		this.pages = pages;
	}
	
	@Override
	public final int getCount(){
		return pages.size();
	}
		
	@Override
	public final Object instantiateItem(View container,int position){
		//判断奔当显示的哪个的viewpager
		switch(position){
		case 0://第一个pager时判断
			if(hotelInfo.firstLoad){				
				hotelInfo.roomList = (ListView)((View) pages.get(position)).findViewById(android.R.id.list);
				hotelInfo.emptyView = (TextView)((View) pages.get(position)).findViewById(R.id.tv_no_data);
				hotelInfo.rooms = new ArrayList();
				// The activity serves as both owner and Context. rooms is created above, before
				// the task runs, because RoomLoadCallback clears and refills that same list.
				hotelInfo.loadTask = new RoomLoadTask(hotelInfo,hotelInfo,hotelInfo.hotelId);
				hotelInfo.loadTask.setCallback(new RoomLoadCallback(this));
				// The task runs asynchronously; RoomLoadCallback copies its rooms into hotelInfo.rooms
				// when it succeeds.
				hotelInfo.loadTask.execute();
				// This call runs before the asynchronous load finishes; the callback calls it
				// again once the loaded rooms are in place.
				hotelInfo.updateRoomList();
			}
			break;
		case 1://第二个个pager
			final TextView service = (TextView) ((View) pages.get(position)).findViewById(R.id.service);
			service.setText(hotelInfo.services);
			break;
		case 2://第三个个page
			final TextView introduction = (TextView) ((View) pages.get(position)).findViewById(R.id.introduction);
			introduction.setText(hotelInfo.intro);
			break;
		case 3://第四个个page
			final TextView traffic = (TextView) ((View) pages.get(position)).findViewById(R.id.traffic);
			traffic.setText(hotelInfo.traffic);
			break;
		}
		//将其添加到viewpager中
		((ViewPager)container).addView((View) pages.get(position),0);
		return pages.get(position);
	}
	@Override
	public final boolean isViewFromObject(View view,Object object){
		return view == object;
	}
	@Override
	public final void destroyItem(View container,int index,Object object){
		((ViewPager)container).removeView((View) pages.get(index));	
	}
}
