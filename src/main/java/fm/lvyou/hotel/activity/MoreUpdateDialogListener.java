package fm.lvyou.hotel.activity;

import android.content.DialogInterface;

/**
 * Confirming the dialog starts the update to the latest version.
 */
final class MoreUpdateDialogListener implements DialogInterface.OnClickListener{
    final MoreActivity activity;

    MoreUpdateDialogListener(MoreActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.updateToLatestVersion();
	}
}
