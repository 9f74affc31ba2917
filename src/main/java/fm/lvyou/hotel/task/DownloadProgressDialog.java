/*
 * Progress dialog in the dialog style with the mac_progress layout, whose cancellation cancels the
 * task passed in; the one-argument constructor passes null, so cancelling that dialog stops
 * nothing.
 */
package fm.lvyou.hotel.task;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;

import fm.lvyou.yhahotel.R;

public final class DownloadProgressDialog extends Dialog {
    public DownloadProgressDialog(Context context) {
        this(context, null);
    }

    public DownloadProgressDialog(Context context, AsyncTask asyncTask) {
        super(context, R.style.dialog);
        setContentView(R.layout.mac_progress);
        setOnCancelListener(new DialogCancelListener(this, asyncTask));
    }
}
