/*
 * Vertical layout that lets the user drag a content view past its top or bottom edge to start a
 * refresh. It stacks an optional header, the subclass's content view and an optional footer, and
 * hides the header and footer with negative padding equal to their measured height.
 * onInterceptTouchEvent takes over a gesture once a vertical move beyond the slop starts at an
 * edge the subclass reports ready. onTouchEvent then scrolls the whole layout by half the finger
 * distance and switches state around that height. Releasing past it enters REFRESHING and calls
 * the listener, and while blockWhenRefreshing holds, touches are eaten until onRefreshComplete
 * scrolls back.
 */
package fm.lvyou.hotel.pullrefreshlib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import fm.lvyou.hotel.widget.PullToRefreshHeader;
import fm.lvyou.yhahotel.R;

public abstract class PullToRefreshBase extends LinearLayout {

	private static final int PULL_TO_REFRESH = 0;
	private static final int RELEASE_TO_REFRESH = 1;
	private static final int REFRESHING = 2;
	private static final int MANUAL_REFRESHING = 3;
	
	public static final int MODE_PULL_DOWN = 1;
	public static final int MODE_PULL_UP = 2;
	public static final int MODE_BOTH = 3;
	
	/**
	 * REFRESHING and MANUAL_REFRESHING both count as refreshing in isRefreshing.
	 */
	private int refreshState = PULL_TO_REFRESH;
	/**
	 * Which pulls are allowed; the header, footer and padding are built from it once, in init.
	 */
	private int mode = MODE_PULL_DOWN;
	/**
	 * Direction of the current drag: outside MODE_BOTH it equals mode, while in MODE_BOTH it is
	 * set when a drag starts, from the sign of the move.
	 */
	private int pullMode;
	
	private final Handler handler = new Handler();
	private boolean blockWhenRefreshing = true;
	private boolean isBeingDragged = false;
	private boolean enabled = true;
	
	/**
	 * startY is where the gesture went down and the scroll offset is measured from it; lastY
	 * tracks the latest position.
	 */
	private float startY;
	private float startX;
	private float lastY;
	private int touchSlop;
	
	View contentView;

	private OnRefreshListener refreshListener;
	private PullToRefreshHeader headerLayout;
	private PullToRefreshHeader footerLayout;
	
	private SmoothScroller scroller;
	/**
	 * Measured height of the loading views, used as the hiding padding, the release threshold and
	 * the scroll offset while refreshing.
	 */
	private int loadingHeight;

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}

	public PullToRefreshBase(Context context, int mode) {
		super(context);
		this.mode = mode;
		init(context, null);
	}

	public PullToRefreshBase(Context context) {
		super(context);
		init(context, null);
	}
	
	/**
	 * Measures a view before layout so that its height can be read. Width is measured against a
	 * zero-size parent spec. Height is exact only for a positive layout height; otherwise it is
	 * unspecified, so the view reports its natural height. Header and footer are added with
	 * WRAP_CONTENT and take the unspecified branch.
	 */
	private static void measureView(View child) {
		ViewGroup.LayoutParams p = child.getLayoutParams();
		if (p == null) {
			p = new ViewGroup.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
		}

		int childWidthSpec = ViewGroup.getChildMeasureSpec(0, 0 + 0, p.width);
		int lpHeight = p.height;
		int childHeightSpec;
		if (lpHeight > 0) {
			childHeightSpec = MeasureSpec.makeMeasureSpec(lpHeight, MeasureSpec.EXACTLY);
		} else {
			childHeightSpec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
		}
		child.measure(childWidthSpec, childHeightSpec);
	}
	
	/**
	 * Stops a running animation first so that two scrollers never post at once; when the layout is
	 * already at y, nothing new is started.
	 */
	private void smoothScrollTo(int y) {
		if (scroller != null) {
			scroller.stop();
		}
		if (getScrollY() != y) {
			this.scroller = new SmoothScroller(this, handler, getScrollY(), y);
			handler.post(scroller);
		}
	}
	
	private void init(Context context, AttributeSet attrs) {
		setOrientation(LinearLayout.VERTICAL);
		touchSlop = ViewConfiguration.getTouchSlop();
		
		// Styleables from XML
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.PullToRefresh);
        // Attribute indices of R.styleable.PullToRefresh: 3 mode, 2 text color, 1 loading
        // background, 0 content background.
        if (a.hasValue(R.styleable.PullToRefresh_mode)) {
        	// Read before the content and loading views are created, because which loading views
        	// exist depends on it.
        	this.mode = a.getInteger(R.styleable.PullToRefresh_mode, MODE_PULL_DOWN);
        }
        // createContentView runs during this constructor, before the subclass's own field
        // initializers.
        this.contentView = createContentView(context, attrs);
        addContentView(context, this.contentView);
        
        String pullLabel = context.getString(R.string.pull_to_refresh_pull_label);
		String refreshingLabel = context.getString(R.string.pull_to_refresh_refreshing_label);
		String releaseLabel = context.getString(R.string.pull_to_refresh_release_label);
		
        if (mode == MODE_PULL_DOWN || mode == MODE_BOTH) {
        	headerLayout = new PullToRefreshHeader(context, MODE_PULL_DOWN, releaseLabel, pullLabel, refreshingLabel);
        	// Index 0 puts the header above the content view added just before.
        	addView(headerLayout, 0, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        	measureView(headerLayout);
        	loadingHeight = headerLayout.getMeasuredHeight();
        }
        if (mode == MODE_PULL_UP || mode == MODE_BOTH) {
        	footerLayout = new PullToRefreshHeader(context, MODE_PULL_UP, releaseLabel, pullLabel, refreshingLabel);
        	addView(footerLayout, new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT));
        	measureView(footerLayout);
        	// In MODE_BOTH this overwrites the header's height, so one loadingHeight serves both
        	// views.
        	loadingHeight = footerLayout.getMeasuredHeight();
        }
        
    	// Loading View text color
        if (a.hasValue(R.styleable.PullToRefresh_headerTextColor)) {
            int color = a.getColor(R.styleable.PullToRefresh_headerTextColor, Color.BLACK);
            if (headerLayout != null) headerLayout.setTextColor(color);
            if (footerLayout != null) footerLayout.setTextColor(color);
		}

        // Loading View Background
        if (a.hasValue(R.styleable.PullToRefresh_headerBackground)) {
            setBackgroundResource(a.getResourceId(R.styleable.PullToRefresh_headerBackground, -1));
        }
        
        // Content view background
        if (a.hasValue(R.styleable.PullToRefresh_adapterViewBackground)) {
        	contentView.setBackgroundResource(a.getResourceId(R.styleable.PullToRefresh_adapterViewBackground, -1));
        }
        
        a.recycle();
        
        // Negative padding moves the loading views out of sight. With loadingHeight 60, a top
        // padding of -60 places the header from -60 to 0, so scrolling to -60 shows it whole.
        switch (mode) {
        	case MODE_PULL_UP:
        		setPadding(0, 0, 0, -loadingHeight);
        		break;
        	case MODE_BOTH: 
        		setPadding(0, -loadingHeight, 0, -loadingHeight);
        		break;
        	default:
        		setPadding(0, -loadingHeight, 0, 0);
        		break;
    	}
        if (mode != MODE_BOTH) {
        	// In MODE_BOTH, pullMode stays 0 until the first drag picks a direction.
        	pullMode = mode;
        }
	}

	protected abstract View createContentView(Context context, AttributeSet attrs);

	protected void addContentView(Context context, View contentView) {
		addView(contentView, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 0, 1.0f));
	}
	
	@Override
	public void setLongClickable(boolean longClickable) {
		// Only the content view becomes long-clickable; the layout's own flag is left unchanged.
		this.contentView.setLongClickable(longClickable);
	}
	
	public final void setMode(int mode) {
		// Adds or removes no loading view and leaves the padding unchanged; only which pulls are
		// detected changes.
		this.mode = mode;
		if (mode != MODE_BOTH) {
			pullMode = mode;
		}
	}

	public final View getRefreshableView() {
		return contentView;
	}

	public final void setOnRefreshListener(OnRefreshListener listener) {
		refreshListener = listener;
	}

	/**
	 * Leaves the refreshing state: the header and footer show the pull label again and scroll away.
	 */
	public final void onRefreshComplete() {
		// Calling this when the state is already PULL_TO_REFRESH does nothing.
		if (refreshState != PULL_TO_REFRESH) {
			refreshState = PULL_TO_REFRESH;
			if (headerLayout != null) headerLayout.reset();
			if (footerLayout != null) footerLayout.reset();
			smoothScrollTo(0);
		}
	}

	private boolean isRefreshing() {
		return refreshState == REFRESHING || refreshState == MANUAL_REFRESHING;
	}
	
	protected final void scrollToY(int y) {
		scrollTo(0, y);
	}
	
	private boolean isReadyForPull() {
		switch (mode) {
			case MODE_PULL_DOWN:
				return isReadyForPullDown();
			case MODE_PULL_UP:
				return isReadyForPullUp();
			case MODE_BOTH:
				// In MODE_BOTH either edge is enough; the move direction is checked later.
				return isReadyForPullUp() || isReadyForPullDown();
		}
		return false;
	}
	
	protected abstract boolean isReadyForPullUp();
	protected abstract boolean isReadyForPullDown();

	@Override
	public final boolean onInterceptTouchEvent(MotionEvent event) {
		if (!enabled) {
			return false;
		}
		// If we're refreshing, and the flag is set. Eat all events
		if (isRefreshing() && blockWhenRefreshing) {
			return true;
		}
		final int action = event.getAction();
		// Check if we have stopped touching
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			isBeingDragged = false;
			return false;
		}
		// Once dragging, every later move is intercepted, so the content view gets no more of this
		// gesture.
		if (action != MotionEvent.ACTION_DOWN && isBeingDragged) {
			return true;
		}
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				// If we're ready for pull, log the Y position
				if (isReadyForPull()) {
					final float y = event.getY();
					// Both start at the down position, so the first move's diff is measured from
					// it.
					startY = lastY = y;
					startX = event.getX();
					isBeingDragged = false;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (isReadyForPull()) {
					final float y = event.getY();
					final float diff = y - lastY;
					final float yDiff = Math.abs(diff);
					// Horizontal travel is measured from the down point, vertical from lastY. The
					// 0.0001f tests below only split by sign, since passing the slop keeps diff
					// away from zero; if the slop were 16, moving 20 down and 5 sideways starts a
					// pull-down.
					final float xDiff = Math.abs(event.getX() - startX);
					// Check if we need to start the pull
					if (yDiff > touchSlop && yDiff > xDiff) {
						// Check if we need to pull down
						if ((mode == MODE_PULL_DOWN || mode == MODE_BOTH)
								&& diff >= 0.0001f
								&& isReadyForPullDown()) {
							// Setting isBeingDragged makes this method return true, which takes
							// the gesture from the content view.
							lastY = y;
							isBeingDragged = true;
							if (mode == MODE_BOTH) {
								// Fixes the direction for the rest of the drag in MODE_BOTH.
								pullMode = MODE_PULL_DOWN;
							}
						}
						// Check if we need to pull up
						else if ((mode == MODE_PULL_UP || mode == MODE_BOTH)
								&& diff <= 0.0001f
								&& isReadyForPullUp()) {
							lastY = y;
							isBeingDragged = true;
							if (mode == MODE_BOTH) {
								pullMode = MODE_PULL_UP;
							}
						}
					}
				}
				break;
		}
		// True only once a drag has started; false leaves the events with the content view.
		return isBeingDragged;
	}
	
	@Override
	public final boolean onTouchEvent(MotionEvent event) {
		if (!enabled) {
			return false;
		}
		// If we're refreshing, and the flag is set. Eat the event
		if (isRefreshing() && blockWhenRefreshing) {
			return true;
		}
		// A down event on a screen edge is not handled.
		if (event.getAction() == MotionEvent.ACTION_DOWN && event.getEdgeFlags() != 0) {
			return false;
		}
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (isReadyForPull()) {
					final float y = event.getY();
					startY = lastY = y;
					// Returning true on down makes the later events of this gesture come to this
					// view.
					return true;
				}
				break;
			case MotionEvent.ACTION_MOVE:
				if (isBeingDragged) {
					lastY = event.getY();
					int oldScrollY = getScrollY();
					int finalY;
					switch (pullMode) {
						case MODE_PULL_UP:
							Log.v("shang", "上上上");
							// The offset is half the finger travel since the down point, clamped
							// to one direction: pulling up 200 px gives startY - lastY = 200 and
							// finalY 100, while moving back below the start gives 0.
							finalY = Math.round(Math.max(startY - lastY, 0f) / 2);
							break;
						case MODE_PULL_DOWN:
							Log.v("xxxxx", "下下");
							// fall through
						default:
							// Pulling down 200 px gives -200 and finalY -100, a negative scroll
							// that reveals the header; moving above the start gives 0.
							finalY = Math.round(Math.min(startY - lastY, 0f) / 2);
							break;
					}
					this.scrollTo(0, finalY);
					// A zero offset leaves the state as it is.
					if (finalY != 0) {
						// Crossing loadingHeight switches state: with loadingHeight 60, an offset
						// of 61 enters RELEASE_TO_REFRESH, and 60 or less returns to
						// PULL_TO_REFRESH. Only the loading view for pullMode, which exists in
						// that mode, is told.
						if (refreshState == PULL_TO_REFRESH && loadingHeight < Math.abs(finalY)) {
							refreshState = RELEASE_TO_REFRESH;
							switch (pullMode) {
								case MODE_PULL_DOWN:
									headerLayout.setPullState();
									break;
								case MODE_PULL_UP:
									footerLayout.setPullState();
									break;
							}
						}
						else if (refreshState == RELEASE_TO_REFRESH && loadingHeight >= Math.abs(finalY)) {
							refreshState = PULL_TO_REFRESH;
							switch (pullMode) {
								case MODE_PULL_DOWN:
									headerLayout.setReleaseState();
									break;
								case MODE_PULL_UP:
									footerLayout.setReleaseState();
									break;
							}
						}
					}
					return true;
				}
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				if (isBeingDragged) {
					isBeingDragged = false;
					if (refreshState == RELEASE_TO_REFRESH && null != refreshListener) {
						// The state is set first so that further touches are consumed. The scroll
						// goes to exactly loadingHeight so that the loading view stays fully shown
						// while refreshing.
						refreshState = REFRESHING;
						if (headerLayout != null) headerLayout.setRefreshingState();
						if (footerLayout != null) footerLayout.setRefreshingState();
						smoothScrollTo(pullMode == MODE_PULL_DOWN ? -loadingHeight : loadingHeight);
						// smoothScrollTo only posts the animation, so the listener runs before the
						// scroll moves.
						refreshListener.onRefresh();
					}
					else {
						// Short of the threshold, or with no listener, the layout scrolls back to
						// 0.
						smoothScrollTo(0);
					}
					return true;
				}
				break;
		}
		// Events not handled above return false.
		return false;
	}
}
