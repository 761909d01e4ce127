/*
 * Shows a fixed events feed in a portrait-locked WebView, keeping followed links in the view and
 * letting the back key walk history. The restarting flag makes onResume reload only when the
 * activity resumes without having been stopped. Each finished page rebinds the Back image to go
 * back in history, or when there is none, to switch the enclosing tab host to its first tab.
 */
package com.brivizo.klein;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TabHost;

public class Events extends Activity implements View.OnClickListener {
	WebView Events;
	String Url = "http://rss.feedhost.example/rssdisplay?feedurl=http://www.toolbrand.example/events-rss&displaycount=100&template=rss_events.tmpl&appkey=YOUR_APP_KEY";
	Button back;
	ImageView Back;
	/**
	 * A boxed Boolean: onCreate must set it before the first onResume unboxes it, or a null would
	 * throw.
	 */
	Boolean restarting;
	int h52;
	int width, height;
	private int ZOOM_LEVEL = 6;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.events);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		restarting = true;
		loadActivityViews();
	}

	private void loadActivityViews() {
		Events = (WebView) findViewById(R.id.Events);
		Events.getSettings().setJavaScriptEnabled(true);
		Events.getSettings().setLoadWithOverviewMode(true);
		Events.getSettings().setUseWideViewPort(true);
		Events.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		Events.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		Events.setScrollbarFadingEnabled(false);
		Events.getSettings().setBuiltInZoomControls(false);
		Events.getSettings().setSupportZoom(false);
		Events.loadUrl(Url);

		Events.setWebViewClient(new MyWebViewClient());
	}

	@Override
	public void onClick(View v) {
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		restarting = true;
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Create or restart leaves it true, so that resume keeps the page; a pause and resume with
		// no stop finds it false and reloads Url.
		if (!restarting) {
			Events.loadUrl(Url);
		}

		restarting = false;

	}

	public class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Returning true after loading here keeps every followed link inside this view.
			view.loadUrl(url);
			return true;
		}

		@Override
		public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
			boolean isHandled;
			int eventCode = event.getKeyCode();
			// Only the key-down is consumed, so one press steps back one page; without history the
			// key passes to default handling.
			if (eventCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
					&& view.canGoBack()) {
				view.goBack();
				isHandled = true;
			} else {
				isHandled = super.shouldOverrideKeyEvent(view, event);
			}
			return isHandled;
		}

		/**
		 * Load errors get no handling beyond what the WebView itself shows.
		 */
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
		}

		public void onPageFinished(WebView view, String url) {
			// Chosen once per finished page: with history Back steps back, otherwise it switches
			// tabs.
			if (view.canGoBack()) {
				Back = (ImageView) findViewById(R.id.Back);
				Back.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (v == Back) {
							Events.goBack();
						}
					}
				});
			} else {
				Back = (ImageView) findViewById(R.id.Back);
				Back.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// Requires two levels of parent activities, the outer one holding the
						// android.R.id.tabhost view.
						final TabHost tabHost = (TabHost) getParent()
								.getParent().findViewById(
										android.R.id.tabhost);

						tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

							@Override
							public void onTabChanged(String tabId) {

								final int pos = tabHost.getCurrentTab();

								final View tabView = tabHost.getTabWidget()
										.getChildTabViewAt(pos);

								final int[] locationOnScreen = new int[2];
								tabView.getLocationOnScreen(locationOnScreen);

								// scrollBy adds to the current offset, so a tab at screen x 240
								// shifts the panel 240 pixels further right.
								final HorizontalScrollView scroll = (HorizontalScrollView) tabHost
										.findViewById(R.id.buttonpanel);

								// Scrolls the tab panel to the selected tab's x position
								scroll.scrollBy(locationOnScreen[0], 0);
							}
						});

						if (v == Back) {
							tabHost.setCurrentTab(0);
						}
					}
				});
			}
		}
	}
}
