/*
 * Loads one city's hotels for a keyword on a background thread, caching them in a local table.
 * Mode 0 reads the cache first: rows stored less than seven days ago become the result, and older
 * ones are published as progress before a network fetch. Other modes fetch directly. A fetch
 * replaces both the in-memory list returned by getHotels and the table.
 */
package fm.lvyou.hotel.map;

import android.content.Context;
import android.database.Cursor;

import cn.briletia.common.task.BaseAsyncTask;
import cn.briletia.common.exception.ServiceException;
import cn.briletia.common.collect.TimedPreferenceStore;
import cn.briletia.common.json.JsonParser;

import fm.lvyou.hotel.db.DbHelper;
import fm.lvyou.hotel.json.JGetHotelListResponse;
import fm.lvyou.hotel.json.JHotelDetail;
import fm.lvyou.hotel.net.HotelApi;
import fm.lvyou.hotel.task.DownloadProgressDialog;

import java.util.ArrayList;
import java.util.List;

public final class HotelListTask extends BaseAsyncTask {

	private Context context;

	private int cityId;

	private int mode;// 0表示第一次获取，取缓存 其他值表示跳过缓存强行更新

	private String keyword;

	private DownloadProgressDialog dialog;

	private List hotels = new ArrayList();

	public HotelListTask(Context context, final int cityId,
			final int mode, String keyword) {
		super(context);
		this.context = context;
		this.cityId = cityId;
		this.mode = mode;
		this.keyword = keyword;
		init();
		setSilent();
		dialog = new DownloadProgressDialog(context, this);
	}

	/**
	 * 从cursor中读出hotel
	 */
	private void readHotels(final Cursor cursor) {
		// Columns are read by position, so their order must match the arguments passed to insert
		// in loadHotels: id, name, picture, address, phone, longitude, latitude, then the text
		// fields and price.
		hotels.clear();
		if (cursor.moveToFirst()) {
			do {
				final JHotelDetail hotel = new JHotelDetail();
				hotel.hid = Integer.valueOf(cursor.getString(0));
				hotel.hotel_name = cursor.getString(1);
				hotel.hotel_pic_url =cursor.getString(2);
				hotel.address = cursor.getString(3);
				hotel.telephone = cursor.getString(4);
				hotel.longitude = Double.valueOf(cursor.getString(5));
				hotel.latitude = Double.valueOf(cursor.getString(6));
				hotel.introduction = cursor.getString(7);
				hotel.services = cursor.getString(8);
				hotel.book_info = cursor.getString(9);
				hotel.traffic = cursor.getString(10);
				hotel.vprice = cursor.getString(11);
				hotels.add(hotel);
			} while (cursor.moveToNext());
		}
		cursor.close();
	}

	private Object loadHotels() {
		if (mode == 0) {
			Cursor cursor = null;
			try {
				cursor = DbHelper.getInstance(context).query(
						"JLocation");
				final String time_in_millis = TimedPreferenceStore.getRaw(
						context, "JLocation_date");
				if (cursor != null && time_in_millis != null) {
					long time_duration = System.currentTimeMillis()
							- Long.valueOf(time_in_millis);
					// 604800000 ms is 7 × 24 × 3600 × 1000, seven days; a timestamp from three
					// days ago gives a duration under it and ends the task with the cached list.
					if (time_duration < 604800000) {
						readHotels(cursor);
						return 1;
					} else {
						readHotels(cursor);
						// Stale rows are still shown through progress while the refresh below
						// runs.
						publishProgress(1);
					}
				}
			} catch (final Exception e) {
				// 读取缓存失败时忽略异常，继续重新获取
			} finally {
				// Closed on every path: no stored time, a cache read, or a failed parse.
				if (cursor != null) {
					cursor.close();
				}
			}
		}
		try {
			JGetHotelListResponse response = (JGetHotelListResponse) JsonParser
					.parse(JGetHotelListResponse.class, HotelApi
							.getHotelList(cityId,keyword));
			hotels.clear();
			// The table is cleared before inserting so that it holds only the latest response.
			DbHelper.getInstance(context).clear("JLocation");
			for (final JHotelDetail hotel : response) {
				hotels.add(hotel);
				DbHelper.getInstance(context).insert("JLocation", String.valueOf(hotel.hid),
						hotel.hotel_name, hotel.hotel_pic_url, hotel.address, hotel.telephone,
						String.valueOf(hotel.longitude), String.valueOf(hotel.latitude),
						hotel.introduction, hotel.services, hotel.book_info, hotel.traffic,
						hotel.vprice);
			}
			// The timestamp is written only after every row is inserted, and it gives the next
			// mode 0 run its cache age.
			TimedPreferenceStore.put(context,
					"JLocation_date",
					String.valueOf(System.currentTimeMillis()));
			return 1;
		} catch (final ServiceException e) {
			// The exception itself becomes the task result in place of 1.
			return e;
		}
	}

	public final List getHotels() {
		return hotels;
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		return loadHotels();
	}

	@Override
	protected final void onPostExecute(final Object result) {
		if (dialog != null) {
			dialog.dismiss();
		}
		super.onPostExecute(result);
	}

	@Override
	protected final void onPreExecute() {
		if (dialog != null) {
			dialog.show();
		}
		super.onPreExecute();
	}

}
