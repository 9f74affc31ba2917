/*
 * Menu tap handler for MyUserInfo that opens one of three screens by row position, each with the
 * push_left_*_man slide transition; any other position does nothing.
 */
package fm.lvyou.hotel.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import fm.lvyou.yhahotel.R;

final class MyInfoItemClickListener implements
        android.widget.AdapterView.OnItemClickListener {
    MyInfoItemClickListener(MyUserInfo activity) {
        super();
        myUserInfo = activity;
    }

    @Override
    public final void onItemClick(AdapterView parent, View view, int position,
            long id) {
        // Row order is fixed: 0 opens FavorList, 1 My_tiezi, 2 My_xiaoxi; reordering the menu rows
        // requires changing these cases.
        switch (position) {
        case 0:
            Intent intent = new Intent(myUserInfo, FavorList.class);
            myUserInfo.startActivity(intent);
            myUserInfo.overridePendingTransition(R.anim.push_left_in_man, R.anim.push_left_out_man);
            break;

        case 1:
            Intent intent1 = new Intent(myUserInfo, My_tiezi.class);
            myUserInfo.startActivity(intent1);
            myUserInfo.overridePendingTransition(R.anim.push_left_in_man, R.anim.push_left_out_man);
            break;

        case 2:
            Intent intent2 = new Intent(myUserInfo, My_xiaoxi.class);
            myUserInfo.startActivity(intent2);
            myUserInfo.overridePendingTransition(R.anim.push_left_in_man, R.anim.push_left_out_man);
            break;

        // Positions outside 0 to 2, such as an added header or footer row, start nothing.
        default:
            return;
        }
        return;
    }

    final MyUserInfo myUserInfo;
}
