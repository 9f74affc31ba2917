/*
 * JSON array bean of JRoom; getGenericClass names the element type and add casts each parsed bean
 * to it.
 */
package fm.lvyou.hotel.json;

import cn.briletia.common.json.JSONArrayBean;
import cn.briletia.common.json.JSONBean;

import java.util.ArrayList;

public class JGetHotelRoomResponse extends ArrayList<JRoom> implements
		JSONArrayBean {

	@Override
	public Class getGenericClass() {
		return JRoom.class;
	}

	@Override
	public boolean add(JSONBean object) {
		return super.add((JRoom) object);
	}
}
