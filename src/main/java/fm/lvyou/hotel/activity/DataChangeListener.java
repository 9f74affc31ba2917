/*
 * Task callback for FavorList: on success it asks favorAdapter to redraw from its current data,
 * and on failure it leaves the list as it is.
 */
package fm.lvyou.hotel.activity;

import cn.briletia.common.task.TaskCallback;

/**
 * 任务回调：刷新收藏列表
 * 
 * **/
final class DataChangeListener implements TaskCallback {

	final FavorList activity;

	DataChangeListener(FavorList activity) {
		this.activity = activity;
	}

	@Override
	public final void onSuccess() {
		// 数据源改变重新绑定到adapter
		activity.favorAdapter.notifyDataSetChanged();
	}

	@Override
	public final void onFailure() {
	}

}
