package fm.lvyou.hotel.activity;

import android.view.View;

// 点击
public final class TabClickListener2 implements View.OnClickListener {

	final Explorer MyOnClickListener;
	private int index;

	/**
	 * index is fixed at construction and passed to the pager on every click of this tab.
	 */
	public TabClickListener2(Explorer explorer, int index) {
		MyOnClickListener = explorer;
		this.index = 0;
		this.index = index;
	}

	@Override
	public final void onClick(View v) {
		MyOnClickListener.pager.setCurrentItem(index);
	}
}
