/*
 * Returns the tapped city to the caller of SwitchCity as the activity result and closes the screen
 * with a slide-right transition.
 */
package fm.lvyou.hotel.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import fm.lvyou.yhahotel.R;

import java.io.Serializable;

final class CitySelectListener implements
        android.widget.AdapterView.OnItemClickListener {
    CitySelectListener(SwitchCity activity) {
        super();
        switchCity = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position,
            long id) {
        Intent intent = new Intent();
        // The position indexes the same cities list the adapter shows; each entry must be
        // Serializable or the cast throws, and the caller reads it under extra_result.
        intent.putExtra("extra_result",
                (Serializable) switchCity.cities.get(position));
        switchCity.setResult(Activity.RESULT_OK, intent);
        switchCity.finish();
        switchCity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    final SwitchCity switchCity;
}
