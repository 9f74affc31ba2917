/*
 * Parses the server JSON from HotelApi into a bean holding an array of nested beans and into a
 * JSONArrayBean list, then checks that four bad inputs each raise ServiceException.
 */
package cn.briletia.common.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import cn.briletia.common.exception.ServiceException;

import fm.lvyou.hotel.AppTestCase;
import fm.lvyou.hotel.json.JGetHotelListResponse;
import fm.lvyou.hotel.json.JGetLyResponse;
import fm.lvyou.hotel.net.HotelApi;

import org.junit.Test;

public class JsonParserTest extends AppTestCase {

	// Rule: JsonParser fills a bean with an array field and a JSONArrayBean from the server's JSON; bad JSON is a ServiceException
	@Test
	@SuppressWarnings("unchecked")
	public void beansArraysAndBadJson() throws Exception {
		JGetLyResponse posts = JsonParser.parse(JGetLyResponse.class, HotelApi.fetchPostsByCity(1, 0));
		assertEquals(23, posts.counts);
		assertEquals("ok", posts.msg);
		assertEquals(10, posts.datas.length);
		assertEquals("骑行者", posts.datas[0].username);
		assertEquals("晚上有点吵，不过可以理解，毕竟在景区附近。", posts.datas[0].detail);
		JGetHotelListResponse hotels = JsonParser.parse(JGetHotelListResponse.class, HotelApi.getHotelList(1, "北京"));
		assertEquals(4, hotels.size());
		assertEquals(101, hotels.get(0).hid);
		assertEquals("北京前门四合院青年旅舍", hotels.get(0).hotel_name);
		// The tolerance lets the double read by getDouble compare exactly enough.
		assertEquals(39.8985, hotels.get(0).latitude, 1e-9);
		// "" and the cut-off object fail in the JSONObject constructor, 7 fails getJSONArray for
		// the array field datas, and "x" fails getInt for hid.
		for (String bad : new String[] { "", "{\"counts\":", "{\"datas\":7}", "[{\"hid\":\"x\"}]" }) {
			try {
				// Inputs starting with "[" go to the JSONArrayBean class, so the array path is
				// taken.
				JsonParser.parse((Class<JSONBean>) (bad.startsWith("[") ? JGetHotelListResponse.class : JGetLyResponse.class), bad);
				fail(bad);
			} catch (ServiceException expected) {
			}
		}
	}
}
