/*
 * Declares two no-argument hooks, onStart and onFinish, for implementers to fill.
 */
package cn.briletia.common.download;

public interface DownloadCallback {
	public void onStart();

	public void onFinish();
}
