/*
 * Click handler on the home screen's city area. It opens SwitchCity for a result with request code
 * 0, passing the current city and the located city in one bundle under "extra_switch_city".
 */
package fm.lvyou.hotel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import fm.lvyou.hotel.city.CityManager;
import fm.lvyou.yhahotel.R;

/**
 * 首页城市：监听器
 *
 */
final class OpenCityListener implements View.OnClickListener {

  private final HotelList hotelList;

  OpenCityListener(HotelList hotelList) {
    this.hotelList = hotelList;
  }

  @Override
  public final void onClick(View view) {
    Intent intent = new Intent(hotelList, SwitchCity.class);
    Bundle bundle1 = new Bundle();
    bundle1.putSerializable("extra_selected_city", hotelList.currentCity);
    // With no location fix the located city is null, which SwitchCity shows as its locating
    // placeholder.
    bundle1.putSerializable("extra_located_city",
        hotelList.location == null ? null : CityManager.getInstance()
            .findCityByName(hotelList, hotelList.location.getAddressName()));
    intent.putExtra("extra_switch_city", bundle1);
    hotelList.startActivityForResult(intent, 0);
    hotelList.overridePendingTransition(R.anim.push_left_in_man,
        R.anim.push_left_out_man);
  }
}
