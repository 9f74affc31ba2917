/*
 * Pull-to-refresh handler for Explorer's second feed: it resets qmPage to 0 and starts a
 * UserLoadTask in mode 0 for the first page.
 */
package fm.lvyou.hotel.activity;

import fm.lvyou.hotel.pullrefreshlib.OnRefreshListener;

final class ExplorerUserRefreshListener  implements OnRefreshListener {
	final Explorer explorer;
	ExplorerUserRefreshListener(Explorer explorer){
		this.explorer = explorer;
	}

	@Override
	public final void onRefresh() {
		explorer.qmPage = 0;
		UserLoadTask task = new UserLoadTask(explorer,explorer.context,explorer.cityId,0,explorer.qmPage);
		task.execute();
	}
	
}
