/*
 * JSON bean with a download URL, an integer update flag and uid.
 */
package fm.lvyou.hotel.json;

import cn.briletia.common.json.JSONBean;

public class JInitializeResponse implements JSONBean {
	public String download_url;// 获取新版本

	public int need_update;

	public int uid;

}
