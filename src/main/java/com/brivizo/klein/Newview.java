/*
 * Shows a detail screen built from intent extras. The description extra is wrapped in a styled
 * HTML page and loaded into the artist WebView. The link extra is HTML-escaped and used as an
 * image source in the lblCost WebView, sized to the display width. onCreate must store the link in
 * cost and look up lblCost before it calls loadActivityViews, which reads both. Tapping the back
 * image finishes the activity.
 */
package com.brivizo.klein;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

public class Newview extends Activity implements View.OnClickListener {
	ImageView back;
	WebView lblCost, artist;
	/**
	 * Holds the link extra, used as the image URL; it is assigned in onCreate before
	 * loadActivityViews reads it.
	 */
	String cost;
	/**
	 * The three key constants are the extra names that callers must use when they start this
	 * activity.
	 */
	static final String KEY_DESC = "description";
	static final String KEY_LINK = "link";
	static final String KEY_TITLE = "title";
	private int ZOOM_LEVEL = 6;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wats_new_detail);

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		back = (ImageView) findViewById(R.id.Back);
		back.setOnClickListener(this);
		// reading intent to get title , description & image link for
		// whats_new_detail.xml

		Intent intent = getIntent();

		intent.getStringExtra(KEY_TITLE);

		// Null when the caller gave no link; loadActivityViews then writes the literal text null
		// as the image source.
		cost = intent.getStringExtra(KEY_LINK);

		// The description is inserted unescaped, so any markup in it renders; a null extra
		// concatenates as the text null.
		String description = intent.getStringExtra(KEY_DESC);

		lblCost = (WebView) findViewById(R.id.cost_label);

		artist = (WebView) findViewById(R.id.artist);
		artist.getSettings().setJavaScriptEnabled(true);

		String mimeType = "text/html";
		String encoding = "UTF-8";
		// Fixed viewport of width 100 at initial scale 0.65, independent of the device width,
		// unlike the image page.
		String html = "<html><head><title>Example</title><meta name=\"viewport\" "
				+ "content=\"width=100" +
				", height=100, initial-scale=0.65 \" /></head>";

		// Confines the description to a 200 by 203 px scrollable box and shrinks images to 83 px
		// and text to 10–11 px, so the details fit the small frame.
		html = html
				+ "<body><style type='text/css'>"
				+ ".temp { height: 203px; overflow-x: auto; overflow-y: auto;  width: 200px;}.temp #WhatsNewProduct > a { font-size: 10px;}.temp #WhatsNewProduct > div { margin-top: -10px;}"
				+ ".temp img" + "{" + "height: 83px;" + "width: 83px;" + "}"
				+ ".temp p" + "{" + "font-size: 11px;" + "margin-bottom: 0;"
				+ "margin-left: 0;" + "margin-right: 0;" + "margin-top: 3px;"
				+ "padding-bottom: 0;" + "padding-left: 0;"
				+ "padding-right: 0;" + "padding-top: 0;" + "}" + ""
				+ ".temp h5 {" + "margin-bottom: 0;" + "margin-left: 0;"
				+ "margin-right: 0;" + " margin-top: 5px;" + "}" + ""
				+ ".temp ul{" + "  "
				+ " font-size: 10px;" + "" + "margin-bottom: 0;"
				+ "margin-left: 0;" + "" + "margin-right: 0;" + " margin-top: 0;"
				+ " padding-bottom: 0;" + "padding-left: 0;"
				+ "padding-right: 0;" + "padding-top: 0;" + " width: auto;"
				+ "}" + ""
				+ ".temp h6" + "{" + "font-size: 10px;" + "margin-bottom: 0;"
				+ "margin-left: 0;" + "margin-right: 0;" + "margin-top: 8px;"
				+ "}" + ".temp .hr-orange{" + "display: none;" + "}";
		html = html + "</style>";
		html = html + "<div class='temp'>" + description;
		html = html + "</body></html>";

		artist.loadData(html, mimeType, encoding);
		// Runs last because it reads cost and lblCost, both assigned above.
		loadActivityViews();
	}

	private void loadActivityViews() {

		lblCost.getSettings().setJavaScriptEnabled(true);

		Display display = getWindowManager().getDefaultDisplay();
		// Width in pixels minus a 10 px margin; for example, a 480 px display gives 470 for both
		// the viewport and the image.
		int width = display.getWidth();

		width = width - 10;

		String htmlString = "<html><head><title>Example</title><meta name=\"viewport\" "
				+ "content=\"width="
				+ width
				+ ", height=50, initial-scale=0.65 \" /></head>";

		// The image gets the computed width and a fixed 250 px height; htmlEncode escapes quotes
		// so the link cannot end the src attribute early.
		htmlString = htmlString
				+ "<body><center><img width=\""
				+ width
				+ "\" height=\""
				+ 250
				+ "\" src=\""
				+ (cost == null ? "null" : TextUtils.htmlEncode(cost))
				+ "\" /></center></body></html>";
		lblCost.loadData(htmlString, "text/html", null);

	}

	public class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			view.loadUrl(url);
			lblCost.setInitialScale(10);

			return false;
		}

		@Override
		public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
			if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
					&& view.canGoBack()) {
				view.goBack();
				return true;
			}
			return super.shouldOverrideKeyEvent(view, event);
		}

	}

	@Override
	public void onClick(View v) {

		if (v == back) {

			finish();

		}
	}

}
