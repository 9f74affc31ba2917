/*
 * JSON bean holding an update flag and a download URL.
 */
package fm.lvyou.hotel.json;

import cn.briletia.common.json.JSONBean;

public class JCheckVersionResponse implements JSONBean {
	public boolean need_update;// Boolean
	public String download_url;// String
}
