/*
 * Tab header click handler that moves Qm_Ly's ViewPager to the page index given at construction,
 * e.g. 1 for the second page.
 */
package fm.lvyou.hotel.activity;

import android.view.View;

public final class QmItemClickListener implements View.OnClickListener {
    public QmItemClickListener(Qm_Ly activity, int page) {
        super();
        qmLy = activity;
        index = page;
    }

    @Override
    public final void onClick(View view) {
        qmLy.pager.setCurrentItem(index);
    }

    private int index;
    final Qm_Ly qmLy;
}
