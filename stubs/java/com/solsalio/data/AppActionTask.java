/**
 * Stand-in for the app-recommendation ad service's action report (action 0 list shown, 1 install
 * started, 2 clicked, 3 download started, 4 installed app opened): instead of sending it to the
 * service, it logs it with Log.i(AppConfig.TAG, ...).
 */
package com.solsalio.data;

import android.content.Context;
import android.util.Log;

import com.solsalio.download.AppConfig;
import com.solsalio.model.AppInfo;

import java.util.Collections;
import java.util.List;

public class AppActionTask extends Thread {
	final String report;

	/** The names are read here, on the caller's thread, since apps may be the registry itself. */
	public AppActionTask(int action, Context context, List<AppInfo> apps, int type, int actionType, int position) {
		StringBuilder names = new StringBuilder();
		for (AppInfo app : apps) {
			names.append(names.length() == 0 ? "" : ",").append(app.name);
		}
		report = "action=" + action + " type=" + type + " actionType=" + actionType + " position=" + position
				+ " apps=" + names;
	}

	public AppActionTask(int action, Context context, AppInfo app, int type, int actionType, int position) {
		this(action, context, Collections.singletonList(app), type, actionType, position);
	}

	@Override
	public void run() {
		Log.i(AppConfig.TAG, report);
	}
}
