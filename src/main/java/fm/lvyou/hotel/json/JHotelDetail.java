/*
 * Hotel record parsed from JSON, whose IndexAble index is hid as decimal text: hid 42 gives "42",
 * and FavorStore keys it by that string.
 */
package fm.lvyou.hotel.json;

public class JHotelDetail implements IndexAble{
	private static final long serialVersionUID = 1L;
	public int hid;
	public String hotel_name;
	public String hotel_pic_url;
	public String services;
	public String vprice;
	public String address;
	public double longitude;
	public double latitude;
	public String telephone;
	public String traffic;
	public String book_info;
	public String introduction;
	
	@Override
	public String getIndex() {
		return "" + hid;
	}
}
