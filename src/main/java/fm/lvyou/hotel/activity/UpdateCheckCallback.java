/*
 * Version-check callback for the tab host; it opens managed dialog 10 when the initialize response
 * sets need_update to 1, and it does nothing on failure.
 */
package fm.lvyou.hotel.activity;

import cn.briletia.common.task.TaskCallback;

final class UpdateCheckCallback implements TaskCallback {
	final BottomTabHost tabHost;
	
	UpdateCheckCallback(BottomTabHost host){
		tabHost = host;
	}
	@Override
	public final void onSuccess() {
		if(tabHost.versionChecker.getInitializeResponse().need_update == 1){
			tabHost.showDialog(10);
		}
	}

	@Override
	public final void onFailure() {
	}
}
