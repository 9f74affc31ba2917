/*
 * Drives CheckVersionTask and the MacAdvice feedback screen first against a local port with
 * nothing listening, then against the stub server, and records the callback calls in order. The
 * endpoints' baseUrl fields are swapped by reflection and put back in a finally block, so the
 * later tasks in the same test reach the stub server again.
 */
package cn.briletia.common.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import fm.lvyou.hotel.AppTestCase;
import fm.lvyou.hotel.activity.MacAdvice;
import fm.lvyou.hotel.net.Endpoint;
import fm.lvyou.hotel.task.CheckVersionTask;
import fm.lvyou.yhahotel.R;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

public class BaseAsyncTaskTest extends AppTestCase {

	// Rule: a reply calls onSuccess, no reply onFailure (toasted unless silent), result codes toasted, -100 calls onFailure
	@Test
	public void resultsReachCallbackAndToasts() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		List<String> calls = new ArrayList<String>();
		TaskCallback record = new TaskCallback() {
			public void onSuccess() {
				calls.add("success");
			}

			public void onFailure() {
				calls.add("failure");
			}
		};
		MacAdvice advice = start(MacAdvice.class, new Intent());
		((EditText) advice.findViewById(R.id.edt_advice)).setText("早餐很好");
		String live = ReflectionHelpers.getField(Endpoint.FEEDBACK, "baseUrl");
		// Binding port 0 and closing it at once gives a port the system just handed out that
		// nothing listens on, so requests to it fail to connect.
		ServerSocket socket = new ServerSocket(0);
		socket.close();
		try {
			ReflectionHelpers.setField(Endpoint.CHECK_VERSION, "baseUrl", "http://localhost:" + socket.getLocalPort());
			ReflectionHelpers.setField(Endpoint.FEEDBACK, "baseUrl", "http://localhost:" + socket.getLocalPort());
			new CheckVersionTask(context).setCallback(record).execute();
			// The failed check reaches onFailure without a toast, so this task's failure path is
			// silent.
			waitFor("the failed check", () -> calls.size() == 1);
			assertNull(lastToast());
			advice.findViewById(R.id.btn_submit).performClick();
			// A failed feedback send shows the network error toast and leaves the screen open for
			// another try.
			waitFor("the error toast", () -> "网络连接失败，请稍后重试".equals(lastToast()));
			assertFalse(advice.isFinishing());
		} finally {
			ReflectionHelpers.setField(Endpoint.CHECK_VERSION, "baseUrl", live);
			ReflectionHelpers.setField(Endpoint.FEEDBACK, "baseUrl", live);
		}
		new CheckVersionTask(context).setCallback(record).execute();
		waitFor("the check", () -> calls.size() == 2);
		new CheckVersionTask(context).setCallback(record).execute();
		// A second check on the same day goes to onFailure, which gives the failure, success,
		// failure order asserted next.
		waitFor("the check already done today", () -> calls.size() == 3);
		assertEquals(List.of("failure", "success", "failure"), calls);
		advice.findViewById(R.id.btn_submit).performClick();
		waitFor("the sent toast", () -> "发送成功".equals(lastToast()));
		assertTrue(advice.isFinishing());
		// The newest entry in the stub server's feedback list must be the text just submitted.
		assertEquals("早餐很好", server.getFeedback().get(server.getFeedback().size() - 1));
	}
}
