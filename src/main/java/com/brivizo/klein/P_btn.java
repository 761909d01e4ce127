package com.brivizo.klein;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

public class P_btn extends Activity implements View.OnClickListener {
	ImageView Back;

	WebView Events;
	TextView title;

	/**
	 * Initial scale, in percent, applied after each link the client intercepts.
	 */
	private int ZOOM_LEVEL = 6;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.events);

		title = (TextView) findViewById(R.id.Title);
		title.setText("Pinterest");

		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		Back = (ImageView) findViewById(R.id.Back);
		Back.setOnClickListener(this);

		loadActivityViews();
	}

	private void loadActivityViews() {
		Events = (WebView) findViewById(R.id.Events);
		Events.getSettings().setJavaScriptEnabled(true);
		// Overview mode together with the wide viewport scales the page to fit the screen width.
		Events.getSettings().setLoadWithOverviewMode(true);
		Events.getSettings().setUseWideViewPort(true);
		Events.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		Events.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		Events.setScrollbarFadingEnabled(false);
		Events.getSettings().setBuiltInZoomControls(false);
		Events.getSettings().setSupportZoom(false);

		Events.loadUrl("http://www.pinterest.com/examplestore");
		Events.setWebViewClient(new MyWebViewClient());

	}

	public class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			view.loadUrl(url);
			Events.setInitialScale(ZOOM_LEVEL);

			// Returns true because the URL was already loaded into the same view above.
			return true;
		}

		@Override
		public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
			// Matching only ACTION_DOWN keeps one press from going back twice, once for the down
			// event and once for the up event.
			if ((event.getKeyCode() == KeyEvent.KEYCODE_BACK)
					&& event.getAction() == KeyEvent.ACTION_DOWN && view.canGoBack()) {
				view.goBack();
				return true;
			}
			return super.shouldOverrideKeyEvent(view, event);
		}

	}

	@Override
	public void onClick(View v) {

		if (v == Back) {

			// Starts a new StartingScreen and leaves this activity on the stack.
			Intent i = new Intent(this, StartingScreen.class);
			startActivity(i);

		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.v("TAG", "onResume in website");
		if (Global_Application.forHomeTab) {
			Global_Application.forHomeTab = false;
			// The parent must be a TabGroupActivity, or the cast on the next line throws; Home is
			// started under the id LoginScreen.
			Intent Website = new Intent(getParent(), Home.class);
			((TabGroupActivity)getParent()).startChildActivity("LoginScreen", Website);
		} else {
			Global_Application.forHomeTab = false;
		}

// Clears the flag on every path, so a redirect to Home happens once per setting.
Global_Application.forHomeTab = false;		
	}
}
