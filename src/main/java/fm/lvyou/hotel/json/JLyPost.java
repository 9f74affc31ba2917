/*
 * Post bean indexed by pid; string concatenation turns a null pid into "null".
 */
package fm.lvyou.hotel.json;

public class JLyPost implements IndexAble {
	private static final long serialVersionUID = 1L;
	public String pid;
	public String username;
	public String time;
	public String detail;

	@Override
	public String getIndex() {
		return "" + pid;
	}
}
