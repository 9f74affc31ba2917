/*
 * Loads the guest messages for YhaHotelDetail's hotel, using a copy cached in the JHTopic table
 * with its save time under JHTopic_date. A copy under a day old is returned without a fetch; one
 * under seven days is shown through publishProgress and then refetched silently; anything else
 * goes to the server. A fetched reply replaces the table and save time, and getMessages hands the
 * list to the caller.
 */
package fm.lvyou.hotel.activity;

import android.content.Context;
import android.database.Cursor;

import cn.briletia.common.task.BaseAsyncTask;
import cn.briletia.common.collect.TimedPreferenceStore;
import cn.briletia.common.exception.ServiceException;
import cn.briletia.common.json.JsonParser;
import fm.lvyou.hotel.db.DbHelper;
import fm.lvyou.hotel.json.JGetHotelMsgResponse;
import fm.lvyou.hotel.json.JHotelMsg;
import fm.lvyou.hotel.net.HotelApi;
import fm.lvyou.hotel.task.DownloadProgressDialog;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class LoadHotelMsgTask extends BaseAsyncTask {
	public LoadHotelMsgTask(YhaHotelDetail activity, Context context) {
		super(context);
		messages = new ArrayList();
		yhaHotelDetail = activity;
		msgType = 2;
		init();
		loadingDialog = new DownloadProgressDialog(activity, this);
	}

	/**
	 * Columns 0 to 4 are read in the order cacheResponse inserts them: topic id, hotel id,
	 * comments, user name, publish date; the ids were stored as text and are parsed back to int.
	 */
	private void loadFromCursor(Cursor cursor) {
		messages.clear();
		if (cursor.moveToFirst())
			do {
				JHotelMsg message = new JHotelMsg();
				message.topic_id = Integer.valueOf(cursor.getString(0)).intValue();
				message.hotel_id = Integer.valueOf(cursor.getString(1)).intValue();
				message.comments = cursor.getString(2);
				message.user_name = cursor.getString(3);
				message.publish_date = cursor.getString(4);
				messages.add(message);
			} while (cursor.moveToNext());
		cursor.close();
	}

	/**
	 * The list and the entire JHTopic table, every hotel's rows, are emptied before the reply's
	 * messages are added and inserted, and the save time is stamped last.
	 */
	private void cacheResponse(JGetHotelMsgResponse response) {
		messages.clear();
		DbHelper.getInstance(yhaHotelDetail).clear("JHTopic");
		JHotelMsg message;
		// The insert sits in the loop's update clause, so it runs after each body pass with that
		// pass's message.
		for (Iterator iterator = response.iterator(); iterator
		.hasNext(); DbHelper.getInstance(yhaHotelDetail).insert("JHTopic",
				String.valueOf(message.topic_id),
				String.valueOf(message.hotel_id), message.comments,
				message.user_name, message.publish_date)) {
			message = (JHotelMsg) iterator.next();
			messages.add(message);
		}

		TimedPreferenceStore.put(yhaHotelDetail, "JHTopic_date",
				String.valueOf(System.currentTimeMillis()));
	}

	private Object loadMessages() {
		String sql = (new StringBuilder())
		.append("JHTopic")
		.append(" where hotel_id='")
		.append(yhaHotelDetail.hotel.getHid())
		.append("' ")
		.toString();
		Cursor cursor = null;
		try {
			cursor = DbHelper.getInstance(yhaHotelDetail).query(sql);
			String cachedDate = TimedPreferenceStore.getRaw(yhaHotelDetail,
					"JHTopic_date");
			// Without a cursor, a timestamp or this hotel's rows the cache is skipped and the server
			// is used.
			if (cursor != null && cachedDate != null && cursor.getCount() > 0) {
				// Age in milliseconds; e.g. a copy saved three days ago is 259200000 ms old, past
				// the first limit and under the second.
				long timeDiff = System.currentTimeMillis() - Long.valueOf(cachedDate).longValue();
				// cache younger than one day: use it as is
				if (timeDiff < 86400000L) {
					loadFromCursor(cursor);
					return Integer.valueOf(1);
				}
				// cache younger than seven days: show it, then reload from the server
				if (timeDiff < 604800000L) {
					loadFromCursor(cursor);
					publishProgress(new Integer[] { Integer.valueOf(1) });
					setSilent();
					if (loadingDialog != null) {
						loadingDialog.dismiss();
					}
				}
			}
		} catch (Exception exception) {
			// cache not usable, load from the server
		} finally {
			if (cursor != null)
				cursor.close();
		}

		Object result;

		try {
			// A ServiceException becomes the task result instead of 1; messages then still holds
			// any stale copy loaded above.
			cacheResponse(JsonParser.parse(
					JGetHotelMsgResponse.class,
					HotelApi.getComments(yhaHotelDetail.hotel.getHid())));
			result = Integer.valueOf(1);
		} catch (ServiceException serviceexception) {
			result = serviceexception;
		}
		return result;
	}

	public final List getMessages() {
		return messages;
	}

	@Override
	protected final Object doInBackground(Object params[]) {
		return loadMessages();
	}

	@Override
	protected final void onPostExecute(Object obj) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		super.onPostExecute(obj);
	}

	@Override
	protected final void onPreExecute() {
		if (loadingDialog != null) {
			loadingDialog.show();
		}
		super.onPreExecute();
	}

	private List messages;
	private int msgType;
	private DownloadProgressDialog loadingDialog;
	final YhaHotelDetail yhaHotelDetail;
}
