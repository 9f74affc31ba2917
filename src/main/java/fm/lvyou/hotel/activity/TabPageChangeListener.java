/*
 * Slides the tab indicator under the hotel info tabs when the pager's page changes. The
 * constructor works out each tab's x offset from the activity's cursor width and margin.
 * onPageSelected then animates the cursor view from the offset of the previous tab, read from
 * currentTab, to the offset of the new one, and stores the new position.
 */
package fm.lvyou.hotel.activity;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public final class TabPageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener{
	final YhaHotelInfo hotelInfo;
	int offsetOne ;
	int offsetTwo ;
	int offsetThree ;
	 
	public  TabPageChangeListener(YhaHotelInfo yhaHotelInfo){
		hotelInfo = yhaHotelInfo;
		//计算出个组件的坐标
		offsetOne=yhaHotelInfo.cursorWidth + yhaHotelInfo.cursorOffset*2;
		offsetTwo=offsetOne*2;
		offsetThree=offsetOne*3;
	}
	
	@Override
    public final void onPageSelected(int position) {
		Animation animation = null;
        switch (position) {
        case 0://滑到paper_fragment1，同时改变需要的变量值
        	if (hotelInfo.currentTab == 1) {
        		animation = new TranslateAnimation(offsetOne, 0, 0, 0);
        	} else if (hotelInfo.currentTab == 2) {
        		animation = new TranslateAnimation(offsetTwo, 0, 0, 0);
        	} else if (hotelInfo.currentTab == 3) {
        		animation = new TranslateAnimation(offsetThree, 0, 0, 0);
        	}
        	break;
        case 1://滑到paper_fragment2，同时改变需要的变量值
        	if (hotelInfo.currentTab == 0) {
        		// Leaving tab 0 starts from cursorOffset; with the numbers above, going from tab 0
        		// to tab 1 moves the cursor from 20 to 140.
        		animation = new TranslateAnimation(hotelInfo.cursorOffset, offsetOne, 0, 0);
        	} else if (hotelInfo.currentTab == 2) {
        		animation = new TranslateAnimation(offsetTwo, offsetOne, 0, 0);
        	} else if (hotelInfo.currentTab == 3) {
        		animation = new TranslateAnimation(offsetThree, offsetOne, 0, 0);
        	}
        	break;
        case 2://滑到paper_fragment3，同时改变需要的变量值
        	if (hotelInfo.currentTab == 0) {
        		animation = new TranslateAnimation(hotelInfo.cursorOffset, offsetTwo, 0, 0);
        	} else if (hotelInfo.currentTab == 1) {
        		animation = new TranslateAnimation(offsetOne, offsetTwo, 0, 0);
        	} else if (hotelInfo.currentTab == 3) {
        		animation = new TranslateAnimation(offsetThree, offsetTwo, 0, 0);
        	}
        	break;
        case 3://滑到paper_fragment4，同时改变需要的变量值
        	if (hotelInfo.currentTab == 0) {
        		animation = new TranslateAnimation(hotelInfo.cursorOffset, offsetThree, 0, 0);
        	} else if (hotelInfo.currentTab == 1) {
        		animation = new TranslateAnimation(offsetOne, offsetThree, 0, 0);
        	} else if (hotelInfo.currentTab == 2) {
        		animation = new TranslateAnimation(offsetTwo, offsetThree, 0, 0);
        	}
        	break;
        }
        // currentTab is updated here so that the next selection starts from this tab.
        hotelInfo.currentTab = position;
        // setFillAfter keeps the cursor drawn at the end offset after the 100 ms slide, because a
        // view animation does not move the view itself.
        animation.setFillAfter(true);
        animation.setDuration(100);
        hotelInfo.cursor.startAnimation(animation);
    }
	
	@Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }

	@Override
    public final void onPageScrollStateChanged(int state) {
    }
}
