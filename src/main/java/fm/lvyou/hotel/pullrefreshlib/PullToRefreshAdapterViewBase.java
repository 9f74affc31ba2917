/*
 * Adds AbsListView support to PullToRefreshBase. The list built by the subclass is placed in a
 * FrameLayout so that an empty view can be laid over it. The edge checks report whether the list
 * is scrolled fully to its top or bottom. The view also listens to its own list's scrolling and
 * asks for more data when the end comes into view. The base constructor creates and adds the
 * content view, so each constructor here can register the scroll listener right after super
 * returns.
 */
package fm.lvyou.hotel.pullrefreshlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

import fm.lvyou.hotel.widget.ViewCallback;

public abstract class PullToRefreshAdapterViewBase extends PullToRefreshBase implements AbsListView.OnScrollListener {

	private AbsListView.OnScrollListener scrollListener;
	private OnLoadMoreListener loadMoreListener;
	private View emptyView;
	/**
	 * Assigned from addContentView while the base constructor runs; because it has no initializer,
	 * it is not reset after super returns.
	 */
	private FrameLayout contentFrame;
	/**
	 * First visible position at which load-more last fired; -1 matches no real position, so the
	 * first scroll that reaches the end always fires.
	 */
	private int lastFirstVisibleItem = -1;

	public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		((AbsListView) contentView).setOnScrollListener(this);
	}

	public PullToRefreshAdapterViewBase(Context context, int mode) {
		super(context, mode);
		((AbsListView) contentView).setOnScrollListener(this);
	}

	public PullToRefreshAdapterViewBase(Context context) {
		super(context);
		((AbsListView) contentView).setOnScrollListener(this);
	}

	@Override
	protected final void addContentView(Context context, View view) {
		AbsListView lv = (AbsListView) view;
		
		contentFrame = new FrameLayout(context);
		contentFrame.addView(lv, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		// A height of 0 with weight 1 gives the frame all the height left between the header and
		// the footer.
		addView(contentFrame, new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 0, 1.0f));
	}
	
	public final void setAdapter(ListAdapter adapter) {
		((AbsListView) contentView).setAdapter(adapter);
	}

	public final void setOnLoadMoreListener(OnLoadMoreListener listener) {
		loadMoreListener = listener;
	}

	public final void setEmptyView(View newEmptyView) {
		if (null != emptyView) {
			contentFrame.removeView(emptyView);
		}
		if (null != newEmptyView) {
			ViewParent newEmptyViewParent = newEmptyView.getParent();
			// A view can have only one parent, so it is detached before it is added to the frame.
			if (null != newEmptyViewParent && newEmptyViewParent instanceof ViewGroup) {
				((ViewGroup) newEmptyViewParent).removeView(newEmptyView);
			}
			// It is added after the list, so it is drawn over it.
			contentFrame.addView(newEmptyView, LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
		}
		emptyView = newEmptyView;
		// ViewCallback content gets the view through setEmptyViewInternal, because its setEmptyView comes
		// back to this method and would recurse.
		if (this.contentView instanceof ViewCallback) {
			((ViewCallback) this.contentView).setEmptyViewInternal(newEmptyView);
		} else {
			((AbsListView) this.contentView).setEmptyView(newEmptyView);
		}
	}
	
	@Override
	protected final boolean isReadyForPullDown() {
		// An empty list can always be pulled.
		if (((AbsListView) contentView).getCount() == 0) {
			return true;
		} else if (((AbsListView) contentView).getFirstVisiblePosition() == 0) {
			final View firstVisibleChild = ((AbsListView) contentView).getChildAt(0);
			if (firstVisibleChild != null) {
				// The child's top is relative to the list and is compared with the list's top
				// inside the frame: 0 >= 0 is ready, while -15 after a small scroll is not. With
				// no child laid out yet, the result is false.
				return firstVisibleChild.getTop() >= ((AbsListView) contentView).getTop();
			}
		}
		
		return false;
	}

	@Override
	protected final boolean isReadyForPullUp() {
		int count = ((AbsListView) contentView).getCount();
		int lastVisiblePosition = ((AbsListView) contentView).getLastVisiblePosition();
		if (count == 0) {
			return true;
		} else if (lastVisiblePosition == count - 1) {
			// Children are numbered from the first visible position, so first 5, last 9 and count
			// 10 give child 4.
			final int childIndex = lastVisiblePosition - ((AbsListView) contentView).getFirstVisiblePosition();
			final View lastVisibleChild = ((AbsListView) contentView).getChildAt(childIndex);
			if (lastVisibleChild != null) {
				return lastVisibleChild.getBottom() <= ((AbsListView) contentView).getBottom();
			}
		}
		
		return false;
	}

	@Override
	public final void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Asks for more once the last item is shown; repeated calls for the same position change
		// nothing.
		if (loadMoreListener != null && visibleItemCount > 0 && firstVisibleItem + visibleItemCount== totalItemCount && firstVisibleItem != lastFirstVisibleItem) {
			// With first 8, visible 2 and total 10 the end is shown (8+2 == 10), and firing
			// records 8; visibleItemCount > 0 keeps an empty list, where 0+0 equals 0, from
			// firing.
			lastFirstVisibleItem = firstVisibleItem;
			loadMoreListener.onLoadMore();
		}
		if (scrollListener != null) {
			scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	@Override
	public final void onScrollStateChanged(AbsListView view, int scrollState) {
		if (this.scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}
	
}
