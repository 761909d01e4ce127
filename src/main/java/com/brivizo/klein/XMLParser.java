package com.brivizo.klein;

import android.util.Log;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Fetches an XML document and reads values out of it.
 */
public class XMLParser {

	/**
	 * The body of an HTTP GET of url, or null when the request fails.
	 */
	public String getXmlFromUrl(String url) {
		RestClient client = new RestClient(url);
		try {
			client.Execute(RequestMethod.GET);
		} catch (Exception e) {
			Log.e("XMLParser", "GET " + url, e);
		}
		return client.getResponse();
	}

	/**
	 * Parses xml to a DOM Document, or returns null when it is not well formed.
	 */
	public Document getDomElement(String xml) {
		try {
			return DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(new StringReader(xml)));
		} catch (Exception e) {
			Log.e("XMLParser", "parse", e);
			return null;
		}
	}

	/**
	 * The text of the first element named tag inside item, or "" when there is none.
	 */
	public String getValue(Element item, String tag) {
		NodeList nodes = item.getElementsByTagName(tag);
		if (nodes.getLength() == 0) {
			return "";
		}
		StringBuilder text = new StringBuilder();
		for (Node child = nodes.item(0).getFirstChild(); child != null; child = child
				.getNextSibling()) {
			if (child.getNodeType() == Node.TEXT_NODE
					|| child.getNodeType() == Node.CDATA_SECTION_NODE) {
				text.append(child.getNodeValue());
			}
		}
		return text.toString();
	}
}
