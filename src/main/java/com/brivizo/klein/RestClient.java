package com.brivizo.klein;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

/**
 * One HTTP request: the parameters go URL-encoded in the query of a GET, or as the form body of a
 * POST. getResponse() returns the body, or null until a request has succeeded.
 */
public class RestClient {

	private final String url;
	private final ArrayList<String[]> params = new ArrayList<String[]>();
	private String response;

	public RestClient(String url) {
		this.url = url;
	}

	public void AddParam(String name, String value) {
		params.add(new String[] { name, value });
	}

	public String getResponse() {
		return response;
	}

	public void Execute(RequestMethod method) throws IOException {
		StringBuilder query = new StringBuilder();
		for (String[] param : params) {
			if (query.length() > 0) {
				query.append('&');
			}
			query.append(URLEncoder.encode(param[0], "UTF-8")).append('=')
					.append(URLEncoder.encode(param[1], "UTF-8"));
		}
		HttpURLConnection conn;
		if (method == RequestMethod.GET) {
			conn = (HttpURLConnection) new URL(query.length() == 0 ? url : url + "?"
					+ query).openConnection();
		} else {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(query.toString().getBytes("UTF-8"));
			out.close();
		}
		try {
			InputStream in = conn.getInputStream();
			response = new String(in.readAllBytes(), "UTF-8");
			in.close();
		} finally {
			conn.disconnect();
		}
	}
}
