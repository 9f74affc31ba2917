package fm.lvyou.hotel.activity;

import fm.lvyou.hotel.pullrefreshlib.OnLoadMoreListener;

/**
 * Load-more handler for Explorer's post feed; it fetches the next page only while the
 * server-reported total exceeds the posts already held.
 */
final class ExplorerLoadMoreListener implements OnLoadMoreListener {
	final Explorer explorer;
	ExplorerLoadMoreListener(Explorer explorer){
		this.explorer = explorer;
	}
	@Override
	public final void onLoadMore() {
		// Example: lyTotal 25 with 20 posts held asks for the next page, while 25 of 25 fetches
		// nothing.
		if ((explorer.lyTotal > explorer.lyItems.size())) {
			explorer.lyPage++;
			// The page is advanced first, so the task asks for the page after the last one loaded;
			// mode 1 makes PostLoadTask append.
			PostLoadTask task = new PostLoadTask(explorer,explorer.context,explorer.cityId, 1, explorer.lyPage);
			task.execute();
		}
	}
}
