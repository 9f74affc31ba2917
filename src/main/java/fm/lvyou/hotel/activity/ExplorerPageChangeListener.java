/*
 * Keeps Explorer's two tab headers in step with the ViewPager: page 0 highlights liuyanTab, page 1
 * highlights qianmingTab, and currentTab records the last selected page.
 */
package fm.lvyou.hotel.activity;

import android.support.v4.view.ViewPager;

import fm.lvyou.yhahotel.R;

// 滑动
public final class ExplorerPageChangeListener implements ViewPager.OnPageChangeListener {

	final Explorer explorer;

	public ExplorerPageChangeListener(Explorer explorer) {
		this.explorer = explorer;
	}

	@Override
	public final void onPageSelected(int position) {
		switch (position) {
		case 0:
			// Backgrounds swap only when arriving from the other page; reselecting the same page,
			// or any position besides 0 and 1, changes no tab but still updates currentTab.
			if (explorer.currentTab == 1) {
				explorer.liuyanTab
						.setBackgroundResource(R.drawable.vp_green);
				explorer.qianmingTab.setBackgroundDrawable(null);
			}
			break;
		case 1:
			if (explorer.currentTab == 0) {
				explorer.liuyanTab.setBackgroundDrawable(null);
				explorer.qianmingTab
						.setBackgroundResource(R.drawable.vp_green);
			}
			break;
		}
		explorer.currentTab = position;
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
