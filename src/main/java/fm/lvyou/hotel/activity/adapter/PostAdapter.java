/*
 * List adapter that renders each JLyPost as a fresh ly_content row showing its detail text, user
 * name and time, and gives each row a PostClickListener.
 */
package fm.lvyou.hotel.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fm.lvyou.hotel.json.JLyPost;
import fm.lvyou.yhahotel.R;

import java.util.List;

public final class PostAdapter extends BaseAdapter {

	private List posts;
	private Context context;

	public PostAdapter(Context context, List items) {
		this.context = context;
		posts = items;
	}

	@Override
	public final int getCount() {
		return posts.size();
	}

	@Override
	public final Object getItem(int position) {
		// Returns the position as an Integer, not the post; a caller wanting the JLyPost reads it
		// from the list passed in.
		return Integer.valueOf(position);
	}

	@Override
	public final long getItemId(int position) {
		return position;
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		JLyPost post = (JLyPost) posts.get(position);
		// A new row is inflated on every call and convertView is not reused, so nothing from an
		// earlier row carries over.
		View v = View.inflate(context, R.layout.ly_content, null);
		TextView tContent = (TextView) v.findViewById(R.id.Tx_content_ly);
		TextView tName = (TextView) v.findViewById(R.id.Tx_person_ly);
		TextView tTime = (TextView) v.findViewById(R.id.Tx_time_ly);
		tContent.setText(post.detail);
		tName.setText(post.username);
		tTime.setText(post.time);
		v.setOnClickListener(new PostClickListener(this));
		return v;
	}

}
