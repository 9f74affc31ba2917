/*
 * GridView that serves as the content of PullToRefreshGridView. Its setEmptyView is sent on to the
 * owner, which adds the view to its frame and then calls setEmptyViewInternal to reach GridView's
 * own method; getContextMenuInfo is made public so the owner can return it.
 */
package fm.lvyou.hotel.pullrefreshlib;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ContextMenu;
import android.view.View;
import android.widget.GridView;

import fm.lvyou.hotel.widget.ViewCallback;

final class InternalGridView extends GridView implements ViewCallback {
	final PullToRefreshGridView owner;
	
	public InternalGridView(PullToRefreshGridView owner, Context context, AttributeSet attrs) {
		super(context, attrs);
		this.owner = owner;
	}

	@Override
	public void setEmptyViewInternal(View view) {
		super.setEmptyView(view);
	}

	@Override
	public ContextMenu.ContextMenuInfo getContextMenuInfo() {
		return super.getContextMenuInfo();
	}

	@Override
	public void setEmptyView(View view) {
		owner.setEmptyView(view);
	}
}
