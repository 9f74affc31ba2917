/*
 * Pairs a decoded bitmap with the url it came from; equality compares urls only, and ImageBuffer
 * relies on this when it removes an entry from its list.
 */
package cn.briletia.common.file.image;

import android.graphics.Bitmap;

/** entity bean */
public final class BitmapEntry {
    private Bitmap bitmap;
    private String url;
    
    public BitmapEntry(Bitmap bitmap, String url)
    {
        this.bitmap = bitmap;
        this.url = url;
    }
    
    public final Bitmap getBitmap()
    {
        return bitmap;
    }
    
    public final String getUrl()
    {
        return url;
    }
    
    public final int getPixelCount()
    {
        // Size measure for ImageBuffer's pixel budget; for example, a 200 by 100 bitmap gives
        // 20000.
        return bitmap.getWidth() * bitmap.getHeight();
    }

    public final boolean equals(Object obj)
    {
        if(obj.getClass() == getClass())
            return url.equals(((BitmapEntry)obj).url);
        else
            return false;
    }
}
