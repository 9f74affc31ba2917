/*
 * Click handler that leaves Explorer for MoreActivity with a fast left-slide transition and
 * finishes Explorer, so pressing back does not return to it.
 */
package fm.lvyou.hotel.activity;

import android.content.Intent;
import android.view.View;

import fm.lvyou.yhahotel.R;

final class MoreClickListener implements android.view.View.OnClickListener{
	final  Explorer explorer;
	
	MoreClickListener(Explorer explorer){
		this.explorer = explorer;
	}
	
	@Override
	public final void onClick(View view){
		Intent intent = new Intent(explorer, MoreActivity.class);
		explorer.startActivity(intent);
		explorer.overridePendingTransition(R.anim.push_left_in_kuai, R.anim.push_left_out_kuai);
		explorer.finish();
	}
}
