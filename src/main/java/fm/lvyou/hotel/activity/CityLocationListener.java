/*
 * Receives a location fix and shows its address name in the SwitchCity screen's located-city
 * label.
 */
package fm.lvyou.hotel.activity;

import cn.briletia.common.location.Location;
import cn.briletia.common.location.LocationReceiver;

final class CityLocationListener implements LocationReceiver {
    CityLocationListener(SwitchCity activity) {
        super();
        switchCity = activity;
    }

    @Override
    public final void onLocationReceived(Location location) {
        // A fix without an address name leaves the label's text as it was.
        if (location.getAddressName() != null)
            switchCity.locatedCityView.setText(location.getAddressName());
    }

    final SwitchCity switchCity;
}
