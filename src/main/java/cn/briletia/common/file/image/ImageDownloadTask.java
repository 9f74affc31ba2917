/*
 * Loads one url on ImageLoader's pool. If ImageBuffer already has the bitmap it is used; otherwise
 * the bytes are downloaded, stored through ImageBuffer.saveFile and decoded with getBitmap. The
 * result then goes to every registered callback. interrupt and isInterrupted replace Thread's
 * versions with a cancelled flag that run checks between steps. Cancelling and delivering both
 * call reset, after which hasUrl is false and the next ImageLoader.submit drops the task from its
 * pending list.
 */
package cn.briletia.common.file.image;

import android.content.Context;
import android.graphics.Bitmap;

import cn.briletia.common.log.LogCategory;
import cn.briletia.common.log.Logger;
import cn.briletia.common.net.HttpUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ImageDownloadTask extends Thread {
	private List callbacks;
	private Context context;
	private volatile boolean cancelled;
	private String url;

	public ImageDownloadTask(Context context, String url, ImageCallback callback) {
		super();
		cancelled = false;
		this.url = url;
		this.context = context;
		callbacks = new ArrayList();
		callbacks.add(callback);
	}

	/**
	 * Synchronized like interrupt, so a cancel clears the callbacks either before this loop starts
	 * or after every callback has run.
	 */
	private synchronized void deliverBitmap(Bitmap bitmap) {
		for (Iterator iterator = callbacks.iterator(); iterator.hasNext();) {
			ImageCallback imagecallback = (ImageCallback) iterator.next();
			imagecallback.onImageLoaded(new BitmapEntry(bitmap, url));
		}

		reset();
	}

	private synchronized void addCallback(ImageCallback callback) {
		// Repeated callbacks are skipped, so merging the same request twice notifies it only once.
		if (!callbacks.contains(callback)) {
			callbacks.add(callback);
		}
	}

	private void reset() {
		url = null;
		callbacks.clear();
		context = null;
	}

	public final synchronized void addCallbacks(List otherCallbacks) {
		for (Iterator iterator = otherCallbacks.iterator(); iterator.hasNext(); addCallback((ImageCallback) iterator.next()))
			;
	}

	public final boolean hasUrl() {
		return url != null;
	}

	/**
	 * False when the other task's url is null or empty, so a finished or cancelled task never
	 * matches.
	 */
	public final boolean isSameUrl(Object other) {
		if (other == null || other.getClass() != getClass())
			return false;
		String otherUrl = ((ImageDownloadTask) other).url;
		if (otherUrl == null || otherUrl.length() == 0)
			return false;
		else
			return otherUrl.equals(url);
	}

	public final List getCallbacks() {
		// Returns the live list; ImageLoader copies its entries into another task for the same
		// url.
		return callbacks;
	}

	/**
	 * Only sets the flag and clears state; a blocked connect or read is not woken, and the next
	 * check after it returns ends the run.
	 */
	public final synchronized void interrupt() {
		cancelled = true;
		reset();
	}

	public final boolean isInterrupted() {
		return cancelled;
	}

	public final void run() {
		// Read once, so a cancel that clears the fields meanwhile can't leave this run with nulls.
		String url = this.url;
		Context context = this.context;
		if (url == null)
			return;
		if (isInterrupted())
			return;
		Bitmap bitmap = null;
		HttpURLConnection httpurlconnection = null;
		try {
			if (url != null && url.length() > 0) {
				bitmap = ImageBuffer.getInstance().getBitmap(url);
				if (isInterrupted())
					return;
				// The image is downloaded only when neither memory nor the disk cache has it.
				if (bitmap == null) {
					httpurlconnection = HttpUtils.openConnection(context, new URL(url));
					// Connect timeout in milliseconds; the whole body is buffered in memory before
					// anything is saved.
					httpurlconnection.setConnectTimeout(0x4e20);
					httpurlconnection.setDoInput(true);
					httpurlconnection.connect();
					if (isInterrupted())
						return;
					InputStream inputstream = httpurlconnection.getInputStream();
					ByteArrayOutputStream bytearrayoutputstream = new ByteArrayOutputStream();
					byte buffer[] = new byte[1024];
					int length;
					while ((length = inputstream.read(buffer)) > 0) {
						if (isInterrupted())
							return;
						bytearrayoutputstream.write(buffer, 0, length);
					}
					bytearrayoutputstream.flush();
					// An empty body is logged, and null is delivered.
					if (bytearrayoutputstream.size() == 0) {
						Logger.logError(LogCategory.IO, (new StringBuilder("Loading img failed, url is empty: ")).append(url).toString());
					} else {
						ByteArrayInputStream bytearrayinputstream = new ByteArrayInputStream(bytearrayoutputstream.toByteArray());
						// Saving comes first because getBitmap decodes only from the cache file; a
						// file above getBitmap's size limit gives null here.
						ImageBuffer.getInstance().saveFile(url, bytearrayinputstream);
						bitmap = ImageBuffer.getInstance().getBitmap(url);
						Logger.debug(LogCategory.THREAD, (new StringBuilder(String.valueOf(url))).append(" loaded.").toString());
					}
					inputstream.close();
					httpurlconnection.disconnect();
				}
			}
		} catch (MalformedURLException malformedurlexception) {
		} catch (IOException ioexception) {
			Logger.logError(LogCategory.IO, (new StringBuilder("Loading img failed: ")).append(url).toString());
		} finally {
			// Also on a cancel or a failed read, which leave the loop above early.
			if (httpurlconnection != null)
				httpurlconnection.disconnect();
		}
		if (!isInterrupted())
			deliverBitmap(bitmap);
	}
}
