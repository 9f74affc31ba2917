/*
 * Pull-to-refresh handler for Explorer's post feed: it resets paging to page 0 and runs
 * PostLoadTask in mode 0, which replaces the held posts on success.
 */
package fm.lvyou.hotel.activity;

import fm.lvyou.hotel.pullrefreshlib.OnRefreshListener;

final class ExplorerRefreshListener implements OnRefreshListener {
	final Explorer explorer;
	ExplorerRefreshListener(Explorer explorer){
		this.explorer = explorer;
	}
	@Override
	public final void onRefresh() {
		explorer.lyPage = 0;
		PostLoadTask task = new PostLoadTask(explorer,explorer.context,explorer.cityId,0,explorer.lyPage);
		task.execute();
	}	
}
