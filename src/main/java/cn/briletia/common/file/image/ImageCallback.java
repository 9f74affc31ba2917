/*
 * Receives a load's result; the entry's bitmap is null on failure.
 */
package cn.briletia.common.file.image;

/** 图片加载完成时的回调 */
public interface ImageCallback {
	public abstract void onImageLoaded(BitmapEntry bitmapentry);
}
