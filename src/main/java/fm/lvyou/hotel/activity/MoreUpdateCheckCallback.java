/*
 * Reacts to a finished version check. When the response's need_update is true it shows managed
 * dialog 10; otherwise it shows a short toast. A failure shows nothing.
 */
package fm.lvyou.hotel.activity;

import android.widget.Toast;

import cn.briletia.common.task.TaskCallback;

final class MoreUpdateCheckCallback implements TaskCallback {
	final MoreActivity activity;

	MoreUpdateCheckCallback(MoreActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess() {
		if (activity.updateTask.getCheckVersionResponse().need_update) {
			activity.showDialog(10);
		} else {
			Toast.makeText(activity, "已经是最新版本!", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onFailure() {
	}
}
