// Stand-in for the outside sites the app reads, which these machines can't reach: the catalog's
// home page, the new-products feed, the video feed, the store locator and the video thumbnails.
// It listens on 127.0.0.1 and becomes the JVM's HTTP proxy, so the app's URLs stay as written;
// it answers by path and query from the data files in stubs/data, or in the folder that the
// system property webstandin.data names.
package web;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;

public final class WebStandIn implements HttpHandler {

	private static final String[] POI_FIELDS = { "uid", "name", "address1", "city", "state",
			"postalcode", "country", "phone", "fax", "latitude", "longitude", "specialty" };

	private final HttpServer server;

	private WebStandIn(HttpServer server) {
		this.server = server;
	}

	/** Starts on a free port and points the JVM's HTTP proxy settings at it. */
	public static WebStandIn start() throws IOException {
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		WebStandIn standIn = new WebStandIn(server);
		server.createContext("/", standIn);
		server.start();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getAddress().getPort()));
		return standIn;
	}

	public void stop() {
		server.stop(0);
	}

	@Override
	public void handle(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		String host = "http://" + exchange.getRequestHeaders().getFirst("Host");
		Path thumbnail = path.matches("/vi/[A-Za-z0-9_-]+/0\\.jpg")
				? data().resolve("vi").resolve(path.split("/")[2] + ".png") : null;
		try {
			if (path.equals("/")) {
				send(exchange, "text/html", catalog(host).getBytes(StandardCharsets.UTF_8));
			} else if (path.equals("/newproducts_rss_mobile")) {
				send(exchange, "text/xml", newProducts(host).getBytes(StandardCharsets.UTF_8));
			} else if (path.endsWith("tube_rss")) {
				send(exchange, "text/xml", videos().getBytes(StandardCharsets.UTF_8));
			} else if (path.equals("/lite")) {
				String request = param(exchange.getRequestURI().getRawQuery(), "xml_request");
				send(exchange, "text/xml", locator(request).getBytes(StandardCharsets.UTF_8));
			} else if (thumbnail != null && Files.exists(thumbnail)) {
				// As bytes: the JVM's URL.getContent() makes an AWT image of image types, Android's
				// gives the stream that Videoshow decodes.
				send(exchange, "application/octet-stream", Files.readAllBytes(thumbnail));
			} else {
				exchange.sendResponseHeaders(404, -1);
			}
		} catch (Exception e) {
			exchange.sendResponseHeaders(400, -1);
		} finally {
			exchange.close();
		}
	}

	private static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(200, body.length);
		OutputStream out = exchange.getResponseBody();
		out.write(body);
		out.close();
	}

	static Path data() {
		return Paths.get(System.getProperty("webstandin.data", "stubs/data"));
	}

	private static List<String[]> rows(String file) throws IOException {
		List<String[]> rows = new ArrayList<String[]>();
		for (String line : Files.readAllLines(data().resolve(file), StandardCharsets.UTF_8)) {
			if (!line.isEmpty()) {
				rows.add(line.split("\t", -1));
			}
		}
		return rows;
	}

	private static String xml(String text) {
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}

	/** One div.productbox per category: an image link, then the title in the site's encoding. */
	static String catalog(String host) throws IOException {
		StringBuilder html = new StringBuilder("<html><body>");
		for (String[] row : rows("catalog.tsv")) {
			String title = row[0].replace(", ", "_comma_").replace("/", "_slash_")
					.replace("'", "_apostrophe_");
			html.append("<div class=\"productbox\"><a href=\"").append(host).append(row[1])
					.append("\"><img src=\"").append(host).append(row[1]).append(".png\"></a><a href=\"")
					.append(host).append(row[1]).append("\">").append(title).append("</a></div>");
		}
		return html.append("</body></html>").toString();
	}

	static String newProducts(String host) throws IOException {
		StringBuilder rss = new StringBuilder("<?xml version=\"1.0\"?><rss><channel>");
		for (String[] row : rows("newproducts.tsv")) {
			rss.append("<item><title>").append(xml(row[0])).append("</title><link>")
					.append(xml(host + row[1])).append("</link><description>").append(xml(row[2]))
					.append("</description></item>");
		}
		return rss.append("</channel></rss>").toString();
	}

	static String videos() throws IOException {
		StringBuilder rss = new StringBuilder("<?xml version=\"1.0\"?><rss><channel>");
		for (String[] row : rows("videos.tsv")) {
			rss.append("<item><Title>").append(xml(row[2])).append("</Title><Description>")
					.append(xml(row[3])).append("</Description><Video-Category>").append(xml(row[1]))
					.append("</Video-Category><Thumbnail>http://www.img.youtube.com/vi/").append(row[0])
					.append("/0.jpg</Thumbnail><YouTube-ID>").append(row[0]).append("</YouTube-ID></item>");
		}
		return rss.append("</channel></rss>").toString();
	}

	/**
	 * The stores within searchradius miles of the request's origin, nearest first, at most limit,
	 * of the specialty asked for when there is one. The origin is the first store whose postal code
	 * or city (with or without its state) is the address line, or the latitude and longitude given.
	 */
	static String locator(String request) throws Exception {
		Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder()
				.parse(new ByteArrayInputStream(request.getBytes(StandardCharsets.UTF_8)));
		String address = text(doc, "addressline").trim().toLowerCase().replace(",", " ")
				.replaceAll("\\s+", " ");
		String specialty = text(doc, "eq").trim();
		double radius = Double.parseDouble(text(doc, "searchradius").trim());
		int limit = Integer.parseInt(text(doc, "limit").trim());
		List<String[]> stores = rows("stores.tsv");
		double[] origin = null;
		if (!text(doc, "latitude").isEmpty()) {
			origin = new double[] { Double.parseDouble(text(doc, "latitude").trim()),
					Double.parseDouble(text(doc, "longitude").trim()) };
		}
		for (String[] s : stores) {
			String city = s[3].toLowerCase();
			if (origin == null && !address.isEmpty() && (address.equals(s[5]) || address.equals(city)
					|| address.equals(city + " " + s[4].toLowerCase()))) {
				origin = new double[] { Double.parseDouble(s[9]), Double.parseDouble(s[10]) };
			}
		}
		List<Object[]> found = new ArrayList<Object[]>();
		for (String[] s : stores) {
			double miles = origin == null ? Double.MAX_VALUE : miles(origin, s);
			if (miles <= radius && (specialty.isEmpty() || specialty.equals(s[11]))) {
				found.add(new Object[] { miles, s });
			}
		}
		found.sort(Comparator.comparingDouble(f -> (Double) f[0]));
		StringBuilder out = new StringBuilder("<?xml version=\"1.0\"?><response><collection>");
		for (Object[] f : found.subList(0, Math.min(limit, found.size()))) {
			String[] s = (String[]) f[1];
			out.append("<poi><_distance>").append(String.format("%.2f", (Double) f[0]))
					.append("</_distance><_distanceuom>mile</_distanceuom>");
			for (int i = 0; i < POI_FIELDS.length; i++) {
				out.append('<').append(POI_FIELDS[i]).append('>').append(xml(s[i])).append("</")
						.append(POI_FIELDS[i]).append('>');
			}
			out.append("</poi>");
		}
		return out.append("</collection></response>").toString();
	}

	private static double miles(double[] origin, String[] store) {
		double lat1 = Math.toRadians(origin[0]), lat2 = Math.toRadians(Double.parseDouble(store[9]));
		double dLat = lat2 - lat1;
		double dLng = Math.toRadians(Double.parseDouble(store[10]) - origin[1]);
		double a = Math.pow(Math.sin(dLat / 2), 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin(dLng / 2), 2);
		return 3958.8 * 2 * Math.asin(Math.sqrt(a));
	}

	private static String text(Document doc, String tag) {
		return doc.getElementsByTagName(tag).getLength() == 0 ? ""
				: doc.getElementsByTagName(tag).item(0).getTextContent();
	}

	private static String param(String query, String name) throws IOException {
		for (String pair : query.split("&")) {
			if (pair.startsWith(name + "=")) {
				return URLDecoder.decode(pair.substring(name.length() + 1), "UTF-8");
			}
		}
		return "";
	}
}
