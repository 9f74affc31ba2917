/*
 * JSON array bean holding JHotelDetail items: getGenericClass gives the parser the element type,
 * and add casts each parsed bean to it.
 */
package fm.lvyou.hotel.json;

import cn.briletia.common.json.JSONArrayBean;
import cn.briletia.common.json.JSONBean;

import java.util.ArrayList;

public class JGetHotelListResponse extends ArrayList<JHotelDetail> implements
		JSONArrayBean {

	@Override
	public Class getGenericClass() {
		return JHotelDetail.class;
	}

	@Override
	public boolean add(JSONBean object) {
		return super.add((JHotelDetail) object);
	}

}
