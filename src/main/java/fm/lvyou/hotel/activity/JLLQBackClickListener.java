/*
 * Back button handler that finishes the activity and, right after finish, applies the push-right
 * animations so the screen slides out to the right.
 */
package fm.lvyou.hotel.activity;

import android.view.View;

import fm.lvyou.yhahotel.R;

final class JLLQBackClickListener implements View.OnClickListener {
    final JLLQ_Activity activity;

    JLLQBackClickListener(JLLQ_Activity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(
                R.anim.push_right_in,
                R.anim.push_right_out);
    }
}
