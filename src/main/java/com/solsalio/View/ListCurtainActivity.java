/*
 * Hosts the full-screen app list: it inflates a layout, hands the root to AppListController, then
 * applies the full-screen and no-title settings before showing it. The activity closes itself when
 * the layout is not found.
 */
package com.solsalio.View;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.solsalio.core.CurtainState;
import com.solsalio.download.AppConfig;
import com.solsalio.download.ResourceIds;

/**
 * Full-screen list of apps, built by AppListController on an inflated layout.
 */
public class ListCurtainActivity extends Activity {

	/**
	 * Static, so it outlives any single instance; nothing in this class assigns it.
	 */
	public static CurtainState sharedState = null;
	
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);

	}

	

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		int layoutId = ResourceIds.getLayoutId("exchange_full_screen_list");
		
		// A result of -1 is treated as a missing layout.
		if (layoutId==-1){
			finish();
			return;
		}
		
		ViewGroup root =(ViewGroup)View.inflate(this, layoutId , null);

		
		new AppListController(this,root);

		  if (AppConfig.fullScreen){
			  getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,WindowManager.LayoutParams.FLAG_FULLSCREEN);
			  
		  }
		  // Requested after inflation but before setContentView, after which window features can
		  // no longer be requested.
		  requestWindowFeature(Window.FEATURE_NO_TITLE);
		  setContentView(root);
	}

	@Override
	public void onPause() {

		if (sharedState!=null) {
			CurtainState state = sharedState;
		}
		super.onPause();
	}

	@Override
	public void onResume() {

		
		super.onResume();

	}

	

}
