/*
 * Feeds a List of City objects to an Android list view, one row per entry, each row showing the
 * city name followed by its code in parentheses.
 */
package fm.lvyou.hotel.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fm.lvyou.yhahotel.R;

import java.util.List;

public final class CityListAdapter extends BaseAdapter {

	private Context context;

	private List cities;

	public CityListAdapter(final Context context, final List cities) {
		super();
		this.context = context;
		this.cities = cities;
	}

	@Override
	public final int getCount() {
		return cities.size();
	}

	@Override
	public final Object getItem(final int position) {
		return cities.get(position);
	}

	@Override
	public final long getItemId(final int position) {
		// Row ids are just positions, so they change if the backing list is reordered.
		return position;
	}

	@Override
	public final View getView(final int position, View view,
			final ViewGroup parent) {
		if (view == null) {
			final LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// A row is inflated only when no recycled view is passed in; a recycled row is reused
			// and only its text is reset.
			view = inflater.inflate(R.layout.list_hot_city, null);
		}
		final String cityName = ((City) cities.get(position)).name;
		final String cityCode = ((City) cities.get(position)).code;
		final TextView textView = (TextView) view.findViewById(R.id.tv_city);
		textView.setText(new StringBuilder().append(cityName).append("(")
				.append(cityCode).append(")").toString());
		return view;
	}

}
