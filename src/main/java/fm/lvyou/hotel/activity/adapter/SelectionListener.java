/*
 * Checkbox listener bound to one HotelInfo row: checking adds that hotel to the adapter's selected
 * set and unchecking removes it, and repeated adds or removes leave the set unchanged.
 */
package fm.lvyou.hotel.activity.adapter;

import android.widget.CompoundButton;

import fm.lvyou.hotel.model.HotelInfo;

/**
 * CheckBox选中监听事件
 * */
final class SelectionListener implements CompoundButton.OnCheckedChangeListener {

	final HotelListAdapter adapter;
	private final HotelInfo item;

	SelectionListener(HotelListAdapter adapter, HotelInfo item) {
		this.adapter = adapter;
		this.item = item;
	}

	@Override
	public final void onCheckedChanged(CompoundButton buttonView,
			boolean isChecked) {
		if (isChecked) {
			adapter.selected.add(this.item);
		} else {
			adapter.selected.remove(this.item);
		}
	}

}
