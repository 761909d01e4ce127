/*
 * Shows one video entry in portrait. The description from the launching intent is rendered as HTML
 * in a text view, and the link passed as an extra is loaded into a web view sized to half the
 * screen height. onCreate reads the screen size into static fields before it builds the layout,
 * and loadActivityViews needs both those fields and the link to be set first. The nested web
 * client keeps every followed link inside the same view, and the back image closes the activity.
 */
package com.brivizo.klein;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import java.lang.reflect.InvocationTargetException;

public class Videoshow1 extends Activity implements OnClickListener {

	ImageView back;

	static final String KEY_ITEM = "item";
	static final String KEY_TITLE = "Title";
	static final String KEY_DESC = "Description";
	static final String KEY_CATEGORY = "Video-Category";
	static final String KEY_LINK = "YouTube-ID";
	static final String KEY_GUID = "Thumbnail";
	static final String URL = "http://www.vendor.example/tube_rss";
	private int ZOOM_LEVEL = 6;

	WebView wv1;
	WebView lblCost;

	String cost;
	int w400;
	/**
	 * Static, so every instance shares the last measured display size; each run of onCreate
	 * overwrites both fields.
	 */
	static int height;
	static int width;
	Display displaymertic;

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		displaymertic = getWindowManager().getDefaultDisplay();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		height = displaymertic.getHeight();
		width = displaymertic.getWidth();

		setContentView(R.layout.single_list_item1);

		Log.v("TAG", "In Video shaoe,eleldewfle");
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		back = (ImageView) findViewById(R.id.Back);
		back.setOnClickListener(this);

		Intent in = getIntent();

		// extras are looked up by the literal key names, not the constants' values
		in.getStringExtra("KEY_TITLE");
		// This extra holds the address that loadActivityViews loads into wv1; when the extra is
		// absent, getStringExtra returns null and cost stays null.
		cost = in.getStringExtra("KEY_LINK");

		// Half the display height, for example 800 pixels gives 400.
		w400 = (int) (height * .5);

		Log.i("Video_link- detail Page", cost+"");

		String desc = in.getStringExtra("KEY_DESC");

		TextView lblDesc = (TextView) findViewById(R.id.description_label);
		lblDesc.setText(Html.fromHtml(desc));


		wv1 = (WebView) findViewById(R.id.cost_label);

		loadActivityViews();
	}

	private void loadActivityViews() {
		// Fills the width and takes half the display height, for example a 1280-pixel display
		// gives a 640-pixel-tall view; onCreate must already have set height.
		wv1.setLayoutParams(new LinearLayout.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, height/2));

		wv1.setHorizontalScrollBarEnabled(false);
		wv1.setWebViewClient(new myClient());
		wv1.loadUrl(cost);
		Log.v("TAG", "======================================"+cost);
		wv1.getSettings().setJavaScriptEnabled(true);
		wv1.setVerticalScrollBarEnabled(false);
		wv1.getSettings().setSupportZoom(false);
		wv1.setInitialScale(ZOOM_LEVEL);
		wv1.setWebChromeClient(new WebChromeClient());
	}


	@Override
	public void onClick(View v) {
		if (v == back) {
			this.finish();
		}

	} 

	// =========================WEB VIEW CLIENT ==========================
	public class myClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);

		}

		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {

			// Loads every requested link in this same view and returns true, so no link is handed
			// to another app.
			view.loadUrl(url);
			return true;
		}

		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {

			super.onReceivedError(view, errorCode, description, failingUrl);
		}

		public void onPause() {
			try {
				Class.forName("android.webkit.WebView")
				.getMethod("onPause", (Class[]) null)
				.invoke(R.id.cost_label, (Object[]) null);
			} catch (ClassNotFoundException cnfe) {
			} catch (NoSuchMethodException nsme) {
			} catch (InvocationTargetException ite) {
			} catch (IllegalAccessException iae) {
			}
		}

	}

	// ===================== WEB CHROME CLIENT =========================
	public class MyWebChromeClient extends WebChromeClient {

		/**
		 * When the full-screen view is a FrameLayout whose focused child is a VideoView, the video
		 * is detached from that frame and started directly; any other view goes only to the
		 * superclass.
		 */
		@Override
		public void onShowCustomView(View view, CustomViewCallback callback) {

			Log.v("TAG=======================in vvvv", "ooooooooqqqqqqqqqqqqoooooo");
			super.onShowCustomView(view, callback);
			if (view instanceof FrameLayout) {
				FrameLayout frame = (FrameLayout) view;
				if (frame.getFocusedChild() instanceof VideoView) {
					Log.v("TAG=======================in vvvv", "jjjjjjj");
					VideoView video = (VideoView) frame.getFocusedChild();
					frame.removeView(video);
					video.start();
				}
			}
		}

		/**
		 * Hands vnd.youtube links to whatever app handles ACTION_VIEW for them and reports them as
		 * handled; every other link returns false.
		 */
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			Log.v("TAG=====================URL", url);
			if(url.startsWith("vnd.youtube"))
			{
				Intent intent1 = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

				startActivity(intent1);

				return true;
			}
			else 
			{
				return false;
			}
		}

	}

}
