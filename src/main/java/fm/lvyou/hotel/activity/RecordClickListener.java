/*
 * Click handler that opens JiLuActivity from Explorer with a slow left-slide transition. Explorer
 * is not finished, so pressing back returns to it.
 */
package fm.lvyou.hotel.activity;

import android.content.Intent;
import android.view.View;

import fm.lvyou.yhahotel.R;

final class RecordClickListener implements android.view.View.OnClickListener{
	final Explorer explorer;
	RecordClickListener(Explorer explorer){
		this.explorer = explorer;
	}
	@Override
	public final void onClick(View view){
		Intent intent = new Intent(explorer, JiLuActivity.class);
		explorer.startActivity(intent);
		explorer.overridePendingTransition(R.anim.push_left_in_man, R.anim.push_left_out_man);
	}
}
