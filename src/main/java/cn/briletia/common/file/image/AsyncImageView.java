/*
 * Shows a remote image through ImageBuffer using three stacked children: a progress bar or a
 * default drawable while loading, and an ImageView for the result. loadImage shows a bitmap from
 * memory or the disk cache at once; otherwise it asks ImageBuffer for a download task. The task's
 * result reaches ImageViewCallback, which posts a SetImageRunnable to the view. state is 1 while
 * loading, 2 once a bitmap is set or delivered, and 3 when a load delivered none. drawChild
 * repairs images whose bitmap ImageBuffer has recycled.
 */
package cn.briletia.common.file.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

public class AsyncImageView extends RelativeLayout {
	private Drawable defaultDrawable;
	private ImageView drawableView;
	ImageView imageView;
	private ImageDownloadTask loadTask;
	Runnable pendingRunnable;
	protected ProgressBar progressBar;
	protected String url;
	ImageCallback callback;
	int state;
	
	public AsyncImageView(Context context) {
		super(context);
		callback = new ImageViewCallback(this);
		init(context, null);
	}
	
	public AsyncImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		callback = new ImageViewCallback(this);
		init(context, attrs);
	}
	
	/**
	 * VISIBLE means loading: the placeholder shows (the progress bar when there is no default
	 * drawable, otherwise drawableView) and imageView hides; any other value swaps them.
	 */
	final void updateVisibility(int visibility) {
		if (defaultDrawable == null) {
			drawableView.setVisibility(View.INVISIBLE);
			progressBar.setVisibility(visibility);
		} else {
			drawableView.setVisibility(visibility);
			progressBar.setVisibility(View.INVISIBLE);
		}
		if (visibility == View.VISIBLE) {
			imageView.setVisibility(View.INVISIBLE);
		} else {
			imageView.setVisibility(View.VISIBLE);
		}
	}
	
	private void init(Context context, AttributeSet attrs) {
		progressBar = createProgressBar(context, attrs);
		drawableView = new ImageView(context);
		imageView = new ImageView(context);
		// addView has to run before the getLayoutParams calls below, because it gives each child
		// the RelativeLayout.LayoutParams that the casts expect; later children draw on top, so
		// imageView covers the other two.
		addView(progressBar);
		addView(drawableView);
		addView(imageView);
        LayoutParams layoutparams = (LayoutParams)progressBar.getLayoutParams();
        layoutparams.addRule(CENTER_IN_PARENT);
        layoutparams = (LayoutParams)drawableView.getLayoutParams();
        // Both image layers fill the layout and sit on top of each other.
        layoutparams.width = LayoutParams.MATCH_PARENT;
        layoutparams.height = LayoutParams.MATCH_PARENT;
        drawableView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        layoutparams = (LayoutParams)imageView.getLayoutParams();
        layoutparams.width = LayoutParams.MATCH_PARENT;
        layoutparams.height = LayoutParams.MATCH_PARENT;
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
	}
	
	protected ProgressBar createProgressBar(Context context, AttributeSet attrs) {
		return new ProgressBar(context);
	}
	
	public final void setDefaultImage(int i) {
		try {
			Resources resources = getContext().getResources();
			defaultDrawable = resources.getDrawable(i);
		} catch (android.content.res.Resources.NotFoundException notfoundexception) {
		}
		// A missing resource is ignored, so defaultDrawable keeps whatever value it had before.
		if (defaultDrawable != null) {
			drawableView.setBackgroundDrawable(defaultDrawable);
			updateVisibility(View.VISIBLE);
		}
	}
	
	public final void setScaleType(ImageView.ScaleType scaletype) {
		imageView.setScaleType(scaletype);
	}

    public final void loadImage(String url)
    {
        this.url = url;
        state = 1;
        // Cancelling the old task clears its callbacks, and removing the posted runnable drops a
        // result not yet applied, so an earlier url cannot replace this one.
        if(loadTask != null)
            loadTask.interrupt();
        if(pendingRunnable != null)
            imageView.removeCallbacks(pendingRunnable);
        // Exceptions are swallowed, for example getInstance called before ImageBuffer.init, and
        // the loading placeholder then stays up.
        try
        {
            updateVisibility(View.VISIBLE);
            // getBitmap may read and decode the cached file on this thread.
            Bitmap bitmap = ImageBuffer.getInstance().getBitmap(url);
            if(bitmap != null)
            {
                imageView.setImageBitmap(bitmap);
                updateVisibility(View.INVISIBLE);
                state = 2;
            } else
            {
                loadTask = ImageBuffer.getInstance().requestImage(url, callback);
            }
        }
        catch(Exception exception) { }
    }
    
    /** 绘制已回收的Bitmap出错时，清除图片并重新加载 */
    protected boolean drawChild(Canvas canvas, View view, long l)
    {
        boolean flag = false;
        try
        {
            flag = super.drawChild(canvas, view, l);
        }
        catch(Exception exception)
        {
            ImageBuffer.getInstance().refresh(url);
            Object drawable = imageView.getDrawable();
            boolean reload = true;
            // A drawing error is treated as a recycled bitmap: the image is cleared and reloaded
            // unless the current bitmap is still live, and no new load starts while a task still
            // holds its url.
            if(drawable != null && (drawable instanceof BitmapDrawable))
            {
                Bitmap bitmap = ((BitmapDrawable)drawable).getBitmap();
                if(bitmap != null && !bitmap.isRecycled())
                    reload = false;
            }
            if(reload)
            {
                imageView.setImageBitmap(null);
                updateVisibility(View.INVISIBLE);
                if(loadTask == null || !loadTask.hasUrl())
                    loadImage(url);
            }
            flag = true;
        }
        return flag;
    }
}
