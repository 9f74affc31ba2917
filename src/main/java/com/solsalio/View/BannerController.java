/*
 * Puts a list of AppInfo entries into a ListView through AppListAdapter and attaches a
 * BannerTouchListener that works on this object's fields. One constructor copies the first entries
 * of AppRegistry.apps up to a limit; the other copies a caller's list along with a loop flag and a
 * type. Both drop entries whose hidden is 1 before building the adapter, so the adapter can hold
 * fewer items than were given. listener is a public slot for an AppSwitchListener, which
 * AppDetailController fills after construction.
 */
package com.solsalio.View;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.solsalio.core.AppRegistry;
import com.solsalio.core.AppSwitchListener;
import com.solsalio.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 负责图片banner的控件
 * **/
public final class BannerController {


	ListView listView;
	Context context;
	int lastY;

	int currentY;
	boolean loop;
	int type;
	public List items;
	int touchedRow;
	int dragDistance = 0;
	boolean autoScroll = true;
	int swipeThreshold = 150;
	public AppSwitchListener listener = null;
	View touchedRowView;
	


	/**
	 * Lists the first entries of AppRegistry.apps, up to limit; the type field is set to 7
	 * whatever is passed.
	 */
	public  BannerController(final ListView listview,
			 final Context context, 
			 final int layoutRes,
			final int limit) {

		listView = listview;
		this.layoutRes = layoutRes;
		this.context = context;

		loop = false;
		this.type = 7;
		items = new ArrayList();

		// A negative limit makes count negative and leaves items empty.
		int count = limit > AppRegistry.apps.size() ? AppRegistry.apps.size()
				: limit;
		for (int i = 0; i < count; i++) {

			items.add(AppRegistry.apps.get(i));

		}
		

		removeHiddenItems(items);

		listview.setAdapter(new AppListAdapter(context, items,
				layoutRes, false));
		listview.setItemsCanFocus(true);

		listview.setOnTouchListener(touchListener);
	

	}


	int layoutRes;

	public  BannerController(final ListView listview,
			 final Context context, 
			 final int layoutRes , boolean loop,final List initItems,
			final int type) {

		listView = listview;
		this.layoutRes = layoutRes;
		this.context = context;
		this.loop = loop;
		this.type = type;
		items = new ArrayList();

	
		for (int i = 0; i < initItems.size(); i++) {

			// Each element is cast, so a list holding anything other than AppInfo fails here with
			// ClassCastException.
			items.add((AppInfo) initItems.get(i));

		}

		removeHiddenItems(items);

		listview.setAdapter(new AppListAdapter(context, items,
				layoutRes, loop));
		listview.setItemsCanFocus(true);

		listview.setOnTouchListener(touchListener);
		

	}

	/**
	 * Instance initializers run before either constructor body, so this listener already exists
	 * when setOnTouchListener is called, although it was built while listView and context were
	 * still null.
	 */
	View.OnTouchListener touchListener = new BannerTouchListener(this);

	/**
	 * Stops the automatic scroll, so later moves add up in dragDistance.
	 */
	final void resetScroll() {
		autoScroll = false;
	}

	private final static void removeHiddenItems(final List items) {

		// Walks from the end so that a removal doesn't shift entries not yet checked. Example:
		// hidden flags 1, 1, 0 remove index 1 and then index 0, leaving the third entry.
		int i = items.size() - 1;
		
		while (i >= 0) {

			AppInfo each = (AppInfo) items.get(i);

			if (each.hidden == 1) {

				items.remove(i);


			}

			i--;

		}

	}
	

}
