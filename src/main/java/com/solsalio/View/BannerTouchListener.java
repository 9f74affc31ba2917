/*
 * Turns raw touches on the banner list into taps. ACTION_DOWN records the touched row and its
 * view, ACTION_MOVE sums vertical movement into dragDistance, and ACTION_UP acts only when that
 * sum stays under 20 pixels. All touch state lives on the shared BannerController, so the three
 * events must arrive in that order for a row to open. A tap on an installed app launches it;
 * otherwise the item's landingType picks a view intent, an in-app web page, a direct download, a
 * confirmation dialog or a hand-off to the controller's listener, and most of these paths first
 * start an AppActionTask.
 */
package com.solsalio.View;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import com.solsalio.data.AppActionTask;
import com.solsalio.model.AppInfo;
import com.solsalio.download.AppConfig;
import com.solsalio.download.DeviceUtil;
import com.solsalio.download.DownloadTask;
import com.solsalio.download.ImageLoader;
import com.solsalio.download.ResourceIds;

final class BannerTouchListener implements View.OnTouchListener {
	final BannerController banner;

	BannerTouchListener(BannerController banner) {
		this.banner = banner;
	}

	@Override
	public final boolean onTouch(View view, MotionEvent event) {
		// Stays false for down and move events; it becomes true only once an up event has acted on
		// an item.
		boolean handled = false;
		switch (event.getAction()) {
		case MotionEvent.ACTION_UP:
			// touchedRow is the row index relative to the first visible row, set on ACTION_DOWN;
			// -1 from pointToPosition makes it negative and ends here.
			if (banner.touchedRow >= 0 && banner.touchedRow < banner.listView.getCount()) {
				// In loop mode row 0 never opens, matching the same guard on down and move.
				if (banner.loop && banner.touchedRow == 0)
					break;
				// Null means no down event has stored a row view yet, so there is nothing to open.
				if (banner.touchedRowView == null)
					break;
				// only a tap, not a scroll, opens the item
				if (Math.abs(banner.dragDistance) < 20) {
					// Adds the first visible position back to the relative row to get the adapter
					// index; example: first visible 10 and row 2 read item 12.
					AppInfo app = (AppInfo) banner.listView.getAdapter()
							.getItem((banner.listView.getFirstVisiblePosition())
									+ banner.touchedRow);
					if (app == null) {
						break;
					} else if (app.name == null) {
						break;
					} else {
						// actionType defaults to 3; type 7 or 9 gives 2, and 8 gives 1.
						int actionType = 3;
						switch (banner.type) {
						case 7:
						case 9:
							actionType = 2;
							break;
						case 8:
							actionType = 1;
							break;
						}
						// A null installed-package set counts as not installed, so the landing
						// paths below run.
						if (DeviceUtil.installedPackages == null
								|| (!(DeviceUtil.installedPackages
										.contains(app.packageName)))) {
							int landingType = app.landingType;
							// Type 3 hands the url to whatever activity handles ACTION_VIEW for
							// it.
							if (landingType == 3) {

								new AppActionTask(2,
										banner.context, app, banner.type,
										actionType, banner.touchedRow).start();
								final Uri uri = Uri.parse(app.url);
								final Intent intent = new Intent(
										Intent.ACTION_VIEW, uri);
								banner.context.startActivity(intent);
								handled = true;
								break;
							} else if (landingType == 2
									|| landingType == 4) {
								// The target class is loaded by name; if it cannot be found the
								// exception is only printed, and handled still becomes true.
								try {
									new AppActionTask(
											2,
											banner.context, app, banner.type,
											actionType, banner.touchedRow)
											.start();
									final Intent intent = new Intent(
											banner.context,
											Class.forName("com.solsalio.View.LandingWebViewActivity"));
									intent.putExtra("url", app.url);
									banner.context.startActivity(intent);
								} catch (final ClassNotFoundException e) {
									e.printStackTrace();
								}
								handled = true;
								break;
							} else {
								Log.i(AppConfig.TAG, "landing type:" + landingType);
								// Type 1 starts the download at once with no dialog and records
								// action code 3 instead of 2.
								if (landingType == 1) {
									new AppActionTask(3,
											banner.context, app, banner.type,
											actionType, banner.touchedRow)
											.start();
									new DownloadTask(banner.context, app.url,
											"\u6b63\u5728\u4e0b\u8f7d\u5e94\u7528",
											"\u6b63\u5728\u4e0b\u8f7d\u5e94\u7528" + app.name, "", app,
											banner.type, banner.touchedRow);
									handled = true;
									break;
								} else if (banner.listener == null) {

									// Any other landing type with no listener on the controller
									// records action code 2 and shows a confirmation dialog
									// instead of downloading.
									new AppActionTask(
											2,
											banner.context, app, banner.type,
											actionType, banner.touchedRow)
											.start();
									// ask before downloading
									Context context = banner.context;
									int type = banner.type;
									int position = banner.touchedRow;
									// The type goes into static DownloadDialogState so
									// DownloadConfirmListener reads it when OK is clicked; each
									// new dialog overwrites it.
									DownloadDialogState.downloadType = type;
									AlertDialog.Builder builder = new AlertDialog.Builder(context);
									builder.setInverseBackgroundForced(true);
									AlertDialog dialog = builder.create();
									LayoutInflater inflater = (LayoutInflater) context
											.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
									// The layout is picked by orientation and its id also cached
									// in DownloadDialogState.
									if (!DeviceUtil.isPortrait(context)) {
										DownloadDialogState.layoutId = ResourceIds
												.getLayoutId("exchange_download_dialog_landscape");
									} else {
										DownloadDialogState.layoutId = ResourceIds
												.getLayoutId("exchange_download_dialog");
									}
									View layout = inflater.inflate(DownloadDialogState.layoutId, null);
									// Zero spacing on all four sides lets the inflated layout fill
									// the dialog.
									dialog.setView(layout, 0, 0, 0, 0);
									((TextView) layout.findViewById(ResourceIds
											.getId("exchange_download_popup_title")))
											.setText(app.title);
									((TextView) layout.findViewById(ResourceIds
											.getId("exchange_dev")))
											.setText("\u5f00\u53d1\uff1a" + app.developer);
									((TextView) layout.findViewById(ResourceIds
											.getId("exchange_appname")))
											.setText("\u540d\u79f0\uff1a" + app.name);
									TextView sizeView = (TextView) layout
											.findViewById(ResourceIds.getId("exchange_size"));
									// With sizes turned off the size field is removed from the
									// layout and takes no space.
									if (AppConfig.showSize) {
										sizeView.setText(AppConfig.formatSize(app.size));
									} else {
										sizeView.setVisibility(View.GONE);
									}
									((TextView) layout.findViewById(ResourceIds
											.getId("exchange_des0")))
											.setText(app.description);
									ImageView photo = (ImageView) layout
											.findViewById(ResourceIds.getId("exchange_photo"));
									// Starts loading the icon from iconUrl into the dialog's photo
									// view.
									new ImageLoader(context, photo, app.iconUrl).start();
									((Button) layout.findViewById(ResourceIds
											.getId("exchange_ok")))
											.setOnClickListener(new DownloadConfirmListener(
													context, app, position, type, dialog));
									((Button) layout.findViewById(ResourceIds
											.getId("exchange_cancel")))
											.setOnClickListener(new DialogCancelListener(dialog));
									// Stretches the dialog window to full height before it is
									// shown.
									WindowManager.LayoutParams attributes = dialog.getWindow()
											.getAttributes();
									attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
									dialog.getWindow().setAttributes(attributes);
									dialog.show();
									handled = true;
								} else {
									// With a listener set, the app is passed to it and no action
									// task is recorded.
									banner.listener.switchToApp(app);
									handled = true;
								}
							}
						} else {
							// Installed apps are recorded with action code 4 and opened through
							// the package manager's launch intent.
							Log.i(AppConfig.TAG, "already installed:" + app.packageName);
							new AppActionTask(4,
									banner.context, app, banner.type,
									actionType, banner.touchedRow)
									.start();
							Intent launchIntent = banner.context.getPackageManager()
									.getLaunchIntentForPackage(app.packageName);
							banner.context.startActivity(launchIntent);
							handled = true;
							break;
						}

					}
				}
			} else {
				break;
			}
			// Reached only by paths that did not break out earlier, so some exits leave dragDistance
			// as it was until the next down.
			banner.dragDistance = 0;
			break;
		case MotionEvent.ACTION_DOWN:
			// Starts the drag measure; ACTION_MOVE adds each step's Y delta to dragDistance.
			banner.lastY = (int) event.getY();
			banner.dragDistance = 0;
			banner.resetScroll();
			// Example: a touch on adapter position 12 with first visible 10 gives row 2; a touch
			// off any row gives -1 minus the first visible position, a negative value.
			banner.touchedRow = banner.listView.pointToPosition(
					(int) event.getX(), (int) event.getY())
					- banner.listView.getFirstVisiblePosition();

			if (banner.touchedRow < 0)
				break;
			if (banner.loop && banner.touchedRow == 0)
				break;

			// touchedRowView is the touched row's view and is left unchanged when the guards above
			// break out first.
			banner.touchedRowView = banner.listView
					.getChildAt(banner.touchedRow);

			break;
		case MotionEvent.ACTION_MOVE:
			if (banner.loop && banner.touchedRow == 0)
				break;
			// While autoScroll is on, each move zeroes dragDistance first, so the sum below holds
			// only the latest step.
			if (banner.autoScroll) {
				banner.currentY = (int) event.getY();
				banner.dragDistance = 0;

				banner.resetScroll();
			}

			banner.currentY = (int) event.getY();
			// Example: lastY 100 and Y 112 add 12, then lastY becomes 112.
			int delta = banner.currentY - banner.lastY;
			banner.dragDistance += delta;
			banner.lastY = banner.currentY;
			break;
		}
		return handled;
	}
}
