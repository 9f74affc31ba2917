/*
 * JSON array bean of JLocation; getGenericClass names the element type, and add casts each parsed
 * bean, so any other JSONBean type throws ClassCastException.
 */
package fm.lvyou.hotel.json;

import cn.briletia.common.json.JSONArrayBean;
import cn.briletia.common.json.JSONBean;

import java.util.ArrayList;

public class JGetLocationResponse extends ArrayList<JLocation> implements JSONArrayBean {
    private static final long serialVersionUID = 1L;

    @Override
	public Class getGenericClass() {
		return JLocation.class;
	}

	@Override
	public boolean add(JSONBean object) {
		return super.add((JLocation) object);
	}

}
