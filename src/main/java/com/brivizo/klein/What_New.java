/*
 * Fetches the new-products RSS feed on a worker thread and turns each item element into a map of
 * title, description and link. On the main thread it then shows the maps in a list through
 * LazyAdapter. Tapping a row reads the three texts back from the row's views and opens Newview
 * with them, as a child of the parent tab group. The worker fills the product list completely
 * before handing it to the main thread, and after that only the main thread reads it.
 */
package com.brivizo.klein;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class What_New extends Activity implements OnClickListener {

	ImageView Back;
	String s;
	static final String URL = "http://www.vendor.example/newproducts_rss_mobile";
	private static final String ns = null;
	String description = "";
	static final String KEY_ITEM = "item"; // parent node
	static final String KEY_TITLE = "title";
	static final String KEY_DESC = "description";
	static final String KEY_LINK = "link";

	ListView list;
	LazyAdapter adapter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.swoop_stuff);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		

		Back = (ImageView) findViewById(R.id.Back);
		Back.setOnClickListener(this);

		final ArrayList<HashMap<String, String>> productList = new ArrayList<HashMap<String, String>>();

		// The main thread may not use the network, so the feed is read on another thread and the
		// list is shown on the main thread once it is parsed.
		new Thread() {
			public void run() {
				XMLParser parser = new XMLParser();
				String xml = parser.getXmlFromUrl(URL); // getting XML from URL
				Log.i("Whats new Response", xml);
				Document doc = parser.getDomElement(xml); // getting DOM element

				// An empty feed yields no item nodes, so the list is shown with no rows.
				NodeList nl = doc.getElementsByTagName(KEY_ITEM);
				// looping through all item nodes <item>
				for (int i = 0; i < nl.getLength(); i++) {

					Element e = (Element) nl.item(i);
					// creating new HashMap
					HashMap<String, String> map = new HashMap<String, String>();

					map.put(KEY_TITLE, parser.getValue(e, KEY_TITLE));

					map.put(KEY_DESC, parser.getValue(e, KEY_DESC));
					map.put(KEY_LINK, parser.getValue(e, KEY_LINK));

					// adding the row map to the list
					productList.add(map);
				}

				runOnUiThread(new Runnable() {
					public void run() {
						// Views are looked up here because they may only be touched on the main
						// thread.
						list = (ListView) findViewById(R.id.list);

						adapter = new LazyAdapter(What_New.this, productList);
						list.setAdapter(adapter);

						list.setOnItemClickListener(new OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
								// getting values from selected ListItem
								String title = ((TextView) view.findViewById(R.id.title))
										.getText().toString();
								String desc = ((TextView) view.findViewById(R.id.desc))
										.getText().toString();
								String link = ((TextView) view.findViewById(R.id.list_link))
										.getText().toString();

								// Starting new intent
								Intent i = new Intent(getParent(), Newview.class);
								// Extras are keyed by the tag names title, description and link,
								// so the receiving screen has to read them under those same keys.
								i.putExtra(KEY_TITLE, title);
								i.putExtra(KEY_DESC, desc);
								i.putExtra(KEY_LINK, link);
								((TabGroupActivity) getParent()).startChildActivity("LoginScreen", i);
							}
						});
					}
				});
			}
		}.start();
	}

	@Override
	public void onClick(View v) {

	}
}
