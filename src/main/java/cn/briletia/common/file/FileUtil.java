package cn.briletia.common.file;

import android.content.Context;
import android.os.Environment;

import cn.briletia.common.log.LogCategory;
import cn.briletia.common.log.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Scanner;

/** 文件工具：缓存文件的命名、保存和删除，下载文件的位置，读取文本 */
public final class FileUtil {

	/** The cached file of url in dir, named by the url with unsafe characters as '_'; null without dir or url. */
	public static File getFile(File dir, String url) {
		if (dir == null || url == null || url.length() == 0)
			return null;
		return new File(dir, url.replaceAll("[^A-Za-z0-9._-]", "_"));
	}

	/** A failed write leaves no partial file. */
	public static void saveFile(File dir, String url, InputStream in) {
		File file = getFile(dir, url);
		try {
			OutputStream out = new FileOutputStream(file);
			byte[] buffer = new byte[4096];
			int length;
			// read returns -1 at end of stream; in is left open for the caller to close.
			while ((length = in.read(buffer)) > 0)
				out.write(buffer, 0, length);
			out.close();
		} catch (IOException e) {
			Logger.logError(LogCategory.IO, "Saving failed: " + url);
			// Removes the partly written file.
			file.delete();
		}
	}

	/** The directory dir, on external storage when preferExternal and it is mounted, created if needed. */
	public static File getCacheDir(Context context, String dir, boolean preferExternal) {
		File parent = preferExternal && Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
				? Environment.getExternalStorageDirectory() : context.getCacheDir();
		File cacheDir = new File(parent, dir);
		// The result of mkdirs is not checked; an existing directory is kept as it is.
		cacheDir.mkdirs();
		return cacheDir;
	}

	public static void delete(File dir, String url) {
		getFile(dir, url).delete();
	}

	/** A file on external storage, which other apps (the package installer) can read. */
	public static File getFile(Context context, String dirName, String fileName) {
		File dir = new File(Environment.getExternalStorageDirectory(), dirName);
		dir.mkdirs();
		return new File(dir, fileName);
	}

	/** The whole stream as UTF-8 text. */
	public static String readAsString(InputStream in) {
		// "\\A" matches only at the start of input, so one token holds the whole stream and an
		// empty stream gives "". Closing the scanner also closes in.
		Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
		String text = scanner.hasNext() ? scanner.next() : "";
		scanner.close();
		return text;
	}
}
