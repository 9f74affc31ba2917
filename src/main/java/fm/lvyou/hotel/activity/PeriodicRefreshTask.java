/*
 * Timer task that calls postUpdate on the activity on each run, on the timer's thread.
 */
package fm.lvyou.hotel.activity;

import java.util.TimerTask;

final class PeriodicRefreshTask extends TimerTask {

	final BaseActivity activity;

	PeriodicRefreshTask(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.postUpdate();
	}
}
