/*
 * Callback that PullToRefreshAdapterViewBase fires when scrolling brings the last item into view.
 */
package fm.lvyou.hotel.pullrefreshlib;

public interface OnLoadMoreListener {
	void onLoadMore();
}
