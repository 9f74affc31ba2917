/*
 * JSON bean with a single message field.
 */
package fm.lvyou.hotel.json;

import cn.briletia.common.json.JSONBean;

public class JSimpleResponse implements JSONBean {


	public String message;

}
