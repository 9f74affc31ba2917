/*
 * Handles the OK button of the download confirmation dialog: it records the confirmed action with
 * code 3, starts a download of the item's url, and closes the dialog.
 */
package com.solsalio.View;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import com.solsalio.data.AppActionTask;
import com.solsalio.model.AppInfo;
import com.solsalio.download.DownloadTask;

final class DownloadConfirmListener implements View.OnClickListener {
	private final Context context;
	private final AlertDialog dialog;
	private final AppInfo item;
	private final int position;
	private final int type;

	DownloadConfirmListener(Context context, AppInfo item, int position,
			int type, AlertDialog dialog) {
		this.context = context;
		this.item = item;
		this.position = position;
		this.type = type;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {

		int actionType = 2;

		// The action type comes from the type cached in DownloadDialogState, not the type field;
		// example: cached type 5 gives 3, cached type 8 gives 2.
		switch (DownloadDialogState.downloadType) {
		case 4:
		case 5:
		case 7:
			actionType = 3;
			break;
		}

		new AppActionTask(3, context, item,
				DownloadDialogState.downloadType, actionType, position).start();
		new DownloadTask(context, item.url, "\u6b63\u5728\u4e0b\u8f7d\u5e94\u7528",
				"\u6b63\u5728\u4e0b\u8f7d\u5e94\u7528" + item.name, "", item, type, position);
		dialog.cancel();
	}
}
