/*
 * Fills a detail screen for one app of AppRegistry.apps, chosen by position, inside a root view
 * that the hosting activity inflated. If the registry is not loaded, construction closes the
 * activity. Otherwise bindViews shows a spinning loading image, fills the texts, the icon and the
 * button listeners, and builds a strip of the following apps through BannerController. That
 * BannerController is given this controller as its AppSwitchListener. Its switchToApp finds the
 * index of the picked app and runs bindViews again on the same views. The helper listener classes
 * read context, rootView and type back from this controller.
 */
package com.solsalio.View;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.solsalio.data.AppActionTask;
import com.solsalio.core.AppRegistry;
import com.solsalio.core.AppSwitchListener;
import com.solsalio.model.AppInfo;
import com.solsalio.download.AppConfig;
import com.solsalio.download.DeviceUtil;
import com.solsalio.download.ImageLoader;
import com.solsalio.download.ResourceIds;

import java.util.ArrayList;
import java.util.List;

public final  class AppDetailController implements  AppSwitchListener {
	


	ListView listView;
	 int stripSize;
	 Context activityContext;
	 /**
	  * Index into AppRegistry.apps of the app shown; switchToApp rewrites it before rebinding.
	  */
	 public int position;
	 /**
	  * Passed unchanged to AppActionTask and BannerController, and through DownloadClickListener
	  * to DownloadTask.
	  */
	 public int type =9;
	 public Context context;
	 public ViewGroup rootView ;
	 
	public AppDetailController( Context context, ViewGroup rootView  ,int position ) {
		
		this.position = position;
		this.context = context;
		this.rootView = rootView;
		
		
		this.activityContext = context;
		
		
		// Without a loaded registry there is no app to show, so the activity is closed and no view
		// is bound; context must therefore be an Activity.
		if (!AppRegistry.isLoaded()) {

			((Activity)context).finish();

			return;

		}
		
		// stripSize is the number of entries in the strip, including the placeholder.
		if (DeviceUtil.isLargeScreen(activityContext)) {

			stripSize = AppConfig.largeScreenCount;

		} else {

			stripSize = AppConfig.smallScreenCount;

		}
		
		bindViews();
		
		
	
	}
	

	/**
	 * Loaded once and reused by later bindViews calls; each call gives it a new listener.
	 */
	Animation loadingAnimation;
	private final void bindViews() { 
		

		listView = ((ListView) rootView.findViewById(ResourceIds.getViewId("exchange_list")));
		// A zero-alpha hint keeps the list from painting an opaque colour behind its rows while
		// scrolling.
		listView.setCacheColorHint(Color.argb(0, 255, 255, 255));
		

		RelativeLayout.LayoutParams param = (RelativeLayout.LayoutParams) listView.getLayoutParams();
		// The strip is 130 dp high on large screens and 80 dp otherwise, converted to pixels for
		// this context.
		int height = DeviceUtil
				.dipToPx(DeviceUtil.isLargeScreen(activityContext) ? 130
						: 80, activityContext);

		param.height = height;

		listView.setLayoutParams(param);

		final ScrollView scroll = (ScrollView) rootView.findViewById(ResourceIds.getViewId("exchange_ScrollView"));

		ImageView pb = (ImageView) rootView.findViewById(ResourceIds.getViewId("exchange_pb"));
		pb.setBackgroundResource(ResourceIds.getResId("exchange_loading"));
		// The content stays hidden behind the loading image until LoadingAnimationListener swaps
		// them at the animation's end, and this repeats on every rebind from switchToApp.
		pb.setVisibility(View.VISIBLE);
        scroll.setVisibility(View.GONE);
		
		if (loadingAnimation == null) {
			loadingAnimation = AnimationUtils.loadAnimation(activityContext,
					ResourceIds.getResId("exchange_progressbar"));

		}

		loadingAnimation.setInterpolator(new LinearInterpolator());
		loadingAnimation.setAnimationListener(new LoadingAnimationListener(this));
		pb.startAnimation(loadingAnimation);
		
		
		// Throws if position is outside the registry; PearlCurtainActivity passes it straight from
		// the intent.
		final AppInfo detailApp = AppRegistry.apps.get(position);


		ImageView appIcon = ((ImageView) rootView.findViewById(ResourceIds.getViewId("exchange_appIcon0")));
		 (new ImageLoader(context,appIcon, detailApp.iconUrl)).start();;
		((TextView) rootView.findViewById(ResourceIds.getViewId("exchange_name0")))
				.setText(detailApp.name);

		((TextView) rootView.findViewById(ResourceIds.getViewId("exchange_size0")))
				.setText(AppConfig.formatSize(detailApp.size));

		((TextView) rootView.findViewById(ResourceIds.getViewId("exchange_content0")))
				.setText(detailApp.summary);

		((TextView) rootView.findViewById(ResourceIds.getViewId("exchange_dev")))
				.setText("开发：" + detailApp.developer);

		((TextView) rootView.findViewById(ResourceIds.getViewId("exchange_appname")))
				.setText("名称：" + detailApp.name);
		
		((TextView) rootView.findViewById(ResourceIds.getViewId("exchange_des0")))
		.setText(detailApp.description);


		// A raw list, matching the raw List that BannerController takes.
		List apps = new ArrayList();

		// the first entry is a placeholder that is dropped again when nothing follows it
		apps.add(new AppInfo());

		// Example: stripSize 5, position 2, 10 apps gives start 3, end 6, filling four slots
		// after the placeholder.
		int displayCount = stripSize - 1;

		if (true) {

			int start = position + 1;
			int end = position
					+ (displayCount);

			// When position is the last index, start passes end and the first loop adds nothing.
			if (end > AppRegistry.apps.size() - 1) {

				end = AppRegistry.apps.size() - 1;

			}
			
			// redundant is the last index taken from the front, one less than the empty slots
			// because the loop bound is inclusive. Example: stripSize 5, position 8 and 10 apps
			// give start 9 and end clamped to 9, so one app is added; redundant is 4 - 1 - 1 = 2,
			// so indices 0, 1 and 2 fill the other three slots.
			int redundant = 0;

			// fill the remaining slots from the beginning of the list
			redundant = displayCount - (end - start + 1) - 1;

			for (int i = start; i <= end; i++) {

				apps.add(AppRegistry.apps.get(i));

			}

			// The size check stops the wrap on short registries; with few apps the wrap can add
			// entries already in the strip, the shown app included.
			for (int i = 0; i <= redundant && i < AppRegistry.apps.size(); i++) {

				apps.add(AppRegistry.apps.get(i));
			}
            
			// Reported with the first min(stripSize, size) entries of the registry, not with the
			// strip just built.
			new AppActionTask(0,
					activityContext, AppRegistry.apps.subList(0, Math.min(stripSize, AppRegistry.apps.size())), type,
					2, 0).start();

		}
		boolean hasMore = true;
		// Only the placeholder is left when nothing was added, so it is dropped and the banner is
		// built without looping.
		if (apps.size()==1){
			apps.remove(0);
			hasMore = false;
		}

		// Not kept in a field; it lives on through the adapter and touch listener it sets on
		// listView, which replace those from any earlier bind.
		BannerController bannerController = new BannerController(listView, activityContext,
				 ResourceIds.getLayoutId("exchange_normal_banner"),hasMore,apps, type);
		bannerController.listener = this;

		
		Button backButton = ((Button) rootView.findViewById(ResourceIds.getViewId("exchange_back")));

		backButton.setOnClickListener(new BackClickListener(this));

		Button moreBtn = ((Button) rootView.findViewById(ResourceIds.getViewId("exchange_more")));
		if (AppRegistry.isLoaded()){
			
			// A single-app registry has nothing else to list, so the button is hidden instead of
			// wired.
			if (AppRegistry.apps.size()==1){
				
				moreBtn.setVisibility(View.GONE);
				
			}else{
				moreBtn.setOnClickListener(new MoreClickListener(this));
			}
			
		}else{
			moreBtn.setOnClickListener(new MoreClickListener(this));
		}
		

		Button downloadBtn = ((Button) rootView.findViewById(ResourceIds.getViewId("exchange_download")));
		
		// A new listener on each bind carries the app shown at that moment.
		downloadBtn.setOnClickListener(new DownloadClickListener(this,detailApp));
		
		
	}

	@Override
	public final void switchToApp(AppInfo app) {

		this.position = 0;
		// Matches by name, so the first app with an equal name wins; with no match, position stays
		// 0.
		for (int i = 0; i < AppRegistry.apps.size(); i++) {

			AppInfo each = AppRegistry.apps.get(i);

			if (app.name.equals(each.name)) {

				this.position = i;
				break;
			}

		}

		bindViews();
		return;

	}
}
