/** Stand-in for the analytics SDK: the call made when the app starts, logged instead of reported. */
package com.mobclick.android;

import android.content.Context;
import android.util.Log;

public class b {

	public static void c(Context context) {
		Log.i("MobclickAgent", "start " + context.getClass().getName());
	}
}
