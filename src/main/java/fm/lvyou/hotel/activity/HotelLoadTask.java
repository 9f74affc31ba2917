/*
 * Background task that rebuilds FavorList's favorites list from favorStore, wrapping each stored
 * JHotelDetail in a HotelInfo, with a DownloadProgressDialog shown from pre-execute until
 * post-execute.
 */
package fm.lvyou.hotel.activity;

import android.content.Context;

import cn.briletia.common.task.BaseAsyncTask;

import fm.lvyou.hotel.json.JHotelDetail;
import fm.lvyou.hotel.model.HotelInfo;
import fm.lvyou.hotel.task.DownloadProgressDialog;

import java.util.List;

final class HotelLoadTask extends BaseAsyncTask {

	final FavorList activity;
	private DownloadProgressDialog progressDialog;

	public HotelLoadTask(FavorList activity, Context context) {
		super(context);
		this.activity = activity;
		init();
		progressDialog = new DownloadProgressDialog(activity, this);
	}

	@Override
	protected final Object doInBackground(Object... params) {
		List<JHotelDetail> stored = activity.favorStore.getAll();
		// Cleared first so the list mirrors the store exactly; an empty store leaves favorites
		// empty. This runs off the UI thread and changes the list the activity's adapter reads.
		activity.favorites.clear();
		for (JHotelDetail item : stored) {
			activity.favorites.add(new HotelInfo(item));
		}
		// The result is always 1; no ServiceException is caught in this task.
		return 1;
	}

	@Override
	protected final void onPostExecute(Object result) {
		if(progressDialog!=null){
			progressDialog.dismiss();
		}
		super.onPostExecute(result);
	}

	@Override
	protected final void onPreExecute() {
		if(progressDialog!=null){
			progressDialog.show();
		}
		super.onPreExecute();
	}

}
