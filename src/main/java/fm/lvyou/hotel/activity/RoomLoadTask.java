/*
 * Loads a hotel's rooms for the hotel info screen, preferring a local database cache and choosing
 * the path by the cache's age. This hotel's rows come from the JHRoom table, and the preference
 * key JHRoom_date holds the time of the last network fetch. A cache less than a day old is used
 * alone. A cache less than a week old is loaded and then refreshed from the network. Otherwise the
 * network result is fetched and stored. A progress dialog spans the work, and callers read the
 * result through getRooms.
 */
package fm.lvyou.hotel.activity;

import android.content.Context;
import android.database.Cursor;

import cn.briletia.common.task.BaseAsyncTask;
import cn.briletia.common.exception.ServiceException;
import cn.briletia.common.collect.TimedPreferenceStore;
import cn.briletia.common.json.JsonParser;
import fm.lvyou.hotel.db.DbHelper;
import fm.lvyou.hotel.json.JGetHotelRoomResponse;
import fm.lvyou.hotel.json.JRoom;
import fm.lvyou.hotel.net.HotelApi;
import fm.lvyou.hotel.task.DownloadProgressDialog;

import java.util.ArrayList;
import java.util.List;

final class RoomLoadTask extends BaseAsyncTask{
	final YhaHotelInfo hotelInfo;
	private List rooms;
	private int hotelId;
	
	private DownloadProgressDialog loadingDialog;
	
	public RoomLoadTask(YhaHotelInfo yhaHotelInfo,Context context,int hotelId){
		super(context);
		rooms = new ArrayList();
		hotelInfo = yhaHotelInfo;
		this.hotelId = hotelId;
		this.init();
		// The dialog is created after init() and is handed this task.
		loadingDialog = new DownloadProgressDialog(yhaHotelInfo,this);
	}
	
	/**
	 * Columns are read by position, in the order saveRoomsFromResponse inserts them: id, hid,
	 * name, price, VIP price, hardware, description and picture. A non-numeric id throws, and
	 * fetchRooms catches that and falls back to the network.
	 */
	private void loadRoomsFromCursor(Cursor cursor){
		rooms.clear();
		if(cursor.moveToFirst()){
			do{
				JRoom room = new JRoom();
				//获取字段值
				room.id = Integer.valueOf(cursor.getString(0));
				room.hid = Integer.valueOf(cursor.getString(1));
				room.room_name = cursor.getString(2);
				room.price = cursor.getString(3);
				room.vip_price = cursor.getString(4);
				room.room_hards = cursor.getString(5);
				room.room_desc = cursor.getString(6);
				room.room_pic = cursor.getString(7);
				//将其添加进列表中
				rooms.add(room);
			}while(cursor.moveToNext());
		}
		cursor.close();
	}
	
	private void saveRoomsFromResponse(JGetHotelRoomResponse response){
		String tableName = "JHRoom";
		rooms.clear();
		DbHelper.getInstance(hotelInfo).clear(tableName);
		for(JRoom room : response){
			rooms.add(room);		
			DbHelper.getInstance(hotelInfo).insert("JHRoom",String.valueOf(room.id), String.valueOf(room.hid), room.room_name, room.price, room.vip_price, room.room_hards, room.room_desc, room.room_pic);
		}
		String todayDate =String.valueOf(System.currentTimeMillis()); 
		// The timestamp is kept under one key for the whole table, not per hotel, so any hotel's
		// fetch resets the cache age that every hotel sees.
		TimedPreferenceStore.put(hotelInfo, "JHRoom_date", todayDate);
	}
	
	private Object fetchRooms(){
		String condition = "JHRoom where hid='"+hotelInfo.hotel.getHid()+"' ";
		
		Cursor cursor = null;
		try{
			cursor = DbHelper.getInstance(hotelInfo).query(condition);
			String beforeDateString = TimedPreferenceStore.getRaw(hotelInfo, "JHRoom_date");
			// A stored date alone is not enough; this hotel also needs at least one cached row.
			if(cursor != null && beforeDateString != null && cursor.getCount() > 0){
				long beforeDate = Long.valueOf(beforeDateString);
				long interval = System.currentTimeMillis() - beforeDate;
				/*
				 *判断此次读取时间和上次获取数据的时间间隔，小于24小时的味数据较为新鲜可读取数据库data，超过24小时小于1星期则读取db
				 *并进行下载数据，如果超过1星期，则全部从网络获取数据，并更新数据库
				 */
				if(interval<1000*60*60*24){
					loadRoomsFromCursor(cursor);
					return 1;
				}else if(interval<1000*60*60*24*7){
					loadRoomsFromCursor(cursor);
					publishProgress(1);
					// From here the task runs without its dialog. If the network call below throws
					// ServiceException, rooms still holds the cached rows.
					this.setSilent();
					if(loadingDialog!=null){
						loadingDialog.dismiss();
					}
				}
			}
		}catch (Exception e){
			//ignore
		}finally{
			if(cursor != null){
				cursor.close();
			}
		}
		// Reached when no cache date or cursor exists, the table holds none of this hotel's rooms,
		// the cache is 7 days or older, or the cache read threw, since that exception is swallowed.
		try {
			JGetHotelRoomResponse response = JsonParser.parse(JGetHotelRoomResponse.class, HotelApi.getRoomList(hotelId));
			saveRoomsFromResponse(response);
			return 1;
		} catch (ServiceException e1) {
			return e1;
		}
	}
	
	/**
	 * This returns the task's own list, which RoomLoadCallback copies into the activity.
	 */
	public final List getRooms(){
		return rooms;
	}
	@Override
	protected final Object doInBackground(Object... params) {
		return fetchRooms();
	}
	
	@Override
	protected final void onPostExecute(Object result){
		if(loadingDialog != null){
			loadingDialog.dismiss();
		}
		super.onPostExecute(result);
	}
	
	@Override
	protected final void onPreExecute(){
		if(loadingDialog != null){
			loadingDialog.show();
		}
		super.onPreExecute();
	}
}
