/*
 * Background task that sends a comment message, nickname and hotel id through
 * HotelApi.sendComment, with a DownloadProgressDialog shown from pre-execute until post-execute.
 * The background step turns the reply into an integer result code or hands back a
 * ServiceException. The post-execute step always closes the dialog, then acts on the HotelCheckin
 * screen only when sending succeeded.
 */
package fm.lvyou.hotel.activity;

import android.app.Activity;
import android.content.Context;

import cn.briletia.common.exception.ServiceException;
import cn.briletia.common.task.BaseAsyncTask;

import fm.lvyou.hotel.net.HotelApi;
import fm.lvyou.hotel.task.DownloadProgressDialog;

/**
 * 入住提交任务
 */
public final class CheckinTask extends BaseAsyncTask {

	final HotelCheckin checkin;

	private Context context;
	private String message;
	private String nickName;
	private String hotelId;
	private DownloadProgressDialog progressDialog;

	public CheckinTask(HotelCheckin checkin, Context context, String message,
			String nickName, String hotelId) {
		super(context);
		this.checkin = checkin;
		this.message = message;
		this.nickName = nickName;
		this.hotelId = hotelId;
		this.context = context;
		// Codes 0 and 12 registered here are the only integers submitCheckin returns, each paired
		// with its success or failure text for the base task.
		addResultMessage(0, "发送成功");
		addResultMessage(12, "发送失败");
		init();
		progressDialog = new DownloadProgressDialog(checkin, this);
	}

	/**
	 * Example: a non-null reply gives Integer 0 and a null reply gives 12; a ServiceException is
	 * returned as the value instead of being thrown, so onPostExecute receives it.
	 */
	private Object submitCheckin() {
		try {
			return HotelApi.sendComment(this.message, this.nickName,
					this.hotelId) != null ? Integer.valueOf(0)
					: Integer.valueOf(12);
		} catch (ServiceException e) {
			return e;
		}
	}

	@Override
	protected final Object doInBackground(Object... params) {
		return submitCheckin();
	}

	@Override
	protected final void onPostExecute(Object result) {
		super.onPostExecute(result);
		// The dialog is dismissed before the result check, so it closes on every outcome.
		if(progressDialog!=null){
			progressDialog.dismiss();
		}
		// 发送成功
		if (result.equals(0) && context instanceof Activity) {
			// markSubmitted() runs and the screen closes only for code 0 with an Activity context. Code
			// 12 or an exception leaves it open.
			this.checkin.markSubmitted();
			((Activity) context).finish();
		}
	}

	@Override
	protected final void onPreExecute() {
		if(progressDialog!=null){
			progressDialog.show();
		}
		super.onPreExecute();
	}

}
