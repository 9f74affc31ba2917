/*
 * Favorites screen listing hotels from a FavorStore through a HotelListAdapter. onResume reloads
 * with a HotelLoadTask only when the list size differs from the store size and no load is running;
 * a DataChangeListener receives the result. Checking the edit box shows a bottom popup with cancel
 * and delete buttons and puts the adapter into select mode. Delete removes the selected hotels
 * from both the list and the store and then leaves edit mode. Tapping a row opens YhaHotelInfo for
 * that hotel.
 */
package fm.lvyou.hotel.activity;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import fm.lvyou.hotel.activity.adapter.HotelListAdapter;
import fm.lvyou.hotel.json.FavorStore;
import fm.lvyou.hotel.json.JHotelDetail;
import fm.lvyou.hotel.model.HotelInfo;
import fm.lvyou.yhahotel.R;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FavorList extends BottomTabBase implements AdapterView.OnItemClickListener,
		CompoundButton.OnCheckedChangeListener {

	private HotelLoadTask loadTask;

	/**
	 * favorites is the list handed to the adapter, so it is copied before being cleared and then
	 * refilled with the same items. The contents end up unchanged, and notifyDataSetChanged
	 * redraws every row in the new mode.
	 */
	private void setEditable(boolean editable) {
		List tmpHotels = new ArrayList();
		tmpHotels.addAll(favorites);

		favorAdapter.setSelectMode(editable);

		favorites.clear();
		favorites.addAll(tmpHotels);

		favorAdapter.notifyDataSetChanged();
	}

	@Override
	protected final int getLayoutId() {
		return R.layout.activity_favor_list;
	}

	@Override
	protected final void initViews() {
		super.initViews();

		titleView.setText("\u6536\u85cf\u5939");
		backButton.setOnClickListener(new FavorListBackClickListener(this));
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (buttonView == editBox) {
			if (isChecked) {
				popupWindow.showAtLocation((View) findViewById(R.id.lin_layout),
						Gravity.BOTTOM, 0, 0);
				setEditable(true);
			} else {
				popupWindow.dismiss();
				// The box is already unchecked in this branch; setting the same state does not
				// fire the listener again.
				editBox.setChecked(false);
				setEditable(false);
			}
		}
	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		if (v == cancelButton) {
			popupWindow.dismiss();
			editBox.setChecked(false);
			setEditable(false);
		}
		if (v == deleteButton) {
			// Works on an array snapshot of the selection, so the loop is not reading the
			// selection while favorites and the store change.
			HotelInfo[] favorsToDelete = (HotelInfo[]) favorAdapter
					.getSelected().toArray(new HotelInfo[0]);
			for (HotelInfo delInfo : favorsToDelete) {
				favorites.remove(delInfo);
				// Removing from the store as well keeps the two sizes equal. For example, with 5
				// in each, deleting 2 leaves 3 and 3, so the next onResume does not reload.
				favorStore.remove(delInfo.getDetail());
			}
			setEditable(false);
			editBox.setChecked(false);
			popupWindow.dismiss();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		favorites = new ArrayList();
		favorAdapter = new HotelListAdapter(this, favorites);
		// listView was bound by BaseActivity.initViews during super.onCreate, so the layout must
		// contain R.id.list or this throws.
		listView.setAdapter(favorAdapter);
		listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);
		listView.setOnItemClickListener(this);

		favorStore = FavorStore.getInstance(this, JHotelDetail.class);

		editBox = (CheckBox) findViewById(R.id.cb_edit);
		editBox.setVisibility(View.VISIBLE);
		editBox.setOnCheckedChangeListener(this);

		LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupWindowLayout = inflater.inflate(R.layout.popup_window, null);
		popupWindow = new PopupWindow(popupWindowLayout,
				LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, false);
		popupWindow.setAnimationStyle(R.style.popupAnimation);
		popupWindow.update();

		cancelButton = (Button) popupWindowLayout.findViewById(R.id.btn_cancel);
		cancelButton.setOnClickListener(this);
		deleteButton = (Button) popupWindowLayout.findViewById(R.id.btn_delete);
		deleteButton.setOnClickListener(this);

		LinearLayout popupwindow_linearlayout = (LinearLayout) popupWindowLayout
				.findViewById(R.id.popupwindow_linearlayout);
		popupwindow_linearlayout.setOnKeyListener(new BackKeyListener(this));
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		Intent intent = new Intent(this, YhaHotelInfo.class);
		// The element is cast to Serializable to travel in the intent; an element of any other
		// type would throw ClassCastException.
		intent.putExtra("extra_hotel_obj",
				(Serializable) favorites.get(position));
		intent.putExtra("extra_title", "\u6536\u85cf\u5939");
		startActivity(intent);
		overridePendingTransition(R.anim.push_left_in_man, R.anim.push_left_out_man);
	}

	@Override
	protected void onResume() {
		// On the first resume the list is empty, so a store holding 3 hotels gives 0 and 3 and
		// triggers a load. A running task blocks a second load.
		if (favorites.size() != favorStore.size()) {
			if (loadTask == null
					|| loadTask.getStatus() != AsyncTask.Status.RUNNING) {
				loadTask = new HotelLoadTask(this, this);
				loadTask.setCallback(new DataChangeListener(this));
				loadTask.execute();
			}
		}
		// Called after the check, so BaseActivity's refresh timer starts only once a load has been
		// started.
		super.onResume();
	}

	HotelListAdapter favorAdapter;
	FavorStore favorStore;
	List favorites;
	PopupWindow popupWindow;

	private CheckBox editBox;
	private Button cancelButton;
	private Button deleteButton;
}
