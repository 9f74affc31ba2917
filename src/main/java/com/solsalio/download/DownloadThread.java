/*
 * Runs one download off the constructing thread, using internal storage on SdcardError only when
 * fallback is allowed, then releases the downloading flag.
 */
package com.solsalio.download;

/**
 * 下载线程
 */
final class DownloadThread extends Thread {
	
	final DownloadTask task;

	DownloadThread(DownloadTask task) {
		super();
		this.task = task;
	}

	@Override
	public final void run() {
		// SD卡不可用时，若允许则下载到内部存储
		if(task.state == DownloadState.SdcardError) {
			if(task.fallbackToInternal) {
				task.download(false);
			}
		} else {
			task.download(true);
		}
		DownloadTask.downloading = false;
	}

	
};
