/*
 * Tests MyHttpUtils.request against a local HTTP server. The server records each request's method,
 * content type and body, and answers "got " plus the body with a status the test can set. The post
 * helper starts the call, then pumps the Robolectric main looper until either listener fires or 20
 * seconds pass, so that callbacks posted to the main looper can run.
 */
package cn.melvirio.bisnessmember;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.VolleyError;
import com.sun.net.httpserver.HttpServer;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyHttpUtilsTest {

	private HttpServer server;
	private String url;
	/**
	 * These are shared between the test thread and the server's handler thread, hence volatile.
	 */
	private volatile int status = 200;
	private volatile String method;
	private volatile String contentType;
	private volatile String body;
	private String response;
	private VolleyError error;

	@Before
	public void startServer() throws Exception {
		// Port 0 lets the system pick a free port; the real port is read back after start to build
		// url.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			method = exchange.getRequestMethod();
			contentType = exchange.getRequestHeaders().getFirst("Content-Type");
			try (InputStream in = exchange.getRequestBody()) {
				body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
			}
			byte[] answer = ("got " + body).getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(status, answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
		});
		server.start();
		url = "http://127.0.0.1:" + server.getAddress().getPort() + "/api";
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	private void post(Map<String, String> params) throws InterruptedException {
		MyHttpUtils.request(url, params, r -> response = r, e -> error = e);
		long deadline = System.currentTimeMillis() + 20000;
		// Either listener ends the wait. On timeout both stay null and the asserts below fail.
		while (response == null && error == null && System.currentTimeMillis() < deadline) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void postsParamsAsFormAndDeliversBody() throws Exception {
		// LinkedHashMap keeps insertion order, which the exact expected body string relies on.
		Map<String, String> params = new LinkedHashMap<>();
		// Form encoding must turn the space into '+' and the Chinese value into UTF-8 percent
		// escapes.
		params.put("user", "a b");
		params.put("shop", "商家");
		post(params);

		// Volley ends every pair with '&'.
		String expected = "user=a+b&shop=" + URLEncoder.encode("商家", "UTF-8") + "&";
		assertNull(error);
		assertEquals("POST", method);
		assertEquals("application/x-www-form-urlencoded; charset=UTF-8", contentType);
		assertEquals(expected, body);
		assertEquals("got " + expected, response);
	}

	@Test
	public void serverErrorReachesErrorListener() throws Exception {
		// A non-2xx answer should reach the error listener with the server's code kept in
		// networkResponse.
		status = 500;
		post(new LinkedHashMap<>());

		assertNull(response);
		assertEquals(500, error.networkResponse.statusCode);
	}
}
