/*
 * Dialog button handler that starts an ApkDownloadTask for the download URL from MoreActivity's
 * version check; updateTask must already hold its response when the button is pressed.
 */
package fm.lvyou.hotel.activity;

import android.content.DialogInterface;

import fm.lvyou.hotel.task.ApkDownloadTask;

final class UpdateDownloadClickListener implements
        DialogInterface.OnClickListener {
    UpdateDownloadClickListener(MoreActivity activity) {
        super();
        moreActivity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        new ApkDownloadTask(moreActivity,
                moreActivity.updateTask.getCheckVersionResponse().download_url)
                .execute(new Void[0]);
    }

    final MoreActivity moreActivity;
}
