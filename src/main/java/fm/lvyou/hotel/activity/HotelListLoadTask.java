/*
 * Background task that fills a list of HotelInfo for a city, either from the local JHotel table or
 * from the server. In mode 1 it checks the cache age stored under JHotel_date: a fresh cache is
 * used as it is, and a cache up to a week old is shown at once while the server is still queried.
 * A server load rewrites the JHotel table and its timestamp. The loading dialog is shown before
 * the work and dismissed after it.
 */
package fm.lvyou.hotel.activity;

import android.content.Context;
import android.database.Cursor;

import cn.briletia.common.exception.ServiceException;
import cn.briletia.common.json.JsonParser;
import cn.briletia.common.task.BaseAsyncTask;
import cn.briletia.common.collect.TimedPreferenceStore;
import fm.lvyou.hotel.net.HotelApi;
import fm.lvyou.hotel.model.HotelInfo;
import fm.lvyou.hotel.db.DbHelper;
import fm.lvyou.hotel.json.JGetHotelListResponse;
import fm.lvyou.hotel.json.JHotelDetail;
import fm.lvyou.hotel.task.DownloadProgressDialog;

import java.util.ArrayList;
import java.util.List;

final class HotelListLoadTask extends BaseAsyncTask {
	final HotelList activity;
	private int cityId;
	/**
	 * This list is filled on the background thread and read by callers through getHotels. Each
	 * fill clears it first.
	 */
	private List hotels = new ArrayList();


	private String query;
	private int mode;
	private DownloadProgressDialog loadingDialog;

	public HotelListLoadTask(HotelList activity, Context context, int cityId,
			int mode, String query) {
		super(context);
		this.activity = activity;
		this.cityId = cityId;
		this.mode = mode;
		this.query = query;
		init();
		loadingDialog = new DownloadProgressDialog(activity, this);
	}

	/**
	 * Column order 0 to 11 must match the order of values passed to insert in loadHotels. The id,
	 * latitude and longitude are stored as strings and parsed back here.
	 */
	private void fillFromCursor(Cursor cursor) {
		hotels.clear();
		if (cursor.moveToFirst()) {
			do {
				JHotelDetail hotel = new JHotelDetail();
				hotel.hid = Integer.valueOf(cursor.getString(0));
				hotel.hotel_name = cursor.getString(1);
				hotel.hotel_pic_url = cursor.getString(2);
				hotel.latitude = Double.valueOf(cursor.getString(3));
				hotel.longitude = Double.valueOf(cursor.getString(4));
				hotel.introduction = cursor.getString(5);
				hotel.services = cursor.getString(6);
				hotel.vprice = cursor.getString(7);
				hotel.address = cursor.getString(8);
				hotel.book_info = cursor.getString(9);
				hotel.traffic = cursor.getString(10);
				hotel.telephone = cursor.getString(11);

				hotels.add(new HotelInfo(hotel));

			} while (cursor.moveToNext());
		}
		cursor.close();
	}

	private Object loadHotels() {
		if (mode == 1) {
			Cursor cursor = null;
			try {
				DbHelper helper = DbHelper.getInstance(activity);
				cursor = helper.query("JHotel");
				String date = TimedPreferenceStore.getRaw(activity,
						"JHotel_date");

				if (cursor != null && date != null) {
					// Cache age in milliseconds. A stamp written 30 hours ago gives 108,000,000,
					// which is past the one-day limit of 86,400,000 but under the week limit of
					// 604,800,000, so the second branch runs.
					long elapsed = System.currentTimeMillis() - Long.valueOf(date);
					if (elapsed < 24 * 60 * 60 * 1000L) {
						fillFromCursor(cursor);
						return 1;
					}
					else if (elapsed < 7 * 24 * 60 * 60 * 1000L) {
						// show the older cache at once, then refresh from the server
						fillFromCursor(cursor);
						publishProgress(1);
						// setSilent is called and the dialog dismissed, then control falls through
						// to the server request below.
						setSilent();
						if (loadingDialog != null) {
							loadingDialog.dismiss();
						}
					}
				}
			} catch (Exception e) {
				// cache unusable, load from the server
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
		}

		try {
			JGetHotelListResponse resp = (JGetHotelListResponse) JsonParser.parse(
					JGetHotelListResponse.class,
					HotelApi.getHotelList(cityId, query));

			// The list is cleared only after the response parses, so a ServiceException leaves any
			// cached hotels in place and returns the exception as the result.
			hotels.clear();

			DbHelper dbHelper = DbHelper.getInstance(activity);
			// The whole table is emptied before inserting, so the cache holds only the latest
			// server list.
			dbHelper.clear("JHotel");
			for (JHotelDetail jhotel : resp) {
				hotels.add(new HotelInfo(jhotel));
				DbHelper helper = DbHelper.getInstance(activity);
				helper.insert("JHotel", String.valueOf(jhotel.hid),
						jhotel.hotel_name, jhotel.hotel_pic_url,
						String.valueOf(jhotel.latitude),
						String.valueOf(jhotel.longitude),
						jhotel.introduction, jhotel.services, jhotel.vprice, jhotel.address, jhotel.book_info,
						jhotel.traffic, jhotel.telephone);
			}
			// The timestamp is written only after every row has been inserted.
			TimedPreferenceStore.put(activity,
					"JHotel_date", String
							.valueOf(System.currentTimeMillis()));
			return 1;
		} catch (ServiceException e) {
			return e;
		}
	}

	public List getHotels() {
		return hotels;
	}

	@Override
	protected Object doInBackground(Object[] params) {
		return loadHotels();
	}

	@Override
	protected void onPostExecute(Object result) {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
		super.onPostExecute(result);
	}

	@Override
	protected void onPreExecute() {
		if (loadingDialog != null) {
			loadingDialog.show();
		}
		super.onPreExecute();
	}
}
