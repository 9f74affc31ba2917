/*
 * List adapter for hotel messages; each row shows a JHotelMsg's user name, comment text and
 * publish date in a recycled row view.
 */
package fm.lvyou.hotel.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fm.lvyou.hotel.json.JHotelMsg;
import fm.lvyou.yhahotel.R;

import java.util.List;

final class MessageListAdapter extends BaseAdapter {
	private List messages;

	final YhaHotelDetail hotelDetail;
	public MessageListAdapter(YhaHotelDetail detail,List messages) {
		this.hotelDetail = detail;
		this.messages = messages;
	}
	@Override
	public final int getCount() {
		// A null list counts as empty, so the list never asks for rows from it.
		return messages == null ? 0 : messages.size();
	}

	@Override
	public final Object getItem(int index) {
		return messages.get(index);
	}

	@Override
	public final long getItemId(int position) {
		// Every row reports id 0, so item ids cannot tell rows apart.
		return 0;
	}

	@Override
	public final View getView(int index, View view, ViewGroup parent) {
		if (view == null) {
			// A row layout is inflated only when the list offers no recycled view; after that the
			// same view is refilled for each position.
			view = hotelDetail.getLayoutInflater().inflate(R.layout.list_item_msg, null);
		}

		JHotelMsg msg = (JHotelMsg) messages.get(index);
		TextView userName = (TextView) view.findViewById(R.id.us_name);
		TextView contents = (TextView) view.findViewById(R.id.us_contents);
		TextView time = (TextView) view.findViewById(R.id.us_time);
		
		userName.setText(msg.user_name);
		contents.setText(msg.comments);
		time.setText(msg.publish_date);
		return view;
	}
}
