/*
 * Submits feedback text in the background with a progress dialog showing. When the result is 0, it
 * runs the activity's success hook and finishes the screen.
 */
package fm.lvyou.hotel.activity;

import android.app.Activity;
import android.content.Context;

import cn.briletia.common.exception.ServiceException;
import cn.briletia.common.task.BaseAsyncTask;
import fm.lvyou.hotel.net.HotelApi;
import fm.lvyou.hotel.task.DownloadProgressDialog;

/**
 * Sends the content through sendFeedback. Result 0 means sent, 12 means the server gave nothing
 * back, and a ServiceException is passed on as the result.
 */
public final class MacAdviceSubmitTask extends BaseAsyncTask {
    final MacAdvice activity;
    private String content;
    private Context context;
    private DownloadProgressDialog loadingDialog;

    /**
     * Result messages for codes 0 and 12 are registered ahead of init. The progress dialog is
     * given the activity and this task.
     */
    public MacAdviceSubmitTask(MacAdvice activity, Context context,
                               String content) {
        super(context);
        this.activity = activity;
        this.content = content;
        this.context = context;
        addResultMessage(0, "发送成功");
        addResultMessage(12, "发送失败");
        init();
        loadingDialog = new DownloadProgressDialog(activity, this);
    }

    private Object sendRequest() {
        try {
            if (HotelApi.sendFeedback(content) == null) {
                return 12;
            }
        } catch (ServiceException e) {
            return e;
        }
        return 0;
    }

    @Override
    protected Object doInBackground(Object[] arg0) {
        return sendRequest();
    }

    /**
     * The base class sees the result before the dialog is dismissed. Only an Integer 0 matches
     * equals(0), so 12 or a returned exception leaves the screen open.
     */
    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
        if (result.equals(0)) {
            // The hook is called on the activity field, and then the context is finished. When
            // both are the same activity, it closes after the hook.
            if (context instanceof Activity) {
                activity.onSendSuccess();
                ((Activity) context).finish();
            }

        }
    }

    @Override
    protected void onPreExecute() {
        if (loadingDialog != null) {
            loadingDialog.show();
        }
        super.onPreExecute();
    }

}
