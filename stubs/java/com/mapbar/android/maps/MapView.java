/**
 * Stand-in for the Mapbar map renderer SDK: the map view. It draws no tiles or markers. It keeps the
 * overlays, lays out its child views at their geo points (bottom centre on the point) and hands a tap
 * to the overlays, topmost first. The centre of the map is at the middle of the view; a zoom z shows
 * 256 * 2^z pixels per 360 degrees in both directions.
 */
package com.mapbar.android.maps;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class MapView extends ViewGroup {

	private final MapController controller = new MapController(this);

	private final List<ItemizedOverlay> overlays = new ArrayList<ItemizedOverlay>();

	public MapView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** Called once after the view is found; the stand-in has nothing to switch on. */
	public void m() {
	}

	/** The controller, the same one on every call. */
	public MapController getController() {
		return controller;
	}

	/** The live list of overlays. */
	public List<ItemizedOverlay> getOverlays() {
		return overlays;
	}

	Point toPixels(GeoPoint point) {
		double scale = 256 * Math.pow(2, controller.zoom) / 360e6;
		return new Point(
				getWidth() / 2 + (int) Math.round((point.longitudeE6 - controller.center.longitudeE6) * scale),
				getHeight() / 2 - (int) Math.round((point.latitudeE6 - controller.center.latitudeE6) * scale));
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		measureChildren(widthMeasureSpec, heightMeasureSpec);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (child.getVisibility() == GONE) {
				continue;
			}
			int width = child.getMeasuredWidth();
			int height = child.getMeasuredHeight();
			ViewGroup.LayoutParams lp = child.getLayoutParams();
			GeoPoint at = lp instanceof LayoutParams ? ((LayoutParams) lp).point : null;
			Point p = at != null ? toPixels(at) : new Point(width / 2, height);
			child.layout(p.x - width / 2, p.y - height, p.x - width / 2 + width, p.y);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			for (int i = overlays.size() - 1; i >= 0; i--) {
				if (overlays.get(i).tap((int) event.getX(), (int) event.getY(), this)) {
					break;
				}
			}
		}
		return true;
	}

	/** Places a child view with its bottom centre on the geo point. */
	public static class LayoutParams extends ViewGroup.LayoutParams {

		public GeoPoint point;

		public LayoutParams() {
			super(WRAP_CONTENT, WRAP_CONTENT);
		}
	}
}
