/*
 * Click handler tied to MyUserInfo whose clicks have no effect.
 */
package fm.lvyou.hotel.activity;

import android.view.View;

final class NoopClickListener implements View.OnClickListener {
    NoopClickListener(MyUserInfo activity) {
        super();
        myUserInfo = activity;
    }

    @Override
    public final void onClick(View view) {
    }

    final MyUserInfo myUserInfo;
}
