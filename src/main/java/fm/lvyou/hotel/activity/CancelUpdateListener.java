/*
 * Dialog button handler, tied to the tab host, for declining an update; its click runs no code of
 * its own.
 */
package fm.lvyou.hotel.activity;

import android.content.DialogInterface;

final class CancelUpdateListener implements android.content.DialogInterface.OnClickListener{
	final BottomTabHost tabHost;
	
	CancelUpdateListener(BottomTabHost host){
		tabHost = host;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id){
		// 取消更新
	}
}
