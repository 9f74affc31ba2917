/*
 * When the bound compound button turns on, opens the HotelCheckin screen for the hotel shown in
 * the owning YhaHotelDetail; turning it off does nothing.
 */
package fm.lvyou.hotel.activity;

import android.content.Intent;
import android.widget.CompoundButton;

final class CheckinToggleListener implements
        android.widget.CompoundButton.OnCheckedChangeListener {
    CheckinToggleListener(YhaHotelDetail activity) {
        super();
        yhaHotelDetail = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView,
            boolean isChecked) {
        if (isChecked) {
            Intent intent = new Intent(yhaHotelDetail, HotelCheckin.class);
            // The current hotel's id travels under the extra key hotel_id.
            intent.putExtra("hotel_id", yhaHotelDetail.hotel.getHid());
            yhaHotelDetail.startActivity(intent);
        }
    }

    final YhaHotelDetail yhaHotelDetail;
}
