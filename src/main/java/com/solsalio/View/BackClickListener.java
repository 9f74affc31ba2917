/*
 * Closes the activity behind the controller's context when the back button is tapped, which
 * requires that context to be an Activity.
 */
package com.solsalio.View;

import android.app.Activity;
import android.view.View;

final class BackClickListener implements View.OnClickListener {

	final AppDetailController controller;
	BackClickListener(AppDetailController controller){
		
		this.controller = controller;
	}
    
	@Override
	public final void onClick(View view) {

		
		((Activity)controller.context).finish();
	}

}
