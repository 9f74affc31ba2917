/*
 * Pager adapter over a list of ready-made Views from Qm_Ly: each page's key object is the View
 * itself, added to and removed from the pager as pages come and go.
 */
package fm.lvyou.hotel.activity;

import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

public final class ViewPagerAdapter extends android.support.v4.view.PagerAdapter {
    public ViewPagerAdapter(Qm_Ly activity, List list) {
        super();
        qmLy = activity;
        items = list;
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
    public final boolean isViewFromObject(View view, Object obj) {
        // The identity check works because instantiateItem returns the very View it added.
        return view == obj;
    }

    @Override
    public final void destroyItem(View container, int position, Object obj) {
        ((ViewPager) container).removeView((View) items.get(position));
    }

    public List items;
    final Qm_Ly qmLy;
}
