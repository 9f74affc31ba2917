package com.solsalio.View;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.solsalio.download.ImageLoader;
import com.solsalio.download.ResourceIds;
import com.solsalio.model.AppInfo;

import java.util.List;

/**
 * Rows of apps in layoutRes: icon, name and summary. In loop mode items already start with the
 * placeholder, whose empty fields give a blank row.
 */
public final class AppListAdapter extends BaseAdapter {
	final Context context;
	final List items;
	final int layoutRes;

	public AppListAdapter(Context context, List items, int layoutRes, boolean loop) {
		this.context = context;
		this.items = items;
		this.layoutRes = layoutRes;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids shift when items change.
		return position;
	}

	/**
	 * Inflates a new row each time, so an icon still loading never lands in a reused row.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// items must hold AppInfo objects.
		AppInfo app = (AppInfo) items.get(position);
		// convertView is never reused, and each call starts a new icon download thread.
		View row = LayoutInflater.from(context).inflate(layoutRes, parent, false);
		// The layout must contain these ids. A missing name gives -1, and findViewById then
		// returns null.
		ImageView icon = (ImageView) row.findViewById(ResourceIds.getId("exchange_appIcon"));
		new ImageLoader(context, icon, app.iconUrl).start();
		((TextView) row.findViewById(ResourceIds.getId("exchange_name"))).setText(app.name);
		((TextView) row.findViewById(ResourceIds.getId("exchange_content"))).setText(app.summary);
		return row;
	}
}
