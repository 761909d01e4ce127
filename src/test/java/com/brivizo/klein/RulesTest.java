/*
 * Tests XMLParser's reading of values from a parsed string, and RestClient's request encoding
 * against a local HTTP server that records the last request it saw.
 */
package com.brivizo.klein;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.w3c.dom.Element;

/** The rules that the screens' data rests on: reading values out of XML, and the request form. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {

	@Test
	public void getValueReadsTheFirstElementsTextOrNothing() {
		XMLParser parser = new XMLParser();
		// Covers an entity, a CDATA section, a nested name after the first one, and an empty
		// element.
		Element poi = parser.getDomElement("<poi><name>A &amp; B</name><d><![CDATA[<b>x</b>]]></d>"
				+ "<e><name>inner</name></e><name>second</name><fax/></poi>").getDocumentElement();
		// The first name wins and its entity is decoded; CDATA text comes back raw, and fax has no
		// children so it gives an empty string.
		assertEquals("A & B", parser.getValue(poi, "name"));
		assertEquals("<b>x</b>", parser.getValue(poi, "d"));
		assertEquals("", parser.getValue(poi, "fax"));
		// A leading space names no element, so nothing matches and the result is empty.
		assertEquals("", parser.getValue(poi, " email"));
		// An unclosed element makes parsing fail, so null is returned.
		assertNull(parser.getDomElement("<poi><name></poi>"));
	}

	@Test
	public void requestsSendTheirParametersEncoded() throws IOException {
		// Method, raw query and body of the last request the server saw.
		final String[] seen = new String[3];
		// Port 0 lets the system choose a free port.
		HttpServer echo = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		echo.createContext("/", exchange -> {
			seen[0] = exchange.getRequestMethod();
			seen[1] = exchange.getRequestURI().getRawQuery();
			seen[2] = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
			// Path /missing answers 404; every other path answers 200 with the two-byte body ok.
			int status = exchange.getRequestURI().getPath().equals("/missing") ? 404 : 200;
			exchange.sendResponseHeaders(status, 2);
			exchange.getResponseBody().write("ok".getBytes());
			exchange.close();
		});
		echo.start();
		String base = "http://127.0.0.1:" + echo.getAddress().getPort();
		try {
			RestClient get = new RestClient(base + "/lite");
			get.AddParam("xml_request", "<a b='c'>&x y</a>");
			get.AddParam("k", "v");
			get.Execute(RequestMethod.GET);
			assertEquals("GET", seen[0]);
			// URLEncoder turns the space into + and the other marks into %XX, and the pairs are
			// joined by &.
			assertEquals("xml_request=%3Ca+b%3D%27c%27%3E%26x+y%3C%2Fa%3E&k=v", seen[1]);
			assertEquals("ok", get.getResponse());

			RestClient post = new RestClient(base + "/lite");
			post.AddParam("q", "a&b");
			post.Execute(RequestMethod.POST);
			assertEquals("POST", seen[0]);
			// A POST puts the parameters only in the body, so the URL has no query.
			assertNull(seen[1]);
			assertEquals("q=a%26b", seen[2]);

			RestClient missing = new RestClient(base + "/missing");
			try {
				missing.Execute(RequestMethod.GET);
				fail();
			} catch (IOException expected) {
				// A 404 makes reading the response throw, and response stays null because it is
				// set only after a full read.
				assertNull(missing.getResponse());
			}
		} finally {
			echo.stop(0);
		}
	}
}
