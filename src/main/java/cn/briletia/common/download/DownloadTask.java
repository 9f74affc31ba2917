/*
 * Downloads a URL into a file on a background thread, shows progress in an ongoing notification
 * built from a caller-supplied layout, and then opens the file with the package installer.
 * doInBackground runs downloadFile, which streams the HTTP body through a 10 KB buffer and
 * publishes a percentage whenever it rises by more than three points. onProgressUpdate draws those
 * values into the RemoteViews notification. onPostExecute sends its outcome through the same
 * progress channel as sentinel values: 1000 removes the notification and starts the installer,
 * while -1 replaces it with a dismissible failure notice.
 */
package cn.briletia.common.download;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.widget.RemoteViews;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.http.HttpResponse;

import cn.briletia.common.log.Logger;
import cn.briletia.common.net.HttpUtil;

public class DownloadTask extends AsyncTask {
	private File targetFile;
	private String title;
	private String downloadUrl;
	private HttpResponse response;
	/**
	 * Both counters are doubles, so the percentage computed in downloadFile uses floating-point
	 * division and does not truncate to zero.
	 */
	private double downloadedBytes = 0.0;
	private double totalLength;
	private Context context;
	private int notificationId;
	private Notification notification;
	private RemoteViews notificationView = null;
	private NotificationManager notificationManager = null;

	public DownloadTask(Context ctx, int notifiId, int layoutId, File file,
			String title, String downloadUrl) {
		this.targetFile = file;
		this.title = title;
		this.downloadUrl = downloadUrl;
		context = ctx;
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationView = new RemoteViews(context.getPackageName(), layoutId);
		notificationId = notifiId;
		notification = new Notification();
		notification.icon = android.R.drawable.stat_sys_download_done;
		notification.contentView = notificationView;
		notification.contentIntent = PendingIntent.getActivity(context, 0,
				new Intent(), 0);
		// The ongoing flag stops the user from swiping the progress notification away while the
		// download runs.
		notification.flags |= Notification.FLAG_ONGOING_EVENT;
		notificationView.setImageViewResource(android.R.id.icon,
				android.R.drawable.stat_sys_download);
	}

	private Boolean downloadFile() {
		if (targetFile == null)
			return false;
		byte[] buffer = new byte[10240];
		int count;
		int progress = 0;
		int delta = 0;
		FileOutputStream fos = null;
		InputStream is = null;
		try {
			fos = new FileOutputStream(targetFile);
			BufferedOutputStream bos = new BufferedOutputStream(fos);
			response = HttpUtil.executeRaw(downloadUrl);
			// A null response counts as failure, and the finally block still closes the file
			// stream that was already opened.
			if (response == null)
				return false;
			// -1 when the server sends no Content-Length; no progress is shown then.
			totalLength = response.getEntity().getContentLength();
			is = response.getEntity().getContent();
			while (true) {
				count = is.read(buffer, 0, 10 * 1024);
				if (count == -1)
					break;
				downloadedBytes += count;
				bos.write(buffer, 0, count);
				// For 512000 of 2048000 bytes this gives 25; if progress was last 21, the delta of
				// 4 publishes an update, but a delta of 3 would not.
				int tempProgress = (int) (downloadedBytes / totalLength * 100);
				delta = tempProgress - progress;
				if (delta > 3) {
					publishProgress(new Integer[] { tempProgress });
					progress = tempProgress;
				}
			}
			// The flush is required because finally closes only fos; without it, bytes still held
			// in the BufferedOutputStream would never reach the file.
			bos.flush();
			return true;
		} catch (Exception e) {
			Logger.logException("Download failed: " + downloadUrl, e);
			return false;
		} finally {
			try {
				if (is != null)
					is.close();
				if (fos != null)
					fos.close();
			} catch (IOException e) {
			}
		}
	}

	@Override
	protected Object doInBackground(Object... objects) {
		return downloadFile();
	}

	@Override
	protected void onPostExecute(Object result) {
		// 1000 signals a finished download, -1 a failed one
		if ((Boolean) result == true) {
			publishProgress(new Integer[] { 1000 });
		} else {
			publishProgress(new Integer[] { -1 });
		}
	}

	@Override
	protected void onProgressUpdate(Object... progress) {
		// The value arrives as the Integer array passed to publishProgress, and only its first
		// element is read.
		int value = ((Integer[]) progress)[0];
		if (value == 1000) {
			try {
				notificationManager.cancel(notificationId);
				Intent installIntent = new Intent(Intent.ACTION_VIEW);
				installIntent.setDataAndType(Uri.fromFile(targetFile),
						"application/vnd.android.package-archive");
				// Failures while launching the installer, such as no activity handling the MIME
				// type, are only logged.
				context.startActivity(installIntent);
			} catch (Exception e) {
				Logger.logException("Install failed: " + targetFile, e);
			}
		} else if (value == -1) {
			// A failure swaps the ongoing progress notification for an auto-cancelling one under
			// the same id, showing the task's title and a retry hint.
			notificationManager.cancel(notificationId);
			Notification temp = new Notification();
			temp.flags |= Notification.FLAG_AUTO_CANCEL;
			temp.icon = android.R.drawable.stat_sys_download;
			PendingIntent pIntent = PendingIntent.getActivity(context, 0,
					new Intent(), 0);
			temp.setLatestEventInfo(context, title,
					"Download failed. Please retry.", pIntent);
			notificationManager.notify(notificationId, temp);
		} else {
			// Only percentages published by downloadFile reach this branch, because the two
			// sentinels are handled above; the bar's maximum is 99.
			notificationView.setProgressBar(android.R.id.progress, 99, value, false);
			notificationView.setTextViewText(android.R.id.title, "正在下载  "
					+ title);
			notificationView
					.setTextViewText(android.R.id.text1, String.valueOf(value)
							+ "%");
			notificationManager.notify(notificationId, notification);
		}
	}
}
