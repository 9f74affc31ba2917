/*
 * Applies a delivered bitmap on the view's thread.
 */
package cn.briletia.common.file.image;

import android.view.View;

final class SetImageRunnable implements Runnable {
    private final BitmapEntry entry;
	final ImageViewCallback callback;
    
    SetImageRunnable(ImageViewCallback callback, BitmapEntry entry)
    {
        super();
        this.callback = callback;
        this.entry = entry;
    }
    
    public final void run()
    {
        // Skips null bitmaps, which leaves the loading placeholder up, and skips results for a url
        // the view no longer shows.
        if(entry.getBitmap() != null && entry.getUrl().equals(callback.view.url))
        {
            callback.view.imageView.setImageBitmap(entry.getBitmap());
            callback.view.updateVisibility(View.INVISIBLE);
        }
    }
}
