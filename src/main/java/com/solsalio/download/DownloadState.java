package com.solsalio.download;

/**
 * What the checks before a download found.
 */
enum DownloadState {
	/**
	 * None means the checks found no problem.
	 */
	None, EnviromentError, SdcardError
}
