/*
 * Base for bottom-tab screens: every back key event opens a confirmation dialog instead of leaving
 * the screen. Its two buttons go to ConfirmDialogListener and DismissDialogListener, each given
 * this activity.
 */
package fm.lvyou.hotel.activity;

import android.app.AlertDialog;
import android.view.KeyEvent;

import fm.lvyou.hotel.core.AppManager;

public abstract class BottomTabBase extends BaseActivity {

	// Clears the saved advice, releases the app state and closes the activity
	static void exitApp(BottomTabBase base) {
		// commit writes the cleared file synchronously, before the app state is released and the
		// activity finishes.
		base.getSharedPreferences("cn.coupon.mac.advice", MODE_PRIVATE).edit().clear().commit();
		AppManager.getInstance(base).release();
		base.finish();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// No action check, so an ACTION_UP event on back also builds and shows a dialog.
		if ((keyCode == KeyEvent.KEYCODE_BACK)) {
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle("\u91cd\u8981");
			dialog.setIcon(android.R.drawable.ic_dialog_alert);
			dialog.setMessage("\u786e\u5b9a\u8981\u9000\u51fa\u5417\uff1f");
			dialog.setPositiveButton("\u786e\u8ba4", new ConfirmDialogListener(this));
			dialog.setNegativeButton("\u53d6\u6d88", new DismissDialogListener(this));
			dialog.show();
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
