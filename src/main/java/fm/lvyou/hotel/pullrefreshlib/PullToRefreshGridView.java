/*
 * Pull-to-refresh layout whose content is an InternalGridView. The grid is created with this
 * layout as its owner, so an empty view set on the grid lands in this layout's frame, and
 * context-menu info is taken from the grid.
 */
package fm.lvyou.hotel.pullrefreshlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;

import fm.lvyou.yhahotel.R;

public class PullToRefreshGridView extends PullToRefreshAdapterViewBase {

	public PullToRefreshGridView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PullToRefreshGridView(Context context, int mode) {
		super(context, mode);
	}

	public PullToRefreshGridView(Context context) {
		super(context);
	}
	
	@Override
	protected final View createContentView(Context context, AttributeSet attrs) {
		InternalGridView grid = new InternalGridView(this, context, attrs);
		grid.setId(R.id.gridview);
		return grid;
	}
	
	@Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo() {
		return ((InternalGridView) contentView).getContextMenuInfo();
	}

}
