/*
 * Room bean indexed by id as text; hid, id and isTv start at 0 until parsing fills them.
 */
package fm.lvyou.hotel.json;

public class JRoom implements IndexAble{
	private static final long serialVersionUID = 1L;
	public int hid = 0;
	public int id = 0;
	public String room_pic;
	public String room_name;
	public String room_desc;
	public String room_hards;
	public String price ;
	public String vip_price;
	public int isTv = 0;
	public int isBathroom;
	public int isWifi;

	@Override
	public String getIndex() {
		return "" + id;
	}
}
