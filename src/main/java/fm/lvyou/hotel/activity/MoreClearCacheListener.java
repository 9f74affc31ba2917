/*
 * Dialog button handler that delegates the work to the activity's startBackgroundTask, ignoring
 * which dialog and button raised the click.
 */
package fm.lvyou.hotel.activity;

import android.content.DialogInterface;

/**
 * Confirming the dialog clears the image cache.
 */
final class MoreClearCacheListener implements DialogInterface.OnClickListener{
    final MoreActivity activity;

    MoreClearCacheListener(MoreActivity activity) {
        this.activity = activity;
    }

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.startBackgroundTask();
	}
}
