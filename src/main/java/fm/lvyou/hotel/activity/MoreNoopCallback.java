/*
 * Task callback that ignores both success and failure, for places where a task's outcome needs no
 * reaction.
 */
package fm.lvyou.hotel.activity;

import cn.briletia.common.task.TaskCallback;

final class MoreNoopCallback implements TaskCallback {
	final MoreActivity activity;

	MoreNoopCallback(MoreActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess() {
	}
	
	@Override
	public void onFailure() {
		
	}
}
