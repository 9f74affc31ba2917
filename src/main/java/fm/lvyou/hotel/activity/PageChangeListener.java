/*
 * Keeps Qm_Ly's two tab headers in step with its ViewPager: selecting page 0 highlights liuyanTab,
 * page 1 highlights qianmingTab, and the chosen page is recorded in currentPage.
 */
package fm.lvyou.hotel.activity;

import fm.lvyou.yhahotel.R;

public final class PageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    public PageChangeListener(Qm_Ly activity) {
        super();
        qmLy = activity;
        // pageIndex is fixed at construction; e.g. liuyanPage 1 and currentPage 0 give 2.
        pageIndex = qmLy.liuyanPage * 2 + qmLy.currentPage;
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    @Override
    public final void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        switch (position) {
        default:
            break;

        case 0:
            // The swap runs only when the page changes from the other tab, so reselecting the same
            // page keeps the backgrounds.
            if (qmLy.currentPage == 1) {
                qmLy.liuyanTab
                        .setBackgroundResource(R.drawable.vp_green);
                qmLy.qianmingTab.setBackgroundDrawable(null);
            }
            break;

        case 1:
            if (qmLy.currentPage == 0) {
                qmLy.liuyanTab.setBackgroundDrawable(null);
                qmLy.qianmingTab
                        .setBackgroundResource(R.drawable.vp_green);
            }
            break;
        }
        qmLy.currentPage = position;
    }

    int pageIndex;
    final Qm_Ly qmLy;
}
