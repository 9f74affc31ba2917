package fm.lvyou.hotel.json;

import cn.briletia.common.json.JSONBean;
import cn.briletia.common.json.JSONType;

/**
 * A bean identified by an index, so that it can be inserted into and removed
 * from a list by that index.
 * 
 */
public interface IndexAble extends JSONBean {
	/**
	 * FavorStore uses this value as a storage key, so it must be unique and comma-free within one
	 * class.
	 */
	@JSONType
	String getIndex();
}
