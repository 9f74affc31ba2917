package fm.lvyou.hotel.activity;

import android.support.v4.view.ViewPager;

import fm.lvyou.yhahotel.R;

// 滑动
public final class PageChangeListener2 implements ViewPager.OnPageChangeListener {

	final Explorer MyOnPageChangeListener;

	public PageChangeListener2(Explorer explorer) {
		MyOnPageChangeListener = explorer;
	}

	/**
	 * Backgrounds are swapped only when moving from tab 1 to 0 or from tab 0 to 1. Repeating the
	 * same position changes nothing.
	 */
	@Override
	public final void onPageSelected(int position) {
		switch (position) {
		case 0:
			if (MyOnPageChangeListener.currentTab == 1) {
				MyOnPageChangeListener.liuyanTab
						.setBackgroundResource(R.drawable.vp_green);
				MyOnPageChangeListener.qianmingTab.setBackgroundDrawable(null);
			}
			break;
		case 1:
			if (MyOnPageChangeListener.currentTab == 0) {
				MyOnPageChangeListener.liuyanTab.setBackgroundDrawable(null);
				MyOnPageChangeListener.qianmingTab
						.setBackgroundResource(R.drawable.vp_green);
			}
			break;
		}
		// currentTab is recorded for every position, including ones outside 0 and 1.
		MyOnPageChangeListener.currentTab = position;
	}

	@Override
	public final void onPageScrolled(int position, float offset, int offsetPixels) {
		// nothing
	}

	@Override
	public final void onPageScrollStateChanged(int state) {
		//nothing
	}
}
