/*
 * Tests the posts and signatures screen opened from a hotel's page. It takes the first hotel from
 * the list API, opens its detail page, and waits for six posts and six signatures. Its record
 * button opens JiLuActivity from the posts page and finishes. After switching to signatures with
 * e_qianming2, the same button opens JLLQ_Activity.
 */
package fm.lvyou.hotel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import cn.briletia.common.json.JsonParser;
import fm.lvyou.hotel.AppTestCase;
import fm.lvyou.hotel.json.JGetHotelListResponse;
import fm.lvyou.hotel.json.JHotelDetail;
import fm.lvyou.hotel.model.HotelInfo;
import fm.lvyou.hotel.net.HotelApi;
import fm.lvyou.yhahotel.R;

import org.junit.Test;

public class QmLyTest extends AppTestCase {

	// J8: Qm_Ly from the hotel page: that hotel's posts and signatures; record → JiLuActivity (page 0) or JLLQ_Activity (page 1).
	@Test
	public void hotelPostsAndSignatures() throws Exception {
		// Page 1 of the list with an empty second argument; the first hotel is wrapped as the
		// detail screen's extra.
		JHotelDetail hotel = JsonParser.parse(JGetHotelListResponse.class, HotelApi.getHotelList(1, "")).get(0);
		YhaHotelInfo info = start(YhaHotelInfo.class, new Intent().putExtra("extra_hotel_obj", new HotelInfo(hotel)));
		info.findViewById(R.id.liuyan_qianming_area).performClick();
		Qm_Ly qmLy = startNext(info);
		ListView posts = (ListView) qmLy.liuyanGrid.getRefreshableView();
		ListView users = (ListView) qmLy.qianmingGrid.getRefreshableView();
		waitFor("posts and signatures", () -> posts.getCount() == 6 && users.getCount() == 6);
		assertTrue(texts(posts).contains("骑行者"));
		qmLy.findViewById(R.id.jilu_lyqm).performClick();
		assertEquals(JiLuActivity.class.getName(), nextIntent(qmLy).getComponent().getClassName());
		assertTrue(qmLy.isFinishing());

		// The first Qm_Ly finished, so it is opened again from the detail page.
		info.findViewById(R.id.liuyan_qianming_area).performClick();
		qmLy = startNext(info);
		qmLy.findViewById(R.id.e_qianming2).performClick();
		ListView shown = (ListView) qmLy.qianmingGrid.getRefreshableView();
		waitFor("signatures", () -> texts(shown).contains("Kevin"));
		qmLy.findViewById(R.id.jilu_lyqm).performClick();
		assertEquals(JLLQ_Activity.class.getName(), nextIntent(qmLy).getComponent().getClassName());
	}
}
