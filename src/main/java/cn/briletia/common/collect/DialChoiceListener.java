/*
 * Dialog click handler that uses the chosen item's index to pick from the same numbers array the
 * dialog list was built from, and passes that number to PhoneDialer.callDirect.
 */
package cn.briletia.common.collect;

import android.content.Context;
import android.content.DialogInterface;

final class DialChoiceListener implements DialogInterface.OnClickListener {

    private final Context context;
    private final String[] numbers;

    DialChoiceListener(Context context, String[] numbers) {
        this.context = context;
        this.numbers = numbers;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PhoneDialer.callDirect(context, numbers[which]);
    }
}
