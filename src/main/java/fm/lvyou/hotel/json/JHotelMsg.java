/*
 * Message record whose index is topic_id as text, so 7 becomes "7".
 */
package fm.lvyou.hotel.json;

public class JHotelMsg implements IndexAble {
	private static final long serialVersionUID = 1L;
	public int topic_id;
	public String user_name;
	public String publish_date;
	public String comments;
	public int hotel_id;


	@Override
	public String getIndex() {
		return "" + topic_id;
	}
}
