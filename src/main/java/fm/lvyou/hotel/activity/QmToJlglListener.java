/*
 * Opens JLLQ_Activity on top of Qm_Ly with the push_left_*_man slide; Qm_Ly is not finished, so
 * Back returns to it.
 */
package fm.lvyou.hotel.activity;

import android.content.Intent;
import android.view.View;

import fm.lvyou.yhahotel.R;

final class QmToJlglListener implements View.OnClickListener {
    QmToJlglListener(Qm_Ly activity) {
        super();
        qmLy = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(qmLy, JLLQ_Activity.class);
        qmLy.startActivity(intent);
        qmLy.overridePendingTransition(R.anim.push_left_in_man, R.anim.push_left_out_man);
    }

    final Qm_Ly qmLy;
}
