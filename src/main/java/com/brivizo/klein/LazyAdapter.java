/*
 * Binds a list of string maps to list_row views, reading the title, description and link keys.
 * Each row shows these as text and also fills two WebViews with generated HTML pages. One page
 * shows the link as a 70 by 70 image; the other shows the description, cleaned by Jsoup, inside a
 * fixed-size scrolling box styled with inline CSS. The constructor also sets the placeholder
 * bitmap of the shared BitmapManager.INSTANCE.
 */
package com.brivizo.klein;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import org.jsoup.Jsoup;
import org.jsoup.safety.Whitelist;

public class LazyAdapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<HashMap<String, String>> data;
	/**
	 * Static, so each new adapter replaces the inflater for all instances.
	 */
	private static LayoutInflater inflater = null;
	public ImageLoader imageLoader;
	/**
	 * Overwritten on every getView call, so these point at the last bound row; MyWebViewClient
	 * reads video.
	 */
	WebView artist, video;

	public LazyAdapter(Activity a, ArrayList<HashMap<String, String>> d) {
		activity = a;
		data = d;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoader(activity.getApplicationContext());
		// Runs on every construction and changes the placeholder for every user of the shared
		// singleton.
		BitmapManager.INSTANCE.setPlaceholder(BitmapFactory.decodeResource(
				activity.getApplicationContext().getResources(),
				R.drawable.loading_icon));
	}

	public int getCount() {
		return data.size();
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View vi = convertView;
		if (convertView == null)
			vi = inflater.inflate(R.layout.list_row, null);

		TextView title = (TextView) vi.findViewById(R.id.title); // TITLE
		TextView desc = (TextView) vi.findViewById(R.id.desc);
		artist = (WebView) vi.findViewById(R.id.artist);
		video = (WebView) vi.findViewById(R.id.list_image); // thumb image
		TextView list_link = (TextView) vi.findViewById(R.id.list_link);

		HashMap<String, String> song = new HashMap<String, String>();
		song = data.get(position);

		// Setting all values in listview

		title.setText(song.get("title"));
		desc.setText(song.get("description"));
		list_link.setText(song.get("link"));

		
		
			video.getSettings().setJavaScriptEnabled(true);
			video.setFocusableInTouchMode(false);
			video.setFocusable(false);
			video.setClickable(false);

			String mimeType = "text/html";

			String encoding = "UTF-8";

			// The same 70 pixel size goes into both the viewport meta tag and the img attributes.
			final int HEIGHT = 70;
			final int WIDTH = 70;

			String html = "<html>"
					+ "<head>"
					+ "<title>Example</title>"
					+ "<meta name=\"viewport\" "
					+ "content=\"width="
					+ WIDTH
					+ ", height="
					+ HEIGHT
					+ ", initial-scale=0.65 \" />" + "</head>";

			// The link is escaped before it goes into the src attribute. A null link comes back
			// null, and string concatenation writes it as the text null.
			String bodyStart = "<body>" + "<center>" + "<img width=\"" + WIDTH
					+ "\" height=\"" + HEIGHT + "\" src=\"" + escapeAttribute(song.get("link"))
					+ "\" />" + "</center>" + "</body>" + "</html>";

			html = html + bodyStart;

			video.loadData(html, mimeType, encoding);
		
		
			artist.getSettings().setJavaScriptEnabled(true);
			artist.setFocusableInTouchMode(false);
			artist.setFocusable(false);
			artist.setClickable(false);

			String mimeTypedoc = "text/html";

			String encodingdoc = "UTF-8";

			final int HEIGHTdoc = 100;
			final int WIDTHdoc = 100;

			String htmldoc = "<html>"
					+ "<head>"
					+ "<title>Example</title>"
					+ "<meta name=\"viewport\" "
					+ "content=\"width="
					+ WIDTHdoc
					+ ", height="
					+ HEIGHTdoc
					+ ", initial-scale=0.65 \" />" + "</head>";

			// These rules make .temp a 200 by 203 pixel box that scrolls both ways. They also
			// shrink images to 83 pixels, tighten text margins and hide .hr-orange elements.
			String bodyStartdoc = "<body>"
					+ "<style type='text/css'>"
					+ ".temp { height: 203px;"
					+ " overflow-x: auto;"
					+ " overflow-y: auto;  "
					+ "width: 200px;"

					+ "}"
					+ ".temp #WhatsNewProduct > a {"
					+ " font-size: 10px;"
					+ "}"
					+ ".temp #WhatsNewProduct > div {"
					+ " margin-top: -10px;"
					+ "}"
					+ ".temp img{"
					+ "height: 83px;"
					+ "width: 83px;"
					+ "}"
					+ ".temp p"
					+ "{"
					+ "font-size: 11px;"
					+ "margin-bottom: 0;"
					+ "margin-left: 0;"
					+ "margin-right: 0;"
					+ "margin-top: 3px;"
					+ "padding-bottom: 0;"
					+ "padding-left: 0;"
					+ "padding-right: 0;"
					+ "padding-top: 0;"
					+ "}"
					+ ".temp h5 {"
					+ "margin-bottom: 0;"
					+ "margin-left: 0;"
					+ "margin-right: 0;"
					+ " margin-top: 5px;"
					+ "}"
					+ ".temp ul{"
					+ "   font-size: 10px;"
					+ "margin-bottom: 0;"
					+ "margin-left: 0;"
					+ "margin-right: 0;"
					+ " margin-top: 0;"
					+ " padding-bottom: 0;"
					+ "padding-left: 0;"
					+ "padding-right: 0;"
					+ "padding-top: 0;"
					+ " width: auto;"
					+ "}"
					+ ".temp h6"
					+ "{"
					+ "font-size: 10px;"
					+ "margin-bottom: 0;"
					+ "margin-left: 0;"
					+ "margin-right: 0;"
					+ "margin-top: 8px;"
					+ "}" + ".temp .hr-orange{" + "display: none;" + "}"

					+ "</style>" + "<div class='temp'>" + "";

			

			String description = song.get("description");
			if (description != null) {
				// The relaxed whitelist drops tags such as script. id, class and style are allowed
				// on every tag, so the #WhatsNewProduct and .hr-orange rules above can still match
				// the cleaned markup.
				description = Jsoup.clean(description, Whitelist.relaxed()
						.addAttributes(":all", "id", "class", "style"));
			}

			// A null description skips cleaning and is appended as the text null.
			htmldoc = htmldoc + bodyStartdoc
					+ description + "</body>"
					+ "</html>";

			artist.loadData(htmldoc, mimeTypedoc,
					encodingdoc);

		return vi;
	}

	/**
	 * "&" must be replaced first, or the entities added by later replacements would be escaped
	 * again. Example: a"b&c becomes a&quot;b&amp;c. Null passes through unchanged.
	 */
	private static String escapeAttribute(String value) {
		if (value == null) {
			return null;
		}
		return value.replace("&", "&amp;").replace("\"", "&quot;")
				.replace("'", "&#39;").replace("<", "&lt;")
				.replace(">", "&gt;");
	}

	/**
	 * Keeps followed links in the same WebView and sets the initial scale of the field video to 10
	 * percent. That field is the last bound row's image view, not necessarily the view that
	 * navigated. Back goes to the previous page when the WebView has history; otherwise the
	 * default key handling applies.
	 */
	public class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			video.setInitialScale(10);

			return false;
		}

		@Override
		public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK) {
				if (view.canGoBack()) {
					view.goBack();
					return true;
				}
			}
			return super.shouldOverrideKeyEvent(view, event);
		}
	}
}
