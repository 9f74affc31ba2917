/*
 * Dialog button handler with no action, so pressing the button only lets the dialog close in the
 * platform's default way.
 */
package fm.lvyou.hotel.activity;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnClickListener {
    DialogCancelListener(MoreActivity activity) {
        super();
        moreActivity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
    }

    final MoreActivity moreActivity;
}
