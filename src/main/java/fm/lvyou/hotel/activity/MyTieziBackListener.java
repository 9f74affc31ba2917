/*
 * Back button handler for My_tiezi: closes the screen, then applies the right-slide transition to
 * its exit.
 */
package fm.lvyou.hotel.activity;

import android.view.View;

import fm.lvyou.yhahotel.R;

final class MyTieziBackListener implements View.OnClickListener {
    MyTieziBackListener(My_tiezi activity) {
        super();
        myTiezi = activity;
    }

    @Override
    public final void onClick(View view) {
        myTiezi.finish();
        myTiezi.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    final My_tiezi myTiezi;
}
