package cn.briletia.common.task;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.Toast;

import java.util.HashMap;
import java.util.Map;

import cn.briletia.common.exception.ServiceException;

/**
 * Base of the app's tasks. doInBackground returns Integer 1 for success, which calls the
 * callback's onSuccess; any other result calls onFailure. publishProgress(1) calls onSuccess at
 * once, so cached rows show before the refresh ends.
 */
public abstract class BaseAsyncTask extends AsyncTask<Object, Object, Object> {
	protected Context context;
	private TaskCallback callback;
	private boolean silent;
	private Map<Integer, String> resultMessages = new HashMap<Integer, String>();

	public BaseAsyncTask(Context context) {
		this.context = context;
	}

	/**
	 * The base shows no progress dialog of its own; tasks call this before setting up theirs.
	 */
	protected final void init() {
	}

	/** No result or error toasts; the callback is still told. */
	protected final void setSilent() {
		silent = true;
	}

	/** Toasts message when the result equals code. */
	protected final void addResultMessage(int code, String message) {
		resultMessages.put(code, message);
	}

	public final BaseAsyncTask setCallback(TaskCallback callback) {
		this.callback = callback;
		return this;
	}

	@Override
	protected void onProgressUpdate(Object... values) {
		// Only the first value counts, so publishProgress needs at least one argument. onSuccess
		// can thus run twice: here and again after the work ends.
		if (callback != null && Integer.valueOf(1).equals(values[0]))
			callback.onSuccess();
	}

	@Override
	protected void onPostExecute(Object result) {
		if (!silent) {
			// result is used as the key, so only Integer results can match a message. A set
			// message wins over the network error toast.
			String message = resultMessages.get(result);
			if (message != null)
				Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
			else if (result instanceof ServiceException)
				Toast.makeText(context, "网络连接失败，请稍后重试", Toast.LENGTH_SHORT).show();
		}
		// The callback is told after any toast, and also when silent.
		if (callback != null) {
			if (Integer.valueOf(1).equals(result))
				callback.onSuccess();
			else
				callback.onFailure();
		}
	}
}
