/*
 * Shows the selected-catalog URL from the shared Global_Application in a WebView, keeps followed
 * links inside it and lets the back key walk its history, while the Back button leaves the
 * activity. Each resume reads and clears the static forHomeTab flag and starts Home when it was
 * set. Each lifecycle callback shows a toast naming it.
 */
package com.brivizo.klein;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.Toast;

public class CatalogSearch extends Activity implements View.OnClickListener {
	Global_Application ga;
	WebView webView;
	ImageButton Back;

	@SuppressLint("SetJavaScriptEnabled")
	public void onCreate(Bundle savedInstanceState) {
		Log.v("TAG", "IN catelog Search");
		super.onCreate(savedInstanceState);
		setContentView(R.layout.catalog_search);

		// The cast only succeeds when Global_Application is the application class this app runs
		// under.
		ga = (Global_Application) getApplicationContext();
		Log.i("catelog Search Website", ga.getselectedlink() + " ");
		webView = (WebView) findViewById(R.id.Events);

		// An initial scale of 1 percent, with overview mode and the wide viewport below, starts
		// the page zoomed out as far as the view allows.
		webView.setInitialScale(1);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setLoadWithOverviewMode(true);
		webView.getSettings().setUseWideViewPort(true);
		webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
		webView.setScrollbarFadingEnabled(false);
		// SelectedCatelog starts null, so setSelectedCatelog must run before this activity opens.
		webView.loadUrl(ga.getSelectedCatelog());
		webView.setWebViewClient(new MyWebViewClient());
		Back = (ImageButton) findViewById(R.id.Back);
		Back.setOnClickListener(this);
		
	}

	@Override
	public void onClick(View v) {
		if (v == Back) {
			super.onBackPressed();
		}
	}

	public class MyWebViewClient extends WebViewClient {

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			// Loading the URL here and returning true keeps followed links in this view instead of
			// an outside browser.
			view.loadUrl(url);
			return true;
		}

		@Override
		public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
			boolean isHandled;
			int eventCode = event.getKeyCode();
			// Only the key-down of a back press is consumed when history exists; on the first page
			// canGoBack is false, so the key goes to default handling.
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
		Toast.makeText(getApplicationContext(), "onResume", Toast.LENGTH_LONG).show();
		Log.v("TAG", "catelog Search onResume in website");

		// The flag is cleared on every branch, so one setting triggers at most one start of Home.
		if (ga.forHomeTab) {
			Log.v("TAG", "catelog Search website1");
			ga.forHomeTab = false;
			Intent Website = new Intent(CatalogSearch.this, Home.class);
			startActivity(Website);
		} else {
			Log.v("TAG", "catelog Search website2");
			ga.forHomeTab = false;
		}
		ga.forHomeTab = false;
		super.onResume();
	}

	@Override
	protected void onPause() {
		Toast.makeText(getApplicationContext(), "onPause", Toast.LENGTH_LONG).show();
		super.onPause();
	}

	@Override
	protected void onStop() {
		Toast.makeText(getApplicationContext(), "onStop", Toast.LENGTH_LONG).show();
		super.onStop();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Toast.makeText(getApplicationContext(), "onSavedInstanceState", Toast.LENGTH_LONG)
				.show();
		super.onSaveInstanceState(outState);
	}

}
