package fm.lvyou.hotel.activity;

import fm.lvyou.hotel.pullrefreshlib.OnRefreshListener;

/**
 * Pull handler for the user grid: marks the refresh, then fetches users.
 */
final class QmUserRefreshListener implements OnRefreshListener {
    QmUserRefreshListener(Qm_Ly activity) {
        super();
        qmLy = activity;
    }

    @Override
    public final void onRefresh() {
        // Flags the refresh first, as in the post list, so the task's result counts as a refresh.
        Qm_Ly.beginUserRefresh(qmLy);
        (new LoadUsersTask(qmLy, qmLy.context, qmLy.hotel.getHid()))
                .execute(new Void[0]);
    }

    final Qm_Ly qmLy;
}
