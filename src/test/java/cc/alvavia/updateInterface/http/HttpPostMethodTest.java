/*
 * Starts a JDK HttpServer on a free loopback port that answers with the request method and the
 * decoded body, and with 404 for /missing. It checks that HttpPostMethod.doPost sends a UTF-8 form
 * and returns the body stream on 200, and null otherwise. It also checks that
 * RequestUtils.getStreamByRequest gives null when nothing is listening.
 */
package cc.alvavia.updateInterface.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cc.alvavia.common.CommonEnum;
import cc.alvavia.util.RequestUtils;

import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HttpPostMethodTest {
	private HttpServer server;
	private String base;

	@Before
	public void startEchoServer() throws Exception {
		// Port 0 lets the system choose; base is built from the real port once the server has
		// started.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			// The body is URL-decoded, so the test compares readable text; the length is sent in
			// the headers before the body is written.
			byte[] answer = (exchange.getRequestMethod() + " " + URLDecoder.decode(body, "UTF-8"))
					.getBytes(StandardCharsets.UTF_8);
			int code = exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200;
			exchange.sendResponseHeaders(code, answer.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(answer);
			}
		});
		server.start();
		base = "http://127.0.0.1:" + server.getAddress().getPort();
	}

	@After
	public void stop() {
		server.stop(0);
	}

	private HttpRequestMsg post(String path) {
		ArrayList<NameValuePair> pars = new ArrayList<NameValuePair>();
		// A non-ASCII value checks the encoding: only a UTF-8 form decodes back to the same text.
		pars.add(new BasicNameValuePair("city", "常熟"));
		return new HttpRequestMsg(base + path, pars, CommonEnum.RequestMethod.post);
	}

	@Test
	public void postsAUtf8FormAndReturnsTheBodyOn200() throws Exception {
		assertEquals("POST city=常熟", RequestUtils.stream2String(new HttpPostMethod(post("/ok")).doPost()));
	}

	@Test
	public void givesNullOtherwise() throws Exception {
		assertNull(new HttpPostMethod(post("/missing")).doPost());
		// With the server stopped the connection fails, and the call must return null rather than
		// throw.
		server.stop(0);
		assertNull(RequestUtils.getStreamByRequest(post("/ok")));
	}
}
