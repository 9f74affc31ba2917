package fm.lvyou.hotel.widget.StaggeredGridView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

/**
 * The list inside each explorer page; it remembers its "loading" footer so that load-more can be
 * turned off once every item is held.
 */
public class StaggeredGridView extends ListView {
	private View loadingFooter;

	public StaggeredGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void addFooterView(View v) {
		// Only the last footer added is remembered; disableLoadMore removes that one.
		loadingFooter = v;
		// Not selectable, so the loading row can't be picked like an item.
		super.addFooterView(v, null, false);
	}

	/**
	 * The load tasks change the item list off the UI thread and announce it afterwards; until then
	 * the list keeps its last layout instead of failing on the changed count.
	 */
	@Override
	protected void layoutChildren() {
		if (getAdapter() == null || getAdapter().getCount() == getCount()) {
			super.layoutChildren();
		}
	}

	public final void disableLoadMore() {
		removeFooterView(loadingFooter);
	}
}
