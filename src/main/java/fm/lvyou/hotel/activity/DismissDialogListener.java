/*
 * Dialog button handler built with a tab activity; its click body is empty, so pressing the button
 * triggers nothing here.
 */
package fm.lvyou.hotel.activity;

import android.content.DialogInterface;

final class DismissDialogListener implements android.content.DialogInterface.OnClickListener{
	final BottomTabBase tabBase;
	
	DismissDialogListener(BottomTabBase base){
		tabBase = base;
	}
	
	@Override
	public final void onClick(DialogInterface dialog, int id){
		
	}

}
