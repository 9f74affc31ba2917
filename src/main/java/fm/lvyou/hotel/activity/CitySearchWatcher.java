/*
 * Filters the SwitchCity list as the user types: empty text restores the hot-city list under its
 * header, while any other text replaces the list with cities whose name or pinyin name contains
 * the text. Both branches rewrite the activity's shared cities list in place and then notify its
 * cityAdapter, so that adapter must be backed by the same list object.
 */
package fm.lvyou.hotel.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import fm.lvyou.hotel.city.City;
import fm.lvyou.hotel.city.CityManager;
import fm.lvyou.yhahotel.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class CitySearchWatcher implements TextWatcher {
    CitySearchWatcher(SwitchCity activity) {
        super();
        switchCity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        LinearLayout headerLayout = (LinearLayout) switchCity
                .findViewById(R.id.linear);
        TextView listTitleView = (TextView) switchCity.findViewById(R.id.tv_1);
        // Empty text shows the header block again, sets the list title to its fixed hot-cities
        // text and refills the list from CityManager's hot cities.
        if (editable.length() == 0) {
            headerLayout.setVisibility(View.VISIBLE);
            listTitleView.setText("\u70ED\u95E8\u57CE\u5E02");
            switchCity.cities.clear();
            switchCity.cities.addAll(CityManager.getInstance().getHotCities(
                    switchCity));
            switchCity.cityAdapter.notifyDataSetChanged();
        } else {
            // The header block hides while results show.
            headerLayout.setVisibility(View.GONE);
            listTitleView.setText("\u641C\u7D22\u7ED3\u679C");
            // Clearing before adding keeps old entries from staying beside the new matches.
            switchCity.cities.clear();
            List cities = switchCity.cities;
            CityManager cityManager = CityManager.getInstance();
            String keyword = editable.toString();
            List matches;
            if (keyword == null) {
                matches = null;
            } else {
                // Matching is a case-sensitive substring test over the full list from loadCities,
                // kept in that list's order; a city whose name and pinyin name both contain the
                // keyword is still added only once.
                matches = new ArrayList();
                List allCities = cityManager.loadCities(switchCity);
                Iterator iterator = allCities.iterator();
                do {
                    if (!iterator.hasNext())
                        break;
                    City city = (City) iterator.next();
                    if (city.name.contains(keyword)
                            || city.namePinyin.contains(keyword))
                        matches.add(city);
                } while (true);
            }
            cities.addAll(matches);
            switchCity.cityAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    final SwitchCity switchCity;
}
