package cn.briletia.common.file.image;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import fm.lvyou.hotel.AppTestCase;

import java.net.ServerSocket;
import java.net.Socket;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class ImageLoaderTest extends AppTestCase {

	// Rule: a task dropped from the full queue doesn't swallow a later request for its url
	@Test
	public void laterRequestForDroppedUrlLoads() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Accepts connections and never answers, so each download on it hangs until its socket
		// closes.
		ServerSocket silent = new ServerSocket(0);
		List<Socket> held = new CopyOnWriteArrayList<Socket>();
		new Thread(() -> {
			try {
				while (true)
					held.add(silent.accept());
			} catch (Exception e) {
			}
		}).start();
		String base = "http://127.0.0.1:" + silent.getLocalPort() + "/";
		List<String> loaded = new CopyOnWriteArrayList<String>();
		Thread.sleep(600); // lets the pool's idle extra threads end, leaving at most its 5 core ones
		try {
			// 0-4 and 15-19 hang on the silent server, 5-14 fill the queue, 20 drops the oldest queued: 5
			for (int i = 0; i < 21; i++) {
				ImageLoader.submit(new ImageDownloadTask(context, base + i + ".png", entry -> {}));
				int running = i + 1;
				// Waits until each of the first five has connected, so they occupy the pool's
				// threads before the queue fills.
				if (i < 5)
					waitFor("a running download", () -> held.size() == running);
			}
			// 5.png was dropped from the queue; this new request for it must still load.
			ImageLoader.submit(new ImageDownloadTask(context, base + "5.png", entry -> loaded.add(entry.getUrl())));
		} finally {
			// Closing the server and the held sockets ends the hung downloads so the pool reaches
			// this request.
			silent.close();
			for (Socket socket : held)
				socket.close();
		}
		waitFor("the later request for 5.png", () -> loaded.size() > 0);
		assertEquals(List.of(base + "5.png"), loaded);
	}
}
