/*
 * Opens ListCurtainActivity from the detail screen, resolving the class by its name.
 */
package com.solsalio.View;

import android.content.Intent;
import android.view.View;

final class MoreClickListener implements View.OnClickListener {
	final AppDetailController controller;
	MoreClickListener(AppDetailController controller ){
		
		this.controller = controller;
		
		
	}
	@Override
	public final void onClick(View view) {

		Intent launch;
		try {
			// A failed lookup is only printed, so the tap then does nothing; the context here is
			// an Activity, so no new-task flag is needed.
			launch = new Intent(controller.context, Class.forName("com.solsalio.View.ListCurtainActivity" )  );
			controller.context.startActivity(launch);;

		} catch (ClassNotFoundException e) {

			e.printStackTrace();

		}
	}
}
