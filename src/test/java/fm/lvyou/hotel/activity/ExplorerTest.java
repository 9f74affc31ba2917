/*
 * Walks the Explorer screen reached from MoreActivity, with its pull-to-refresh lists for posts
 * and signatures on a pager. drag sends a ten-step gesture, scrollToEnd keeps selecting near the
 * bottom until the loading footer goes away, and pullToRefresh drags a list's container down from
 * the top and waits for the first page to come back.
 */
package fm.lvyou.hotel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import fm.lvyou.hotel.AppTestCase;
import fm.lvyou.yhahotel.R;

import org.junit.Test;

public class ExplorerTest extends AppTestCase {

	/**
	 * Moves reach the end point in ten equal steps 10 ms apart; for example, y from 50 to 450
	 * moves 40 pixels per step.
	 */
	static void drag(View view, int x0, int y0, int x1, int y1) {
		long t = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x0, y0, 0));
		for (int i = 1; i <= 10; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE,
					x0 + (x1 - x0) * i / 10, y0 + (y1 - y0) * i / 10, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 110, MotionEvent.ACTION_UP, x1, y1, 0));
	}

	static void scrollToEnd(ListView list, int counts) {
		// A footer means more pages remain. Selecting the second-last row asks for the next page,
		// and waiting until the count passes the held value keeps one page from being asked for
		// twice.
		while (list.getFooterViewsCount() > 0) {
			int held = list.getAdapter().getCount();
			list.setSelection(held - 2);
			waitFor("more rows", () -> list.getAdapter().getCount() > held);
		}
		assertEquals(counts, list.getAdapter().getCount());
	}

	static void pullToRefresh(ListView list, View grid, String firstRow) {
		list.setSelection(0);
		idleFor(100);
		// A 400-pixel downward drag on the refreshable container starts the refresh.
		drag(grid, 100, 50, 100, 450);
		waitFor("page 0 again", () -> {
			// Each poll moves the looper clock 16 ms so the container's scroll back to the top can
			// finish and reach scrollY 0.
			idleFor(16);
			// A count of 10 with the first row back in place shows the list was reloaded from page
			// 0 and not just scrolled.
			return list.getAdapter().getCount() == 10 && texts(list.getChildAt(0)).contains(firstRow)
					&& grid.getScrollY() == 0;
		});
	}

	// J7: Explorer from the bottom bar: the city's posts and signatures, tabs, load more, pull to refresh, record.
	@Test
	public void explorer() throws Exception {
		MoreActivity more = start(MoreActivity.class, new Intent());
		more.findViewById(R.id.R_zls_4).performClick();
		Explorer explorer = startNext(more);
		ListView posts = (ListView) explorer.lyGrid.getRefreshableView();
		ListView users = (ListView) explorer.qmGrid.getRefreshableView();
		waitFor("posts", () -> texts(posts).contains("骑行者") && users.getAdapter().getCount() > 1);
		// 11 rows come before any paging; scrolling to the end must bring the count to 23.
		assertEquals(11, posts.getAdapter().getCount());
		scrollToEnd(posts, 23);
		explorer.findViewById(R.id.e_qianming).performClick();
		assertEquals(1, explorer.pager.getCurrentItem());
		assertNull(explorer.liuyanTab.getBackground());
		waitFor("signatures", () -> texts(users).contains("Kevin"));
		scrollToEnd(users, 23);
		pullToRefresh(users, explorer.qmGrid, "Kevin");
		// A rightward drag on the pager goes back to tab 0, and the two tab backgrounds must swap.
		drag(explorer.pager, 20, 200, 300, 200);
		assertEquals(0, explorer.pager.getCurrentItem());
		assertNotNull(explorer.liuyanTab.getBackground());
		assertNull(explorer.qianmingTab.getBackground());
		pullToRefresh(posts, explorer.lyGrid, "骑行者");
		explorer.findViewById(R.id.jilu_explorer).performClick();
		assertEquals(JiLuActivity.class.getName(), nextIntent(explorer).getComponent().getClassName());
	}
}
