/*
 * Keeps downloaded files in one directory and maps urls to files through FileUtil. It lists the
 * files newest first, and each new instance starts a CleanupThread that trims the directory once
 * against maxSize.
 */
package cn.briletia.common.file;

import android.content.Context;

import cn.briletia.common.collect.SortedUniqueList;

import java.io.File;
import java.io.InputStream;
import java.util.List;

/**
 * 存储在文件系统中的缓冲，可进行文件List和删除的管理操作
 *
 */
public class FileCache {
	/** 缓存文件的目录，不同Loader不能共用此目录，否则会互相删除文件 */
	protected File cacheDir;
	
	/** 缓存文件总大小的上限，超过时清理线程删除一半文件 */
	int maxSize = 3145728;
	protected Context context;
	Thread cleanupThread;
	
	/**
	 * 指定context和用于保存缓存文件的目录，并启动清理线程
	 */
	protected FileCache(Context context, File cacheDir) {
		this.context = context;
		this.cacheDir = cacheDir;
		// Replaces the field's initial value, so every constructed cache trims against this limit.
		maxSize = 8388608;
		// cleanupThread is still null in a new object, so each construction starts one thread; the
		// thread sets the field back to null when it finishes.
		if (cleanupThread == null) {
			cleanupThread = (new CleanupThread(this));
			cleanupThread.start();
		}
	}
	
	/**
	 * 根据网络路径url获取本地缓存的文件file对象
	 * @param url 网络路径
	 * @return 本地缓存的文件
	 */
	public final File getFile(String url) {
		return FileUtil.getFile(this.cacheDir, url);
	}
	
	/** 列出缓存目录下的所有文件，按修改时间从新到旧排序 */
	public final List listFiles() {
		List files = new SortedUniqueList(new ModifiedTimeComparator(this));
		if (cacheDir != null) {
			File list[] = cacheDir.listFiles(new SuffixFilter(this));
			if (list != null) {
				for (int i = 0; i < list.length; ++i) {
					files.add(list[i]);
				}
				return files;
			}
		}
		return files;
	}
	
	public final void saveFile(String url, InputStream input) {
		FileUtil.saveFile(cacheDir, url, input);
	}
}
