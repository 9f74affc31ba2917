/*
 * Click handler that closes the given AboutActivity and plays the slide-right transition, so any
 * view it is set on works as a back button.
 */
package fm.lvyou.hotel.activity;

import android.view.View;

import fm.lvyou.yhahotel.R;

final class FinishClickListener implements View.OnClickListener {

  private final AboutActivity activity;

  FinishClickListener(AboutActivity activity) {
    this.activity = activity;
  }

  @Override
  public final void onClick(View arg0) {
    activity.finish();
    activity.overridePendingTransition(R.anim.push_right_in,
        R.anim.push_right_out);
  }
}
