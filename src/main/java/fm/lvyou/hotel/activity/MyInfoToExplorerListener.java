/*
 * Switches from MyUserInfo to the Explorer screen with the push_left_*_kuai transition and
 * finishes MyUserInfo, so Back does not return to it.
 */
package fm.lvyou.hotel.activity;

import android.content.Intent;
import android.view.View;

import fm.lvyou.yhahotel.R;

final class MyInfoToExplorerListener implements View.OnClickListener {
    MyInfoToExplorerListener(MyUserInfo activity) {
        super();
        myUserInfo = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(myUserInfo, Explorer.class);
        myUserInfo.startActivity(intent);
        myUserInfo.overridePendingTransition(R.anim.push_left_in_kuai, R.anim.push_left_out_kuai);
        myUserInfo.finish();
    }

    final MyUserInfo myUserInfo;
}
