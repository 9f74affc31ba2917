package fm.lvyou.hotel.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.LinearLayout;
import android.widget.TextView;

import fm.lvyou.hotel.city.City;
import fm.lvyou.hotel.city.CityManager;
import fm.lvyou.yhahotel.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * Switches the city list between hot cities and search results as text changes.
 */
final class CitySearchWatcher implements TextWatcher {
    CitySearchWatcher(SwitchCity activity) {
        super();
        switchCity = activity;
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        LinearLayout linearlayout = (LinearLayout) switchCity
                .findViewById(R.id.linear);
        TextView textview = (TextView) switchCity.findViewById(R.id.tv_1);
        // Empty input shows the header block and restores the hot cities.
        if (editable.length() == 0) {
            // 0 is VISIBLE.
            linearlayout.setVisibility(0);
            textview.setText("\u70ED\u95E8\u57CE\u5E02");
            switchCity.cities.clear();
            switchCity.cities.addAll(CityManager.getInstance().getHotCities(
                    switchCity));
            switchCity.cityAdapter.notifyDataSetChanged();
        } else {
            // 8 is GONE; the header block hides while results show.
            linearlayout.setVisibility(8);
            textview.setText("\u641C\u7D22\u7ED3\u679C");
            // Clear first so results never mix with the old list.
            switchCity.cities.clear();
            List list = switchCity.cities;
            CityManager citymanager = CityManager.getInstance();
            SwitchCity switchcity = switchCity;
            String s = editable.toString();
            Object obj;
            if (s == null) {
                obj = null;
            } else {
                obj = new ArrayList();
                List list1 = citymanager.loadCities(switchcity);
                Iterator iterator = list1.iterator();
                do {
                    if (!iterator.hasNext())
                        break;
                    City city = (City) iterator.next();
                    // Case-sensitive substring match on the name or its pinyin; an input matching
                    // nothing leaves the list empty.
                    if (city.name.contains(s)
                            || city.namePinyin.contains(s))
                        ((List) (obj)).add(city);
                } while (true);
            }
            list.addAll(((Collection) (obj)));
            switchCity.cityAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public final void beforeTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    @Override
    public final void onTextChanged(CharSequence charsequence, int i, int j, int k) {
    }

    final SwitchCity switchCity;
}
