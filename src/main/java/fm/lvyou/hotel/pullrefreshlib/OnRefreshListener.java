/*
 * Callback that PullToRefreshBase calls when a pull past the threshold is released.
 */
package fm.lvyou.hotel.pullrefreshlib;

public interface OnRefreshListener {
	void onRefresh();
}
