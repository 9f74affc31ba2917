/*
 * User bean indexed by uid; a null uid indexes as "null".
 */
package fm.lvyou.hotel.json;

public class JQmUser implements IndexAble {
	private static final long serialVersionUID = 1L;
	public String uid;
	public String username;
	public String time;

	@Override
	public String getIndex() {
		return "" + uid;
	}
}
