/*
 * Runnable that animates PullToRefreshBase's vertical scroll from fromY to toY over DURATION
 * milliseconds on the given handler. The first run only records the start time. Each later run
 * maps elapsed time to 0–1000, applies an accelerate-decelerate curve and scrolls the target, then
 * reposts itself every 16 ms until currentY reaches toY or stop is called.
 */
package fm.lvyou.hotel.pullrefreshlib;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class SmoothScroller implements Runnable {
	
	static final long DURATION = 190;
	
	private final Interpolator interpolator;
	private final int fromY;
	private final int toY;
	private final Handler handler;
	
	private boolean running;
	private long startTime;
	private int currentY;
	final PullToRefreshBase target;
	
	public SmoothScroller(PullToRefreshBase target, Handler handler, int fromY, int toY) {
		this.target = target;
		running = true;
		startTime = -1;
		currentY = -1;
		this.handler = handler;
		this.fromY = fromY;
		this.toY = toY;
		this.interpolator = new AccelerateDecelerateInterpolator();
	}
	
	public void stop() {
		running = false;
		handler.removeCallbacks(this);
	}
	
	@Override
	public void run() {
		if (startTime == -1) {
			startTime = System.currentTimeMillis();
		}
		else {
			// From -120 to 0, at 95 ms this gives 500, curve 0.5, deltaY -60 and currentY -60;
			// from 190 ms on it clamps to 1000 and lands on toY.
			long normalizedTime = Math.max(Math.min(((System.currentTimeMillis() - startTime) * 1000) / DURATION, 1000L), 0L);
			float distance = fromY - toY;
			int deltaY = Math.round(interpolator.getInterpolation(normalizedTime / 1000f) * distance);
			currentY = fromY - deltaY;
			target.scrollToY(currentY);
		}
		// If we're not at the target Y, keep going...
		if (running && (toY != currentY)) {
			handler.postDelayed(this, 16);
		}
	}
}
