/*
 * List adapter for a hotel's rooms; each recycled row is filled with the room's picture, name,
 * hardware and description, VIP price and regular price.
 */
package fm.lvyou.hotel.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import fm.lvyou.hotel.json.JRoom;
import cn.briletia.common.file.image.AsyncImageView;
import fm.lvyou.yhahotel.R;

import java.util.List;

final class RoomListAdapter extends BaseAdapter{
	private List rooms;

	final YhaHotelInfo hotelInfo;
	public RoomListAdapter(YhaHotelInfo yhaHotelInfo,List rooms) {
		hotelInfo = yhaHotelInfo;
		this.rooms = rooms;
	}
	@Override
	public final int getCount() {
		// A null list counts as empty, so no rows are requested from it.
		return rooms == null ? 0 : rooms.size();
	}
	
	@Override
	public final Object getItem(int index) {
		return rooms.get(index);
	}
	
	@Override
	public final long getItemId(int position) {
		// Every row reports id 0, so item ids cannot tell rows apart.
		return 0;
	}
	
	@Override
	public final View getView(int index, View view, ViewGroup parent) {
		// A row layout is inflated only when the list offers no recycled view.
		if (view == null) {
			view = hotelInfo.getLayoutInflater().inflate(R.layout.list_item_room, null);
		}
		AsyncImageView img = (AsyncImageView) view.findViewById(R.id.img_room);
		
		JRoom room = (JRoom) rooms.get(index);
		TextView roomName = (TextView) view.findViewById(R.id.rm_name);
		TextView roomDes = (TextView) view.findViewById(R.id.rm_hardsoft);
		TextView vip = (TextView) view.findViewById(R.id.rm_vip_price);
		TextView price = (TextView) view.findViewById(R.id.rm_pirce);
	
		// loadImage is called on every bind, recycled rows included, so each row is pointed at its
		// own room's picture.
		img.loadImage(room.room_pic);
		roomName.setText(room.room_name);
		roomDes.setText(room.room_hards + " "+room.room_desc);
		// Example: vip_price "88" shows as VIP：￥88, and price "120" as 价格：￥120.
		vip.setText("VIP："+"￥"+room.vip_price);
		price.setText("价格："+"￥"+room.price);
		return view;
	}
}
