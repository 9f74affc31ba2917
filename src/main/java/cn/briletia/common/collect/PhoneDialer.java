/*
 * Turns free text into dialable numbers and opens the system dialer. A single number is dialed at
 * once, while several are offered in a single-choice dialog whose DialChoiceListener dials the one
 * picked.
 */
package cn.briletia.common.collect;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

/**
 * Android native phone dial utility.
 */
public final class PhoneDialer {

    public static void dial(Context context, String string) {
        if (string == null || string.length() == 0) {
            return;
        }
        final String title = "请选择电话号码";
        char[] array = string.toCharArray();
        // Every character other than a digit or '-' becomes a space, so "Tel: 010-1234, 5678" ends
        // up, after trim and a split on runs of spaces, as {"010-1234", "5678"}.
        for (int i = 0, len = array.length; i < len; i++) {
            if (!Character.isDigit(array[i]) && array[i] != '-') {
                array[i] = ' ';
            }
        }
        final String[] numbers = new String(array).trim().split(" +");
        if (numbers.length == 0) {
            return;
        }
        if (numbers.length == 1) {
            callDirect(context, numbers[0]);
        } else {
            new AlertDialog.Builder(context)
                    .setTitle(title).setSingleChoiceItems(numbers, -1,
                    new DialChoiceListener(context, numbers)).show();
        }
    }

    static void callDirect(Context context, String number) {
        // ACTION_DIAL opens the dialer with the number filled in; the user still places the call.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        context.startActivity(intent);
    }
}
