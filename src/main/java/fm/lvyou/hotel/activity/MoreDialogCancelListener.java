/*
 * Dialog button handler with an empty body, so the button does nothing beyond the dialog's own
 * behavior.
 */
package fm.lvyou.hotel.activity;

import android.content.DialogInterface;

final class MoreDialogCancelListener implements DialogInterface.OnClickListener{
    final MoreActivity activity;

    MoreDialogCancelListener(MoreActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}
