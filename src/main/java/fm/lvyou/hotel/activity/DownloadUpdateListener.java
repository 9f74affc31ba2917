/*
 * Dialog button handler that starts downloading a new APK. It reads the URL from the initialize
 * response held by the tab host's version checker, so that check must have finished first.
 */
package fm.lvyou.hotel.activity;

import android.content.DialogInterface;

import fm.lvyou.hotel.task.ApkDownloadTask;

final class DownloadUpdateListener implements android.content.DialogInterface.OnClickListener{
	final BottomTabHost tabHost;
	
	DownloadUpdateListener(BottomTabHost host){
		tabHost = host;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id){
		// 更新apk
		new ApkDownloadTask(tabHost,tabHost.versionChecker.getInitializeResponse().download_url).execute();
	}
}
