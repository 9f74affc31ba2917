package cn.briletia.common.task;

/**
 * Told by {@link BaseAsyncTask} whether its work succeeded.
 */
public interface TaskCallback {
	/**
	 * Called on the main thread. It may run twice for a task that publishes progress 1.
	 */
	public void onSuccess();

	public void onFailure();
}
