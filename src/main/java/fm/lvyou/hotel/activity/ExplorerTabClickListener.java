/*
 * Click handler for an Explorer tab header: each instance carries a fixed page index and moves
 * explorer.pager to that page.
 */
package fm.lvyou.hotel.activity;

import android.view.View;

// 点击
public final class ExplorerTabClickListener implements View.OnClickListener {

	final Explorer explorer;
	private int index;

	public ExplorerTabClickListener(Explorer explorer, int index) {
		this.explorer = explorer;
		this.index = index;
	}

	@Override
	public final void onClick(View v) {
		explorer.pager.setCurrentItem(index);
	}
}
