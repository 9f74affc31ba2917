/*
 * Back button handler for My_xiaoxi: closes the screen, then applies the right-slide transition to
 * its exit.
 */
package fm.lvyou.hotel.activity;

import android.view.View;

import fm.lvyou.yhahotel.R;

final class MyXiaoxiBackListener implements View.OnClickListener {
    MyXiaoxiBackListener(My_xiaoxi activity) {
        super();
        myXiaoxi = activity;
    }

    @Override
    public final void onClick(View view) {
        myXiaoxi.finish();
        myXiaoxi.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    final My_xiaoxi myXiaoxi;
}
