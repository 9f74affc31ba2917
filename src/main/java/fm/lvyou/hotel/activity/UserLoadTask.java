/*
 * Background task that fetches one page of a city's signature list through HotelApi.getQmList,
 * parses it as JGetQmResponse and gathers the users into a private list. On the UI thread,
 * onPostExecute merges them into Explorer's qmItems, clearing first unless refreshMode is 1, turns
 * off load-more once the total count is reached, refreshes the grid adapter, ends the
 * pull-to-refresh and dismisses the loading dialog.
 */
package fm.lvyou.hotel.activity;

import android.content.Context;

import cn.briletia.common.exception.ServiceException;
import cn.briletia.common.json.JsonParser;
import cn.briletia.common.task.BaseAsyncTask;

import fm.lvyou.hotel.net.HotelApi;
import fm.lvyou.hotel.json.JGetQmResponse;
import fm.lvyou.hotel.json.JQmUser;
import fm.lvyou.hotel.widget.StaggeredGridView.StaggeredGridView;

import java.util.ArrayList;
import java.util.List;

/**
 * 签名任务
 */
final class UserLoadTask extends BaseAsyncTask {

	final Explorer explorer;
	
	/**
	 * cityId and page are passed straight to the request; counts holds the server's total from the
	 * parsed response.
	 */
	private int cityId;
	private int page;
	private int refreshMode;
	private int counts;
	private List users = new ArrayList();

	public UserLoadTask(Explorer explorer, Context context, int cityId,
			int refreshMode, int page) {
		super(context);
		this.explorer = explorer;
		this.cityId = cityId;
		this.page = page;
		this.refreshMode = refreshMode;
		init();
	}

	private Object fetchUsers() {
		try {
			JGetQmResponse response = JsonParser.parse(
					JGetQmResponse.class,
					HotelApi.getQmList(cityId, page));
			this.counts = response.counts;
			for (JQmUser item : response.datas) {
				this.users.add(item);
			}
			// 1 marks success; a ServiceException is returned rather than thrown, and leaves users
			// empty and counts at 0.
			return 1;
		} catch (ServiceException e) {
			return e;
		}
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return fetchUsers();
	}

	@Override
	protected final void onPostExecute(Object result) {
		if (Integer.valueOf(1).equals(result)) {
			// qmTotal takes the server's total count, compared below with the list size to
			// decide whether paging stops.
			this.explorer.qmTotal = this.counts;
			// 1 表示加载更多，此时保留已有数据
			if (this.refreshMode != 1) {
				this.explorer.qmItems.clear();
			}
		}
		// Runs for every result; after a failure users is empty, so the list keeps its items.
		// Example: qmTotal 30 with 20 kept items and 10 new ones gives size 30, so load-more is
		// turned off.
		this.explorer.qmItems.addAll(this.users);
		if (this.explorer.qmTotal <= this.explorer.qmItems.size())
			((StaggeredGridView) this.explorer.qmGrid.getRefreshableView()).disableLoadMore();
		// qmItems is changed and the adapter notified here, on the UI thread.
		this.explorer.qmAdapter.notifyDataSetChanged();
		this.explorer.qmGrid.onRefreshComplete();
		if (this.explorer.loadingDialog != null) {
			this.explorer.loadingDialog.dismiss();
		}
		super.onPostExecute(result);
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
	}

}
