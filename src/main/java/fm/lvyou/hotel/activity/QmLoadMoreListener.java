package fm.lvyou.hotel.activity;

import fm.lvyou.hotel.pullrefreshlib.OnRefreshListener;

/**
 * Pull handler for the user grid: marks load-more, then fetches users.
 */
final class QmLoadMoreListener implements OnRefreshListener {
    QmLoadMoreListener(Qm_Ly activity) {
        super();
        qmLy = activity;
    }

    @Override
    public final void onRefresh() {
        Qm_Ly.beginLoadMore(qmLy);
        (new LoadUsersTask(qmLy, qmLy.context, qmLy.hotel.getHid()))
                .execute(new Void[0]);
    }

    final Qm_Ly qmLy;
}
