/*
 * Key handler for SwitchCity that consumes Enter on both press and release, since the event action
 * is not checked, and lets every other key pass through to the view.
 */
package fm.lvyou.hotel.activity;

import android.view.KeyEvent;
import android.view.View;

final class EnterKeyListener implements android.view.View.OnKeyListener {
    EnterKeyListener(SwitchCity activity) {
        super();
        switchCity = activity;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // swallow the enter key
        return keyCode == KeyEvent.KEYCODE_ENTER;
    }

    final SwitchCity switchCity;
}
