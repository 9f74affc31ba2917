/*
 * Runs the install step on the task's Looper thread after a successful download. It opens the
 * saved APK with an ACTION_VIEW intent, then starts an AppActionTask for that single app with the
 * task's type, action type and position.
 */
package com.solsalio.download;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.solsalio.data.AppActionTask;
import com.solsalio.model.AppInfo;

import java.util.ArrayList;
import java.util.List;

final class InstallHandler extends Handler {
	final DownloadTask task;
	
	InstallHandler(DownloadTask task) {
		super();
		this.task = task;
	}
	
	@Override
	public final void handleMessage(Message msg) {
		try {
			// 安装下载成功的应用
			Intent intent = new Intent(Intent.ACTION_VIEW); 
	        // The URI joins downloadDir and fileName as download left them, so it points to
	        // internal storage when the fallback was used.
	        intent.setDataAndType(Uri.parse("file://" + task.downloadDir + "/" + task.fileName), "application/vnd.android.package-archive");
	        task.context.startActivity(intent);
	        
	        List<AppInfo> apps = new ArrayList<AppInfo>(1);
	        apps.add(task.appInfo);
	        Log.i(AppConfig.TAG, "download : " + task.appInfo.packageName);
	        new AppActionTask(1, task.context, apps , task.type, task.getActionType(),task.position).start();
		} catch (Exception e) {
			Log.e("can not install", String.valueOf(e.getMessage()));
			task.downloadOk = false;
		}
    }
};
