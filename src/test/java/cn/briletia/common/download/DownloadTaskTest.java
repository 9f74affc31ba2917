/*
 * Checks that DownloadTask saves the whole body when the reply has no Content-Length: a local JDK
 * HttpServer on a free port sends a short body chunked, and the task's work is run directly.
 */
package cn.briletia.common.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import fm.lvyou.hotel.AppTestCase;
import fm.lvyou.yhahotel.R;

import java.io.File;
import java.net.InetSocketAddress;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class DownloadTaskTest extends AppTestCase {

	// Rule: a reply without Content-Length (chunked) still downloads the whole file
	@Test
	public void downloadsWithoutContentLength() throws Exception {
		byte[] body = "apk bytes".getBytes("UTF-8");
		// Port 0 takes any free port, which the url below reads back.
		HttpServer chunked = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		chunked.createContext("/app.apk", exchange -> {
			// A length of 0 makes HttpServer send the body chunked, with no Content-Length header.
			exchange.sendResponseHeaders(200, 0);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		chunked.start();
		try {
			File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "app.apk");
			DownloadTask task = new DownloadTask(RuntimeEnvironment.getApplication(), 1, R.layout.download_progress,
					file, "app", "http://127.0.0.1:" + chunked.getAddress().getPort() + "/app.apk");
			// Called directly, the download runs on the test thread and ends before the file is
			// read.
			assertEquals(Boolean.TRUE, task.doInBackground());
			assertArrayEquals(body, Files.readAllBytes(file.toPath()));
		} finally {
			chunked.stop(0);
		}
	}
}
