/*
 * Process-wide image cache built on FileCache: init stores the instance that getInstance returns
 * and requires. getBitmap first looks in an in-memory list of BitmapEntry objects kept in use
 * order, then decodes the cached file and adds it to that list. requestImage hands misses to
 * ImageLoader as ImageDownloadTasks. put caps the list's pixel total and recycles the bitmaps it
 * evicts, even though views may still hold them.
 */
package cn.briletia.common.file.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.briletia.common.file.FileCache;
import cn.briletia.common.file.FileUtil;
import cn.briletia.common.log.LogCategory;
import cn.briletia.common.log.Logger;

import java.io.File;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * ImageView的Bitmap缓存，异步加载的managerr
 */
public final class ImageBuffer extends FileCache {
	 private static ImageBuffer instance;
		private Bitmap placeholderBitmap;
		private List entries;
		private int totalSize;
		private boolean enabled;

	    private ImageBuffer(Context context, File cacheDir)
	    {
	        super(context, cacheDir);
	        totalSize = 0;
	        enabled = true;
	        super.context = context;
	        entries = new LinkedList();
	    }

	    public static void init(Context context, String dir)
	    {
	        instance = new ImageBuffer(context, FileUtil.getCacheDir(context, dir, true));
	    }

	    private synchronized void put(BitmapEntry entry)
	    {
	        entries.add(entry);
	        totalSize += entry.getPixelCount();
	        // Past the pixel limit, the older half is removed from the head, where findEntry's
	        // moves leave the least recently used entries; 9 entries lose 4, and a single entry is
	        // kept because 1 / 2 is 0.
	        if(totalSize > 0x800000)
	        {
	            int length = entries.size();
	            for(int i = 0; i < length / 2; i++)
	            {
	                BitmapEntry bitmapentry = (BitmapEntry)entries.get(0);
	                totalSize -= bitmapentry.getPixelCount();
	                bitmapentry = (BitmapEntry)entries.remove(0);
	                bitmapentry.getBitmap().recycle();
	            }

	            Logger.debug(LogCategory.IO, "Delete half memory imgs.");
	        }
	    }

	    public static ImageBuffer getInstance()
	    {
	        if(instance == null)
	            throw new RuntimeException("must call ImageBuffer.init() first");
	        else
	            return instance;
	    }

	    /**
	     * Keeps the last match, then moves it to the tail with remove (which matches by url)
	     * followed by add.
	     */
	    private synchronized BitmapEntry findEntry(String s)
	    {
	        BitmapEntry found = null;
	        for(Iterator iterator = entries.iterator(); iterator.hasNext();)
	        {
	            BitmapEntry entry = (BitmapEntry)iterator.next();
	            if(entry.getUrl().equals(s))
	                found = entry;
	        }

	        if(found != null)
	        {
	            entries.remove(found);
	            entries.add(found);
	        }
	        return found;
	    }

	    public final ImageDownloadTask requestImage(String s, ImageCallback callback)
	    {
	    	ImageDownloadTask task = null;
	        // When disabled, the callback runs at once on the caller's thread with the
	        // placeholder, and no task is returned.
	        if(!enabled)
	        {
	            callback.onImageLoaded(new BitmapEntry(placeholderBitmap, s));
	        } else
	        {
	            task = new ImageDownloadTask(context, s, callback);
	            // submit may merge this task's callback into a pending task for the same url, in
	            // which case the returned task never runs.
	            ImageLoader.submit(task);
	        }
	        return task;
	    }

	    public final Bitmap getBitmap(String s)
	    {
	        File file = this.getFile(s);
	        if(!enabled)
	            return placeholderBitmap;
	        if(s == null || s.length() == 0)
	            return null;
	        Bitmap bitmap = null;
	        try
	        {
	            BitmapEntry bitmapentry = findEntry(s);
	            if(bitmapentry != null)
	                return bitmapentry.getBitmap();
	            // A memory miss with no cached file returns null and leaves the download to the
	            // caller.
	            if(file == null || !file.exists())
	                return null;
	            if(file.length() > 0x64000L)
	            {
	                Logger.debug(LogCategory.IO, (new StringBuilder("File cannot be loaded, file size: ")).append(file.length()).append(", file url:").append(s).toString());
	                return null;
	            }
	            bitmap = BitmapFactory.decodeFile(file.getAbsolutePath());
	            // An undecodable file is deleted so the next request downloads it again; the
	            // thrown exception only reaches the log below, and null is returned.
	            if(bitmap == null)
	            {
	                FileUtil.delete(cacheDir, s);
	                throw new Exception((new StringBuilder("Cannot decode ")).append(s).toString());
	            }
	            put(new BitmapEntry(bitmap, s));
	        }
	        catch(Exception exception)
	        {
	            Logger.logException((new StringBuilder("Error in reading ")).append(s).toString(), exception);
	        }
	        return bitmap;
	    }

	    public final void refresh(String s)
	    {
	        // Called only for findEntry's side effect of marking the url as recently used.
	        findEntry(s);
	    }
}
