/*
 * Passes a download thread's result to an AsyncImageView: it records the outcome in state and
 * posts a SetImageRunnable to the image view.
 */
package cn.briletia.common.file.image;

final class ImageViewCallback implements ImageCallback {
	final AsyncImageView view;

	ImageViewCallback(AsyncImageView view) {
		this.view = view;
	}

	public final void onImageLoaded(BitmapEntry entry) {
		if (entry.getBitmap() != null) {
			view.state = 2;
		} else {
			view.state = 3;
		}
		// Waits up to 20 times 100 ms for a Handler, which exists once the view is attached.
		int repeat = 20;
		while (view.imageView.getHandler() == null && repeat > 0) {
			repeat--;
			try {
				Thread.sleep(100L);
			} catch (InterruptedException interruptedexception) {
			}
		}
		view.pendingRunnable = new SetImageRunnable(this, entry);
		view.imageView.post(view.pendingRunnable);
	}
}
