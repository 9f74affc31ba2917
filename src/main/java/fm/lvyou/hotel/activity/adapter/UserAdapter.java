/*
 * List adapter that renders each JQmUser as a freshly inflated qm_content row with the user name
 * and time, and gives each row a UserClickListener.
 */
package fm.lvyou.hotel.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fm.lvyou.hotel.json.JQmUser;
import fm.lvyou.yhahotel.R;

import java.util.List;

public final class UserAdapter extends BaseAdapter {

	private List users;
	private Context context;

	public UserAdapter(Context context, List items) {
		this.context = context;
		users = items;
	}

	@Override
	public final int getCount() {
		return users.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position as an Integer rather than the user; item ids are the position as
		// well.
		return Integer.valueOf(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		JQmUser user = (JQmUser) users.get(position);
		// Each call inflates a new row and ignores convertView, so rows never share state.
		View v = View.inflate(context, R.layout.qm_content, null);
		TextView tName = (TextView) v.findViewById(R.id.Tx_content_qm);
		TextView tTime = (TextView) v.findViewById(R.id.Tx_time_qm);
		tName.setText(user.username);
		tTime.setText(user.time);
		v.setOnClickListener(new UserClickListener(this));
		return v;
	}

}
