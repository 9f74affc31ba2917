/*
 * Downloads an APK over HTTP into external storage or, when the card is not mounted, into the
 * app's internal files, shows progress in a notification, and then opens the package installer.
 * The constructor checks the network and storage, builds the notification, and starts a
 * DownloadThread that calls download. On success, download posts to the InstallHandler created
 * with the task. The static downloading flag lets only one transfer run at a time; it is cleared
 * when no thread is started or when the thread finishes.
 */
package com.solsalio.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.solsalio.model.AppInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class DownloadTask  {

	int type;
	String url;
	String downloadDir;
    String fileName;
	Context context;
	NotificationManager notificationManager;
	Notification notification;
	private int iconRes;
	/**
	 * Progress is refreshed and the network rechecked once per this many buffer reads, not on
	 * every read.
	 */
	int updateInterval = 50;
	private String chineseErrorMessage = "请确定设备成功联接网络";
	private String englishErrorMessage = "Please make sure you are connected to internet, update failed";
	/**
	 * Cleared on setup failure, on network loss mid-transfer, on a thrown exception or on a failed
	 * install; only a true value after the read loop leads to installation.
	 */
	boolean downloadOk = true;
	DownloadState state;
	
	//SD卡错误时，若fallbackToInternal为true则下载到内部memory中
	boolean fallbackToInternal = true;
	int position;
	AppInfo appInfo = null;
	/**
	 * Created with the task, so it is bound to the Looper of the thread that constructs
	 * DownloadTask; installation therefore runs there, not on the download thread.
	 */
	Handler handler = new InstallHandler(this);
	
	/**
	 * Shared by all tasks; while it is true, any new task only shows a toast and leaves its other
	 * fields unset.
	 */
	public static boolean downloading = false;
	
	public DownloadTask(Context context, String url, String ticker, String title, String description, AppInfo appInfo,int type,int position) {
		super();
        this.state = DownloadState.None;
    	this.type = type ;
    	this.position = position;
    	if(downloading) {
    		Toast.makeText(context, "还有下载未完成，请稍候再试", 2000).show();
    	} else {
    		downloading = true;
        	Log.i(AppConfig.TAG, appInfo.name + ":" + "enter");
    		try {
    			this.appInfo = appInfo;
    			this.context = context;
    			// Only a missing network blocks the download. An unmounted card is recorded as
    			// SdcardError and left for DownloadThread to route to internal storage.
    			if(!this.isNetworkAvailable()){
    				String language = this.context.getResources().getConfiguration().locale.toString();
    				Toast.makeText(this.context, language.equals("zh_CN")?chineseErrorMessage:englishErrorMessage, 3).show();
    				this.state = DownloadState.EnviromentError;
    			} else if(!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                	this.state = DownloadState.SdcardError;
                }else {
                	this.state = DownloadState.None;
                }
                if(this.state == DownloadState.EnviromentError) {
    				this.downloadOk = false;
                } else {
                	File externalDirectory = Environment.getExternalStorageDirectory();
                    // The path is computed even in the SdcardError case; download(false) later
                    // replaces it with the internal files directory.
                    downloadDir = externalDirectory.getParent() + "/" + externalDirectory.getName() + "/download";

                    this.url = url;
                    this.iconRes = android.R.drawable.stat_sys_download;
       
                    // 设置下载过程中，点击通知栏，回到主界面
                    this.notification = new Notification(iconRes, ticker, 1L);
                    this.notification.flags |= Notification.FLAG_ONGOING_EVENT;
                    // 设置通知栏显示内容 
                    RemoteViews contentView = new RemoteViews(this.context.getPackageName(), ResourceIds.getLayout("exchange_download_notification"));
                    contentView.setProgressBar(ResourceIds.getId("exchange_progress_bar"), 100, 0,false);
                    contentView.setTextViewText(ResourceIds.getId("exchange_progress_text"), "0%");
                    contentView.setTextViewText(ResourceIds.getId("exchange_title"), title);
                    contentView.setTextViewText(ResourceIds.getId("exchange_description"), description);
                    contentView.setImageViewResource(ResourceIds.getId("exchange_appIcon"), iconRes);
                    this.notification.contentView = contentView; 
                    
                    Intent intent = new Intent(); 
                    // Targets the class of the passed context, so tapping the notification reopens
                    // that component as an activity.
                    intent.setClassName(this.context.getPackageName(), this.context.getClass().getName());
                    PendingIntent contentIntent = PendingIntent.getActivity(this.context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT); 
                    this.notification.contentIntent = contentIntent; 
                    this.notificationManager = (NotificationManager) this.context.getSystemService(Context.NOTIFICATION_SERVICE);  
                }
            } catch (Exception e) {
            	Log.e("initialization error", String.valueOf(e.getMessage()));
            	this.downloadOk = false;
            }
            if(this.downloadOk) {
    			Toast.makeText(context, "开始下载应用："+ appInfo.name, 2000).show();
            	File destDir = new File(this.downloadDir);
                if (!destDir.exists()) {
                    destDir.mkdirs();
                }
        		// The thread starts only after url, downloadDir and the notification are set,
        		// since download reads them without checks.
        		new DownloadThread(this).start();
            } else {
            	// 未启动下载线程，释放下载标志
            	downloading = false;
            }
    	}
	}

	/**
	 * 下载安装包，toSdcard为false时保存到内部存储
	 */
	void download(boolean toSdcard) {
		InputStream in = null;
		FileOutputStream out = null;
		try {
	    	URL url = new URL(this.url);
	    	HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
	    	// 连接方式
	    	urlConnection.setRequestMethod("GET");
	    	urlConnection.setDoOutput(true);
	    	urlConnection.setConnectTimeout(5000);
	    	urlConnection.connect();
	    	in = urlConnection.getInputStream();
	    	// Id 0 is used for every notify and cancel, so one progress notification is shown and
	    	// updated in place.
	    	notificationManager.notify(0, notification);
	    	// 新建长度为4KB的缓存
	    	byte[] buffer = new byte[4096];
	    	long currentTime = System.currentTimeMillis();
            // Naming by start time in milliseconds gives each download its own file;
            // InstallHandler rebuilds the path from downloadDir and this name.
            fileName = currentTime + ".apk";
	    	if(toSdcard) {
	    		out = new FileOutputStream(new File(downloadDir, fileName));
	    	} else {
	    		// downloadDir is switched here too, because InstallHandler builds the install URI
	    		// from it.
	    		downloadDir = context.getFilesDir().getAbsolutePath();
		    	out = context.openFileOutput(fileName, Context.MODE_WORLD_READABLE);
	    	}
	    	
	    	// 每次写入缓存的大小
	    	int len = 0;
	    	
	    	int count = 0;
	    	
	    	// 获取文件大小
	    	int totalLen = urlConnection.getContentLength();
	    	
	    	// 已经写入缓存的大小     
	    	int writeLen = 0;
	    	
	    	Log.i(AppConfig.TAG, "httplenth:" + String.valueOf(totalLen));
	    	while ((len = in.read(buffer)) > 0) {
	    		out.write(buffer, 0, len);   
	    		writeLen += len;
	    		// Post-increment makes the first read and then every 50th one (count 0, 50, 100,
	    		// ...) run the check.
	    		if((count ++) % updateInterval == 0) {
	    			// 中间下载判断网络环境，若为不可用则中断
		    		if(!isNetworkAvailable()) {
		    			downloadOk = false;
		    			break;
		    		}
		    		// getContentLength returns -1 when the length is unknown, so progress stays at
		    		// 0 then. The float product avoids int overflow; for example, 2048000 of
		    		// 4096000 bytes gives 50.
		    		int progress  = totalLen > 0 ? (int) (writeLen * 100.0F / totalLen) : 0;
			    	notification.contentView.setProgressBar(ResourceIds.getId("exchange_progress_bar"), 100, progress,false);
			    	notification.contentView.setTextViewText(ResourceIds.getId("exchange_progress_text"),  String.valueOf(progress) + "%");
			    	notificationManager.notify(0, notification);
	    		}
	    	}
	    	
	    	in.close();
	    	out.close();
	    	// Both paths drop the progress notification; only a completed transfer posts message 0
	    	// to the handler.
	    	if(downloadOk) {
		    	notificationManager.cancel(0);
		    	handler.sendEmptyMessage(0);//发送到主线程去执行
		    	return;
	    	} else {
            	notificationManager.cancel(0);
            	return;
	    	}
    	} catch (Exception e) {
    		Log.e(AppConfig.TAG, "download failed", e);
    		downloadOk = false;
    		notificationManager.cancel(0);
    		try {
    			if(out != null) out.close();
    			if(in != null) in.close();
    		} catch (Exception ignored) {
    		}
    	}
	}
	
	/**
	 * 判断网络连接是否可用
	 */
	final boolean isNetworkAvailable() {
 		try {
			ConnectivityManager conMgr = (ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo networkInfo = conMgr.getActiveNetworkInfo();
			return networkInfo != null ? networkInfo.isConnectedOrConnecting() : false;
		} catch (Exception e) {
		}
 		// Reached only when the query throws, in which case the network is treated as available.
 		return true;
	}

	
	
	public final int getActionType() {
		// Types 4, 5 and 7 map to 3 and every other type to 2; for example, type 6 gives 2.
		int actionType = 2;
	    switch(this.type) {
	    	case 4 :
	    	case 5 :
	    		actionType = 3;
		    	break;
		    case 7:
		    	actionType = 3;
		    	break;
		    default:
	    }
		return actionType;
	}
}
