/*
 * Cancels the given alert dialog when the view it is attached to, such as the download dialog's
 * cancel button, is clicked.
 */
package com.solsalio.View;

import android.app.AlertDialog;
import android.view.View;

final class DialogCancelListener implements View.OnClickListener {
	private final AlertDialog dialog;

	DialogCancelListener(AlertDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View view) {
		dialog.cancel();
	}
}
