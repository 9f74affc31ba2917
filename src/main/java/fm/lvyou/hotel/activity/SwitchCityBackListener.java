/*
 * Back handler for SwitchCity: closes it without setting a result, so the caller gets
 * RESULT_CANCELED, and plays the right-slide exit.
 */
package fm.lvyou.hotel.activity;

import android.view.View;

import fm.lvyou.yhahotel.R;

final class SwitchCityBackListener implements View.OnClickListener {
    SwitchCityBackListener(SwitchCity activity) {
        super();
        switchCity = activity;
    }

    @Override
    public final void onClick(View view) {
        switchCity.finish();
        switchCity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    final SwitchCity switchCity;
}
