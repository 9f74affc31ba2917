/*
 * Sets up an app list inside a given parent view, picks how many entries to show from the screen
 * orientation, and starts a banner loader that calls back onDataLoaded. That callback limits the
 * count to the loaded registry size, builds the banner controller over the list, records the shown
 * list, and wires the back button to close the hosting activity.
 */
package com.solsalio.View;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import com.solsalio.data.AppActionTask;
import com.solsalio.core.AppRegistry;
import com.solsalio.data.BannerLoader;
import com.solsalio.data.LoadListener;
import com.solsalio.download.AppConfig;
import com.solsalio.download.DeviceUtil;
import com.solsalio.download.ResourceIds;

public final class AppListController implements LoadListener {
	ListView listView;
	Context context;
	public ViewGroup parent;
	public int visibleCount;
	
	public AppListController(Context context, ViewGroup parent) {
		this.parent = parent;
		this.context = context;
		if(DeviceUtil.isPortrait(this.context)) {
			this.visibleCount = AppRegistry.getPortraitCount();
		}
		else {
			this.visibleCount = AppConfig.defaultCount;
		}
		
		this.listView = (ListView) parent.findViewById(ResourceIds.getId("exchange_list"));
		new BannerLoader(this.context, this).start();
	}

	@Override
	public final void onDataLoaded() {
		int count = AppRegistry.apps.size();
		// Example: a visibleCount of 5 with only 3 loaded apps becomes 3, so the count never
		// exceeds the list size.
		visibleCount = (visibleCount > count) ? count : visibleCount;
		new BannerController(listView, context, ResourceIds.getLayoutId("exchange_highlight_banner"), visibleCount);
		// Records the shown list with type 7 and action type 1.
		new AppActionTask(0, context, AppRegistry.apps, 7, 1, 0).start();
		Button backButton = (Button) parent.findViewById(ResourceIds.getId("exchange_back"));
		backButton.setOnClickListener(new BannerBackListener(this));
	}
}
