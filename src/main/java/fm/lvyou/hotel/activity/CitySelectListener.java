package fm.lvyou.hotel.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import fm.lvyou.yhahotel.R;

import java.io.Serializable;

/**
 * Returns the tapped city to the caller and closes the screen.
 */
final class CitySelectListener implements
        android.widget.AdapterView.OnItemClickListener {
    CitySelectListener(SwitchCity activity) {
        super();
        switchCity = activity;
    }

    @Override
    public final void onItemClick(AdapterView adapterview, View view, int i,
            long l) {
        Intent intent = new Intent();
        intent.putExtra("extra_result",
                (Serializable) switchCity.cities.get(i));
        // -1 is RESULT_OK.
        switchCity.setResult(-1, intent);
        switchCity.finish();
        switchCity.overridePendingTransition(R.anim.push_right_in, R.anim.push_right_out);
    }

    final SwitchCity switchCity;
}
