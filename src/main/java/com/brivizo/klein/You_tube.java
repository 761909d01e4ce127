/*
 * Shows a web page in a portrait WebView with JavaScript on, titled by the shared events layout.
 * MyWebViewClient keeps followed links inside the view and lets the Back key walk the page
 * history. The Back image opens StartingScreen. On each resume, the static flag
 * Global_Application.forHomeTab decides whether the parent tab group swaps in Home.
 */
package com.brivizo.klein;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

public class You_tube extends Activity implements View.OnClickListener {
	ImageView Back;
	TextView title;
	WebView Events;
	/**
	 * Passed to setInitialScale after every in-view navigation.
	 */
	private int ZOOM_LEVEL = 6;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.events);
		title = (TextView) findViewById(R.id.Title);
		title.setText("You Tube");
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		Back = (ImageView) findViewById(R.id.Back);
		Back.setOnClickListener(this);
		loadActivityViews();
	}

	private void loadActivityViews() {
		Events = (WebView) findViewById(R.id.Events);
		Events.getSettings().setJavaScriptEnabled(true);
		Events.loadUrl("http://www.youtube.com/kleintoolsvideo");
		// From here on, links the page follows go through MyWebViewClient.
		Events.setWebViewClient(new MyWebViewClient());
	}

	/* Override the URL Loader from this WebView */
	public class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading in the same view and returning true keeps the page inside this WebView, and
			// the scale is reset on each navigation.
			view.loadUrl(url);
			Events.setInitialScale(ZOOM_LEVEL);
			return true;
		}

		/* Back key navigates through the WebView history while possible */
		@Override
		public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
			// Only a Back key-down with history left is consumed; anything else gets default
			// handling.
			if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
					&& event.getAction() == KeyEvent.ACTION_DOWN && view.canGoBack()) {
				view.goBack();
				return true;
			}

			return super.shouldOverrideKeyEvent(view, event);
		}
	}// end MyWebViewClient

	@Override
	public void onClick(View v) {
		// ==== back button work================
		if (v == Back) {
			// Starts a new StartingScreen rather than finishing this activity.
			Intent i = new Intent(You_tube.this, StartingScreen.class);
			startActivity(i);
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		Log.v("TAG", "onResume in website");
		// When set, this activity must be hosted by a TabGroupActivity, since getParent() is cast
		// to one.
		if (Global_Application.forHomeTab) {
			Global_Application.forHomeTab = false;
			Intent Website = new Intent(getParent(), Home.class);
			((TabGroupActivity) getParent()).startChildActivity(
					"LoginScreen", Website);

		} else {
			Global_Application.forHomeTab = false;
		}
		Global_Application.forHomeTab = false;
	}
}
