/*
 * Back button handler for Qm_Ly: finishes the screen, then applies the right-slide transition to
 * its exit.
 */
package fm.lvyou.hotel.activity;

import android.view.View;

import fm.lvyou.yhahotel.R;

final class QmBackListener implements View.OnClickListener {
    QmBackListener(Qm_Ly activity) {
        super();
        qmLy = activity;
    }

    @Override
    public final void onClick(View view) {
        qmLy.finish();
        qmLy.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    final Qm_Ly qmLy;
}
