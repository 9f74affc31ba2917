/*
 * Runs the same checks on three compose screens, each given in SCREENS by its activity class, text
 * box id and submit button id. open builds a fresh activity for a row and brings it to the resumed
 * state, and box finds its text box, so a test can leave a screen and reopen it to see what it
 * kept. Sent texts are read back from the stub server's feedback list.
 */
package fm.lvyou.hotel.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import fm.lvyou.hotel.AppTestCase;
import fm.lvyou.yhahotel.R;

import java.util.List;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class ComposeTest extends AppTestCase {

	/**
	 * Each row holds the class, the text box id and the submit id; the third row, MacAdvice, is
	 * also picked by index further down.
	 */
	private static final Object[][] SCREENS = {
			{ JiLuActivity.class, R.id.edt_content_jilu, R.id.btn_submit_jilu },
			{ JLLQ_Activity.class, R.id.edt_content_jiluqm, R.id.btn_submit_jiluqm },
			{ MacAdvice.class, R.id.edt_advice, R.id.btn_submit } };

	@SuppressWarnings("unchecked")
	private static ActivityController<? extends Activity> open(Object[] screen) {
		return Robolectric.buildActivity((Class<? extends Activity>) screen[0]).setup();
	}

	private static EditText box(ActivityController<? extends Activity> screen, Object[] ids) {
		return (EditText) screen.get().findViewById((Integer) ids[1]);
	}

	// J9: each compose screen keeps its draft when left, sends it (200 characters) to send_feedback, closes and forgets it.
	@Test
	public void composeAndSend() throws Exception {
		for (Object[] ids : SCREENS) {
			// Builds a text of exactly 200 characters: the class name and a nanoTime stamp, padded
			// with 200 copies of one character and then cut to 200. Each run gets a unique text
			// that sits right at the limit.
			String text = (((Class<?>) ids[0]).getSimpleName() + System.nanoTime() + new String(new char[200]).replace('\0', '好')).substring(0, 200);
			ActivityController<? extends Activity> screen = open(ids);
			box(screen, ids).setText(text);
			// The first activity is destroyed and a new one opened, so the draft must outlive the
			// activity.
			screen.pause().stop().destroy();
			ActivityController<? extends Activity> back = open(ids);
			assertEquals(text, box(back, ids).getText().toString());
			back.get().findViewById((Integer) ids[2]).performClick();
			waitFor("sent from " + ids[0], () -> back.get().isFinishing());
			assertEquals("发送成功", lastToast());
			List<String> feedback = server.getFeedback();
			assertEquals(text, feedback.get(feedback.size() - 1));
			back.pause().stop().destroy();
			// A third fresh screen must show an empty box, which means sending cleared the saved
			// draft.
			assertEquals("", box(open(ids), ids).getText().toString());
		}
	}

	// Rule: the compose screens refuse empty text and more than 200 characters with their toasts, sending nothing.
	@Test
	public void textChecks() throws Exception {
		// The feedback count is kept so that any growth at the end would show a refused text went
		// out.
		int sent = server.getFeedback().size();
		// 201 characters, one over the limit.
		String tooLong = new String(new char[201]).replace('\0', '字');
		for (Object[] ids : SCREENS) {
			ActivityController<? extends Activity> screen = open(ids);
			for (String[] check : new String[][] { { "", "信息不能为空" }, { tooLong, "超过200字了" } }) {
				box(screen, ids).setText(check[0]);
				screen.get().findViewById((Integer) ids[2]).performClick();
				// Lets the click's work on the main looper finish before the toast is read.
				idleFor(100);
				assertEquals(check[1], lastToast());
				assertFalse(screen.get().isFinishing());
			}
		}
		assertEquals(sent, server.getFeedback().size());
	}

	// MacAdvice's bottom back button closes the screen.
	@Test
	public void adviceBottomBackCloses() throws Exception {
		Activity advice = open(SCREENS[2]).get();
		advice.findViewById(R.id.btn_back_bottom).performClick();
		assertTrue(advice.isFinishing());
	}
}
