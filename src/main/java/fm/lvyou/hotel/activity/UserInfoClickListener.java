/*
 * Click handler that leaves Explorer for MyUserInfo with a fast left-slide transition and finishes
 * Explorer, so it is removed from the back stack.
 */
package fm.lvyou.hotel.activity;

import android.content.Intent;
import android.view.View;

import fm.lvyou.yhahotel.R;

final class UserInfoClickListener implements android.view.View.OnClickListener{
	final  Explorer explorer;
	
	UserInfoClickListener(Explorer explorer){
		this.explorer = explorer;
	}
	
	@Override
	public final void onClick(View view){
		Intent intent = new Intent(explorer, MyUserInfo.class);
		explorer.startActivity(intent);
		System.out.println("*********************************");
		// The transition call follows startActivity, which makes it apply to this switch.
		explorer.overridePendingTransition(R.anim.push_left_in_kuai, R.anim.push_left_out_kuai);
		explorer.finish();
	}
}
