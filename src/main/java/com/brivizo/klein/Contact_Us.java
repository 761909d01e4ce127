/*
 * Shows a fixed feed page in a WebView and routes links by scheme: tel: opens the dialer, mailto:
 * goes to a view intent, http and https load in place, and anything else is dropped. The
 * restarting flag decides whether onResume reloads the page. After each page finishes, the Back
 * image is rebound either to step back in the page history or to switch the enclosing tab host to
 * its first tab.
 */
package com.brivizo.klein;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TabHost;

public class Contact_Us extends Activity implements View.OnClickListener {
	WebView Contactus;
	String Url = "http://rss.feedhost.example/rssdisplay?feedurl=http://www.toolbrand.example/contact-us-rss&displaycount=100&template=rss_contact.tmpl&appkey=YOUR_APP_KEY";
	private int ZOOM_LEVEL = 6;
	Button back;
	ImageView Back;
	/**
	 * True from onCreate or onRestart until the next onResume, which then skips the reload.
	 */
	boolean restarting;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.contactus);
		restarting = true;
		Log.v("TAG", "IN CONTACT US");
		loadActivityViews();
	}

	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	private void loadActivityViews() {

		Contactus = (WebView) findViewById(R.id.Contactus);
		Contactus.getSettings().setJavaScriptEnabled(true);
		Contactus.getSettings().setLoadWithOverviewMode(true);
		Contactus.getSettings().setUseWideViewPort(true);
		Contactus.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		Contactus.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		Contactus.setScrollbarFadingEnabled(false);
		Contactus.getSettings().setBuiltInZoomControls(false);
		Contactus.getSettings().setSupportZoom(false);
		// Unlike Events, this view also allows content and file access.
		Contactus.getSettings().setAllowContentAccess(true);
		Contactus.getSettings().setAllowFileAccess(true);
		Contactus.loadUrl(Url);
		Contactus.setWebViewClient(new MyWebViewClient());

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
		// Example: create then resume keeps the first load; pause then resume without a stop
		// reloads; stop, restart, resume keeps the current page.
		if (!restarting) {
			Contactus.loadUrl(Url);
		}
		restarting = false;
	}

	public class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.v("TAG", "================URL" + url);
			// Every URL returns true, so one matching none of these branches is not loaded at all.
			if (url.startsWith("tel:")) {
                Intent Dail = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                startActivity(Dail);
            } else if (url.startsWith("mailto:")) {
                Intent Mailto = new Intent(Intent.ACTION_VIEW, Uri.parse(url) );
                startActivity(Mailto);
            } else if (url.startsWith("http:") || url.startsWith("https:")) {
                view.loadUrl(url);
            }
			return true;
		}

		@Override
		public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
			boolean isHandled;
			int eventCode = event.getKeyCode();
			// With no action check, the key-down and key-up of one press are each tested, and each
			// calls goBack while history remains.
			if (eventCode == KeyEvent.KEYCODE_BACK && view.canGoBack()) {
				view.goBack();
				isHandled = true;
			} else {
				isHandled = super.shouldOverrideKeyEvent(view, event);
			}
			return isHandled;
		}

		/**
		 * The Back target is fixed by canGoBack at the moment each page finishes, replacing the
		 * previous listener.
		 */
		public void onPageFinished(WebView view, String url) {
			if(view.canGoBack())
			{
				Back = (ImageView) findViewById(R.id.Back);
				Back.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						if (v == Back) {
							Contactus.goBack();
						}
					}
				});
			}
			else
			{
				Back = (ImageView) findViewById(R.id.Back);
				Back.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The tab host is looked up two parent activities up; outside that nesting
						// getParent returns null and this call throws.
						final TabHost tabHost = (TabHost) getParent()
								.getParent().findViewById(
										android.R.id.tabhost);

						// A fresh listener replaces any earlier one on each click; scrollBy is
						// relative, so a selected tab at screen x 240 moves the panel 240 pixels
						// further right.
						tabHost.setOnTabChangedListener(new TabHost.OnTabChangeListener() {

							@Override
							public void onTabChanged(String tabId) {

								final int pos = tabHost
										.getCurrentTab();

								final View tabView = tabHost
										.getTabWidget()
										.getChildTabViewAt(pos);

								final int[] locationOnScreen = new int[2];
								tabView.getLocationOnScreen(locationOnScreen);

								final HorizontalScrollView scroll = (HorizontalScrollView) tabHost
										.findViewById(R.id.buttonpanel);

								// Scrolls the tab panel to the selected tab's x position
								scroll.scrollBy(
										locationOnScreen[0], 0);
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
