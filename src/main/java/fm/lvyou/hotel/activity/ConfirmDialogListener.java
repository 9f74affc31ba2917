/*
 * Dialog button handler that exits the application through BottomTabBase.exitApp, using the tab
 * activity it was built with.
 */
package fm.lvyou.hotel.activity;

import android.content.DialogInterface;

final class ConfirmDialogListener implements android.content.DialogInterface.OnClickListener{

	final BottomTabBase tabBase;
	
	ConfirmDialogListener(BottomTabBase base){
		tabBase = base;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id) {
		BottomTabBase.exitApp(tabBase);
	}

}
