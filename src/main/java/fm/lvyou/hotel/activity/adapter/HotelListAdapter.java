/*
 * List adapter for HotelInfo rows with an optional selection mode. In select mode each row shows a
 * checkbox in place of the right arrow, and checking it adds the row's hotel to the shared
 * selected set through a SelectionListener. getSelected exposes that set to callers, and switching
 * mode empties it and redraws.
 */
package fm.lvyou.hotel.activity.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import cn.briletia.common.collect.TextViewUtil;
import cn.briletia.common.file.image.AsyncImageView;

import fm.lvyou.hotel.model.HotelInfo;
import fm.lvyou.yhahotel.R;

import java.util.HashSet;
import java.util.List;

/**
 * 酒店列表适配器，支持多选模式
 * 
 * **/
public final class HotelListAdapter extends BaseAdapter {

	private Context context;
	private List items;
	private LayoutInflater inflater;
	private boolean selectMode;
	/**
	 * Package-visible so SelectionListener can add and remove items; membership follows
	 * HotelInfo's equals and hashCode.
	 */
	HashSet selected;

	public HotelListAdapter(Context context, List items) {
		this.context = context;
		this.items = items;
		selectMode = false;
		inflater = (LayoutInflater) this.context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.selected = new HashSet();
	}

	public final HashSet getSelected() {
		return selected;
	}

	/**
	 * Clearing here means both entering and leaving select mode start with nothing checked.
	 */
	public final void setSelectMode(boolean selectMode) {
		this.selectMode = selectMode;
		selected.clear();
		notifyDataSetChanged();
	}

	@Override
	public final int getCount() {
		return items.size();
	}

	@Override
	public final Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Ids come from hashCode, the hotel's hid, so equal items share an id.
		return getItem(position).hashCode();
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// Rows are reused: a recycled view keeps its old checkbox state and listener, so every
		// field below is reset for the new position.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.hotel_list_item, null);
		}
		// 赋值
		AsyncImageView imageView = (AsyncImageView) convertView
				.findViewById(R.id.miv_coupon);
		TextView titleView = (TextView) convertView.findViewById(R.id.tv_title);
		TextView priceView = (TextView) convertView
				.findViewById(R.id.hm_price);
		TextView addressView = (TextView) convertView
				.findViewById(R.id.hm_addrees);

		HotelInfo info = (HotelInfo) items.get(position);

		imageView.loadImage(info.getHotelPicUrl());
		titleView.setText(info.getHotelName());
		TextViewUtil.bindText(priceView, "￥", info.getVprice());
		TextViewUtil.bindText(addressView, "地址：", info.getAddress());

		// CheckBox
		CheckBox deleteBox = (CheckBox) convertView.findViewById(R.id.cb_delete);
		// The old listener is detached before setChecked; otherwise restoring a recycled box's
		// state would fire the previous row's SelectionListener and add or remove the wrong hotel.
		deleteBox.setOnCheckedChangeListener(null);
		deleteBox.setChecked(selected.contains(info));

		// 右箭头
		ImageView arrowView = (ImageView) convertView
				.findViewById(R.id.iv_array_small);

		if (selectMode) {// 可选模式
			deleteBox.setVisibility(View.VISIBLE);
			arrowView.setVisibility(View.GONE);
		} else {
			// 不可选模式
			deleteBox.setVisibility(View.GONE);
			arrowView.setVisibility(View.VISIBLE);
		}

		// Attached only after the state is restored, so only user taps change the selected set.
		deleteBox.setOnCheckedChangeListener(new SelectionListener(this, info));

		return convertView;
	}

}
