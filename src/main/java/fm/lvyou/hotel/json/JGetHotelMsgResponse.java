/*
 * JSON array bean of JHotelMsg; getGenericClass names the element type and add casts each parsed
 * bean to it.
 */
package fm.lvyou.hotel.json;

import cn.briletia.common.json.JSONArrayBean;
import cn.briletia.common.json.JSONBean;

import java.util.ArrayList;

public class JGetHotelMsgResponse extends ArrayList<JHotelMsg> implements
		JSONArrayBean {

	@Override
	public Class getGenericClass() {
		return JHotelMsg.class;
	}

	@Override
	public boolean add(JSONBean object) {
		return super.add((JHotelMsg) object);
	}
}
