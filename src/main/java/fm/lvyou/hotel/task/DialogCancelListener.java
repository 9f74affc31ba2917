/*
 * When the dialog is cancelled, cancels the given AsyncTask and interrupts it if it is running;
 * with a null task, cancelling does nothing.
 */
package fm.lvyou.hotel.task;

import android.content.DialogInterface;
import android.os.AsyncTask;

final class DialogCancelListener implements DialogInterface.OnCancelListener {
    final DownloadProgressDialog dialog;
    private final AsyncTask task;

    DialogCancelListener(DownloadProgressDialog dialog, AsyncTask task) {
        this.dialog = dialog;
        this.task = task;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        if (this.task != null) {
            this.task.cancel(true);
        }
    }
}
