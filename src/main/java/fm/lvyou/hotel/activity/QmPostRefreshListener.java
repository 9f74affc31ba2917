/*
 * Pull-to-refresh handler for the posts grid: marks the refresh on Qm_Ly, then starts a new
 * LoadPostsTask for the current hotel.
 */
package fm.lvyou.hotel.activity;

import fm.lvyou.hotel.pullrefreshlib.OnRefreshListener;

final class QmPostRefreshListener implements OnRefreshListener {
    QmPostRefreshListener(Qm_Ly activity) {
        super();
        qmLy = activity;
    }

    @Override
    public final void onRefresh() {
        Qm_Ly.beginPostRefresh(qmLy);
        (new LoadPostsTask(qmLy, qmLy.context, qmLy.hotel.getHid())).execute(new Void[0]);
    }

    final Qm_Ly qmLy;
}
