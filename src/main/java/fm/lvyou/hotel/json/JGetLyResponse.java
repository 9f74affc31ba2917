/*
 * JSON bean carrying an array of JLyPost records, their count, a code and a message.
 */
package fm.lvyou.hotel.json;

import cn.briletia.common.json.JSONBean;

public class JGetLyResponse implements JSONBean {
	private static final long serialVersionUID = -4141871822870929207L;
	public JLyPost[] datas;// 记录

	public int counts;// 记录数量
	public int code;
	public String msg;

}
