/*
 * When the city adapter's data changes, sets SwitchCity's cityList height to the total of all its
 * rows, dividers and padding; with no adapter nothing changes.
 */
package fm.lvyou.hotel.activity;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

final class ListHeightObserver extends DataSetObserver {
    ListHeightObserver(SwitchCity activity) {
        super();
        switchCity = activity;
    }

    @Override
    public final void onChanged() {
        ListView listview = switchCity.cityList;
        ListAdapter listadapter = listview.getAdapter();
        if (listadapter != null) {
            // grow the list to the full height of all its rows
            int rowCount = listadapter.getCount();
            int totalHeight = 0;
            for (int row = 0; row < rowCount; row++) {
                // Each row is built fresh and measured with unspecified specs (0 means
                // UNSPECIFIED), giving its natural height.
                View view = listadapter.getView(row, null, listview);
                view.measure(0, 0);
                totalHeight += view.getMeasuredHeight();
            }

            ViewGroup.LayoutParams layoutparams = listview.getLayoutParams();
            // One divider per gap between rows plus top and bottom padding; e.g. three 50 px rows,
            // a 2 px divider and 10 px padding each side give 150 + 4 + 20 = 174.
            layoutparams.height = totalHeight
                    + listview.getDividerHeight()
                    * (listadapter.getCount() - 1)
                    + listview.getPaddingBottom()
                    + listview.getPaddingTop();
            listview.setLayoutParams(layoutparams);
            return;
        }
    }

    final SwitchCity switchCity;
}
