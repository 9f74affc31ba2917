/*
 * Key listener for FavorList's popup window: a back-key press dismisses the activity's
 * popupWindow, and the key event is still passed on to other handlers.
 */
package fm.lvyou.hotel.activity;

import android.view.KeyEvent;
import android.view.View;

/**
 * 弹出窗口返回键监听事件
 * 
 * */
final class BackKeyListener implements View.OnKeyListener {

	/**
	 * The owning activity; its popupWindow must be non-null whenever this listener receives a
	 * back-key press.
	 */
	final FavorList activity;

	BackKeyListener(FavorList activity) {
		this.activity = activity;
	}

	// 监听返回键，事件不被消费
	@Override
	public final boolean onKey(View v, int keyCode, KeyEvent event) {
		// 当按键按下且按键值为返回键时。
		if (event.getAction() == KeyEvent.ACTION_DOWN
				&& keyCode == KeyEvent.KEYCODE_BACK) {
			// 让弹出的PopupWindow消失
			activity.popupWindow.dismiss();
		}
		return false;
	}

}
