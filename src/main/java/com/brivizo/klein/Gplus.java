/*
 * Shows a fixed social page in the shared events layout, retitled and locked to portrait, with
 * links kept in the WebView and the back key walking its history. The Back image starts
 * StartingScreen as a new activity. On resume, a set static forHomeTab flag makes the parent tab
 * group start Home as a child; the flag is cleared on every path.
 */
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

public class Gplus extends Activity implements View.OnClickListener {
	WebView Events;
	ImageView Back;
	TextView title;
	private int ZOOM_LEVEL = 6;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.events);
		title = (TextView) findViewById(R.id.Title);
		title.setText("Google+");
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		Back = (ImageView) findViewById(R.id.Back);
		Back.setOnClickListener(this);

		loadActivityViews();
	}

	@Override
	public void onClick(View v) {
		if (v == Back) {
			Intent i = new Intent(this, StartingScreen.class);
			startActivity(i);
		}
	}

	private void loadActivityViews() {

		Events = (WebView) findViewById(R.id.Events);
		Events.getSettings().setJavaScriptEnabled(true);
		// Overview mode with a wide viewport and far default zoom fits the page width at start,
		// while zoom controls and pinch zoom stay off.
		Events.getSettings().setLoadWithOverviewMode(true);
		Events.getSettings().setUseWideViewPort(true);
		Events.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
		Events.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
		Events.setScrollbarFadingEnabled(false);
		Events.getSettings().setBuiltInZoomControls(false);
		Events.getSettings().setSupportZoom(false);
		Events.loadUrl("https://plus.google.com/+toolbrand/posts");
		Events.setWebViewClient(new MyWebViewClient());

	}

	public class MyWebViewClient extends WebViewClient {
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			// setInitialScale takes a percentage, so each followed link asks for a 6 percent
			// starting scale.
			Events.setInitialScale(ZOOM_LEVEL);
			return true;
		}

		@Override
		public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
			boolean isHandled;
			int eventCode = event.getKeyCode();
			// Only the key-down is consumed, so one press steps back one page.
			if (eventCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN
					&& view.canGoBack()) {
				view.goBack();
				isHandled = true;
			} else {
				isHandled = super.shouldOverrideKeyEvent(view, event);
			}
			return isHandled;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		Log.v("TAG", "onResume in website");

		if (Global_Application.forHomeTab) {
			Global_Application.forHomeTab = false;
			// getParent must be a TabGroupActivity, or the cast below throws.
			Intent Website = new Intent(this.getParent(), Home.class);
			((TabGroupActivity) this.getParent()).startChildActivity(
					"LoginScreen", Website);
		} else {
			Global_Application.forHomeTab = false;
		}
		Global_Application.forHomeTab = false;
	}

}
