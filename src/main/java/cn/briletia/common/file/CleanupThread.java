/*
 * Background pass over a FileCache directory: sums every listed file's length and, when the sum is
 * above the cache's maxSize, deletes half the files with a pause after each one.
 */
package cn.briletia.common.file;

import cn.briletia.common.log.LogCategory;
import cn.briletia.common.log.Logger;

import java.io.File;
import java.util.Iterator;
import java.util.List;

/** 缓存清理线程 */
final class CleanupThread extends Thread {
	CleanupThread(FileCache cache) {
		super();
		this.cache = cache;
	}
	
	public final void run() {
		List files = cache.listFiles();
		int totalSize = 0;
		for (Iterator iterator = files.iterator(); iterator.hasNext();) {
			File file = (File) iterator.next();
			totalSize = (int) (totalSize + file.length());
		}
		
		if (totalSize > cache.maxSize) {
			Logger.debug(LogCategory.IO, "Delete half files.");
			int totalFiles = files.size();
			// Takes the first totalFiles / 2 entries in listFiles' newest-first order, so with 7
			// files the 3 most recently modified are deleted.
			for (int i = 0; i < totalFiles / 2; i++) {
				File file = (File) files.get(i);
				file.delete();
				try {
					Thread.sleep(100);
				} catch (Exception e) {
					Logger.logException("fuck:", e);
					break;
				}
			}
		}
		cache.cleanupThread = null;
	}
	
	final FileCache cache;
}
