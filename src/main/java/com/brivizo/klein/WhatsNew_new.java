/*
 * Shows a featured-products feed page in a portrait web view. Dial and mail links go to other
 * apps, web links stay in the view, and other schemes are dropped. The Back image's listener is
 * swapped: onCreate, onRestart and onResume install the activity, which switches the outer tab
 * host to tab 0. Each finished page installs a listener that goes back a page when history exists
 * and switches to tab 0 otherwise. The restarting flag makes onResume reload the feed only after a
 * pause without a stop.
 */
package com.brivizo.klein;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TabHost;

public class WhatsNew_new extends Activity implements OnClickListener {

	WebView Warranty1;
	/**
	 * Back and imageView are looked up by the same id, so both refer to the same view, and a
	 * listener set through either replaces the other.
	 */
	ImageView Back;
	ImageView imageView;
	String Url = "http://rss.feeds.example/rssdisplay?feedurl=http://www.vendor.example/featuredproducts_rss&displaycount=1000&template=rss_newproducts_04222013.tmpl&appkey=YOUR_APP_KEY";
	boolean restarting;
	Button back;
	private int ZOOM_LEVEL = 1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.whats_new_new);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		restarting = true;

		imageView = (ImageView) findViewById(R.id.Back);
		imageView.setOnClickListener(this);

		loadActivityViews();

	}

	@SuppressLint("SetJavaScriptEnabled") 
	private void loadActivityViews() {
		Warranty1 = (WebView) findViewById(R.id.Warranty1);
		Warranty1.getSettings().setJavaScriptEnabled(true);
		Warranty1.getSettings().setLoadWithOverviewMode(true);
		Warranty1.getSettings().setUseWideViewPort(true);

		Warranty1.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		Warranty1.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		Warranty1.setScrollbarFadingEnabled(false);
		Warranty1.getSettings().setBuiltInZoomControls(false);

		Warranty1.getSettings().setSupportZoom(false);

		Warranty1.loadUrl(Url);

		Warranty1.setWebViewClient(new MyWebViewClient());

	}

	@Override
	public void onClick(View v) {

		if (v == imageView) {

			// Requires this activity to be the child of a tab group that is itself inside the
			// activity holding the tab host.
			final TabHost tabHost = (TabHost) getParent().getParent()
					.findViewById(android.R.id.tabhost);

			// Set before setCurrentTab, so the switch to tab 0 also scrolls the tab strip to
			// follow the selected tab.
			tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
				public void onTabChanged(String tabId) {
					int pos = tabHost.getCurrentTab();
					View tabView = tabHost.getTabWidget().getChildTabViewAt(pos);
					int[] vLocationOnScreen = new int[2];
					tabView.getLocationOnScreen(vLocationOnScreen);
					HorizontalScrollView tabMenuScroller = (HorizontalScrollView) tabHost
							.findViewById(R.id.buttonpanel);

					// Scrolls the tab strip by the selected tab's x position on screen, for
					// example a tab at x=300 gives scrollBy(300, 0).
					tabMenuScroller.scrollBy(vLocationOnScreen[0], 0);
				}
			});

			if (v == imageView) {

				tabHost.setCurrentTab(0);

			}
		}
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		imageView.setOnClickListener(this);
		restarting = true;

	}

	@Override
	protected void onResume() {
		super.onResume();
		// Reinstalls the activity as listener on each resume, replacing any history-aware listener
		// from onPageFinished until the next page finishes; right after a resume, Back therefore
		// switches tabs even when the page has history.
		imageView.setOnClickListener(this);
		// First launch and restarts set the flag, so only a resume after a plain pause reloads the
		// page; for example, onCreate then onResume skips the reload and leaves the flag false.
		if (!restarting) {
			Warranty1.loadUrl(Url);

		}
		restarting = false;

	}

	public class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.v("TAG", "================URL" + url);
			if (url.startsWith("tel:")) {
				Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
				startActivity(intent);
			} else if (url.startsWith("mailto:")) {
				Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(intent);

			} else if (url.startsWith("http:") || url.startsWith("https:")) {
				view.loadUrl(url);
			}
			// Every path returns true, so the view never follows a link on its own; only http and
			// https links are loaded here.
			return true;

		}

		@Override
		public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
			boolean consumed;
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN && view.canGoBack()) {
				view.goBack();
				consumed = true;
			} else {
				consumed = super.shouldOverrideKeyEvent(view, event);
			}
			return consumed;
		}

		@Override
		public void onPageFinished(WebView view, String url) {
			if (view.canGoBack() == true) {
				Log.d("III", "III");

				Back = (ImageView) findViewById(R.id.Back);
				Back.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						if (v == Back) {

							// Inside the anonymous listener, this is the listener itself, so this
							// line keeps the same go-back listener on the view.
							imageView.setOnClickListener(this);
							Warranty1.goBack();

						}
					}
				});

			} else {
				Log.d("JJJ", "JJJ");

				Back = (ImageView) findViewById(R.id.Back);
				Back.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {

						final TabHost tabHost = (TabHost) getParent()
								.getParent().findViewById(android.R.id.tabhost);

						tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {
							public void onTabChanged(String tabId) {
								int pos = tabHost.getCurrentTab();
								View tabView = tabHost.getTabWidget()
										.getChildTabViewAt(pos);
								int[] vLocationOnScreen = new int[2];
								tabView.getLocationOnScreen(vLocationOnScreen);
								HorizontalScrollView tabMenuScroller = (HorizontalScrollView) tabHost
										.findViewById(R.id.buttonpanel);

								tabMenuScroller.scrollBy(vLocationOnScreen[0],
										0);
							}
						});
						imageView.setOnClickListener(this);

						if (v == Back) {
							imageView.setOnClickListener(this);
							tabHost.setCurrentTab(0);

						}
					}
				});

			}
		}
	}

}
