/*
 * Background task that deletes every file listed by the shared ImageBuffer, showing a progress
 * dialog tied to this task while it runs.
 */
package fm.lvyou.hotel.activity;

import android.content.Context;

import cn.briletia.common.task.BaseAsyncTask;
import cn.briletia.common.file.image.ImageBuffer;
import fm.lvyou.hotel.task.DownloadProgressDialog;

import java.io.File;
import java.util.Iterator;

final class ClearCacheTask extends BaseAsyncTask {
    public ClearCacheTask(MoreActivity activity, Context context) {
        super(context);
        moreActivity = activity;
        init();
        loadingDialog = new DownloadProgressDialog(activity, this);
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        // Each delete result is ignored, so a file that cannot be removed stays and the task still
        // reports success.
        for (Iterator iterator = ImageBuffer.getInstance().listFiles()
                .iterator(); iterator.hasNext();)
            ((File) iterator.next()).delete();

        // The constant 1 is the success value; this method returns no other value.
        return Integer.valueOf(1);
    }

    @Override
    protected final void onPostExecute(Object result) {
        if (loadingDialog != null)
            loadingDialog.dismiss();
        super.onPostExecute(result);
    }

    @Override
    protected final void onPreExecute() {
        if (loadingDialog != null)
            loadingDialog.show();
        super.onPreExecute();
    }

    private DownloadProgressDialog loadingDialog;
    final MoreActivity moreActivity;
}
