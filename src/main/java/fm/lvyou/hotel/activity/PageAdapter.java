/*
 * Pager adapter whose pages are ready-made Views held in items; instantiateItem adds the view at
 * that position to the ViewPager and returns the view itself as the page key, so isViewFromObject
 * matches by identity.
 */
package fm.lvyou.hotel.activity;

import android.support.v4.view.ViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.View;

import java.util.List;

/**
 * ViewPager适配器
 */
public final class PageAdapter extends PagerAdapter {

	final Explorer explorer;
	public List items;

	public PageAdapter(Explorer explorer, List items) {
		this.explorer = explorer;
		this.items = items;
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object instantiateItem(View container, int position) {
		((ViewPager) container).addView((View) items.get(position), 0);
		return items.get(position);
	}

	@Override
	public final boolean isViewFromObject(View view, Object object) {
		return view == object;
	}

	/**
	 * Removes the view found by position in items; it is the same view instantiateItem returned as
	 * the key.
	 */
	@Override
	public final void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView((View) items.get(position));
	}
}
