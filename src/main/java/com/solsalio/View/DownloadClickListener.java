/*
 * Handles the detail screen's download button: it starts an AppActionTask with first argument 3
 * for the shown app, then builds a DownloadTask for that app's downloadUrl with the controller's
 * context and type.
 */
package com.solsalio.View;

import android.view.View;

import com.solsalio.data.AppActionTask;
import com.solsalio.model.AppInfo;
import com.solsalio.download.DownloadTask;

final class DownloadClickListener implements View.OnClickListener {
	final AppDetailController controller;
	DownloadClickListener(AppDetailController controller , AppInfo detailApp ){
		
		this.controller = controller;
		this.detailApp = detailApp;
	}
	private final AppInfo detailApp;
	@Override
	public final void onClick(View view) {

		
		new AppActionTask(
				3,
				controller.context, detailApp, controller.type,
				2, 0).start();
		// Both text arguments carry the same label, and the second is followed by the app's name.
		new DownloadTask(
				controller.context,
				detailApp.downloadUrl, "正在下载应用", "正在下载应用"
						+ detailApp.name, "", detailApp,
				controller.type, 0);
	}
}
