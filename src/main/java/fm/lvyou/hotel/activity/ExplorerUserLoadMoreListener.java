/*
 * Load-more handler for Explorer's second feed, the counterpart of ExplorerLoadMoreListener, using
 * qmTotal, qmItems and qmPage with a UserLoadTask in mode 1.
 */
package fm.lvyou.hotel.activity;

import fm.lvyou.hotel.pullrefreshlib.OnLoadMoreListener;

final class ExplorerUserLoadMoreListener implements OnLoadMoreListener{
	final Explorer explorer;
	ExplorerUserLoadMoreListener(Explorer explorer){
		this.explorer = explorer;
	}

	@Override
	public final void onLoadMore() {
		if ((explorer.qmTotal > explorer.qmItems.size())) {
			explorer.qmPage++;
			UserLoadTask task = new UserLoadTask(explorer,explorer.context,explorer.cityId, 1, explorer.qmPage);
			task.execute();
		}
	}	
}
