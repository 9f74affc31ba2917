/*
 * Click handler that switches from Explorer to the hotel list with a fast left-slide transition,
 * then finishes Explorer so it leaves the back stack.
 */
package fm.lvyou.hotel.activity;

import android.content.Intent;
import android.view.View;

import fm.lvyou.yhahotel.R;

final class ExplorerToHotelListClickListener implements android.view.View.OnClickListener{
	final  Explorer explorer;
	
	ExplorerToHotelListClickListener(Explorer explorer){
		this.explorer = explorer;
	}
	
	@Override
	public final void onClick(View view){
		Intent intent = new Intent(explorer, HotelList.class);
		explorer.startActivity(intent);
		// The transition is set right after startActivity so that it applies to this switch.
		explorer.overridePendingTransition(R.anim.push_left_in_kuai, R.anim.push_left_out_kuai);
		explorer.finish();
	}
}
