/*
 * Supplies a StaggeredGridView, with its remembered loading footer and its guarded layout, as the
 * content view of the pull-to-refresh base.
 */
package fm.lvyou.hotel.widget.pullrefreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import fm.lvyou.hotel.pullrefreshlib.PullToRefreshAdapterViewBase;
import fm.lvyou.hotel.widget.StaggeredGridView.StaggeredGridView;

/**
 * Pull-to-refresh around a StaggeredGridView.
 */
public class PullToRefreshStaggeredGridView extends PullToRefreshAdapterViewBase {

	public PullToRefreshStaggeredGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected final View createContentView(Context context, AttributeSet attrs) {
		// Passing attrs on lets the inner list take the attributes written for this view.
		return new StaggeredGridView(context, attrs);
	}
}
