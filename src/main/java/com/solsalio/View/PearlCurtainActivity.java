/*
 * Hosts the app detail screen. It inflates the focus layout, reads the app index from the
 * "position" extra and lets AppDetailController fill the views. The screen is then shown, full
 * screen as configured and with no title.
 */
package com.solsalio.View;

import android.app.Activity;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.solsalio.download.AppConfig;
import com.solsalio.download.ResourceIds;

public class PearlCurtainActivity extends Activity {


	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		

		
		
		

		int layoutId = ResourceIds.getLayoutId("exchange_full_screen_focus");
		Log.i(AppConfig.LOG_TAG, "view id:"+layoutId);
		// -1 means the layout was not found, so the activity closes before reading the intent.
		if (layoutId==-1){
			finish();
			return;
		}
		Bundle extras = null;
		
		extras = getIntent().getExtras();
		int position =0;
		if (extras!=null) {
			
			// getInt gives 0 when the key is missing, and a missing extras bundle also leaves
			// position at 0.
			position = extras.getInt("position");
		}
		ViewGroup root =(ViewGroup)View.inflate(this, layoutId , null);
		// The controller may finish the activity when the registry is not loaded; setContentView
		// below still runs in that case.
		new AppDetailController(this,root,position);

		if (AppConfig.fullScreen){
			  getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN ,WindowManager.LayoutParams.FLAG_FULLSCREEN);
			  
		  }
		  requestWindowFeature(Window.FEATURE_NO_TITLE);
		  setContentView(root);
		  
		  
		
	}





}
