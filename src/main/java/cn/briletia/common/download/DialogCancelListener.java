/*
 * Cancels the given Updater when its dialog is cancelled, but only while the updater's cancelable
 * flag is set.
 */
package cn.briletia.common.download;

import android.content.DialogInterface;

final class DialogCancelListener implements DialogInterface.OnCancelListener
{
	final Updater updater;

	DialogCancelListener(final Updater updater)
	{
		this.updater = updater;
	}

	@Override
	public final void onCancel(final DialogInterface dialog)
	{
		if (updater.cancelable) updater.cancel();
	}
}
