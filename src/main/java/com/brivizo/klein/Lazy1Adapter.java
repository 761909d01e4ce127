/*
 * Binds a list of string maps to video_list_row views. Each row gets text from the Title,
 * Video-Category, Thumbnail and YouTube-ID keys and from the Description key rendered from HTML.
 * It also has a WebView that loads the Thumbnail value as a URL.
 */
package com.brivizo.klein;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

public class Lazy1Adapter extends BaseAdapter {

	private Activity activity;
	private ArrayList<HashMap<String, String>> data;
	/**
	 * Static, so each new adapter replaces the inflater that every instance uses.
	 */
	private static LayoutInflater inflater = null;
	public ImageLoader imageLoader;
	/**
	 * These fields are overwritten on every getView call, so they refer to the views of the row
	 * bound most recently.
	 */
	TextView title, category, guid;

	public Lazy1Adapter(Activity a, ArrayList<HashMap<String, String>> d) {
		activity = a;
		data = d;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader = new ImageLoader(activity.getApplicationContext());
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
		// A recycled row is reused as is, but its views are looked up and every value is set again
		// on each call.
		if (convertView == null)
			vi = inflater.inflate(R.layout.video_list_row, null);

		title = (TextView) vi.findViewById(R.id.title); // TITLE
		category = (TextView) vi.findViewById(R.id.category);
		guid = (TextView) vi.findViewById(R.id.guid);
		title.setMinimumWidth(180);
		title.setMaxWidth(180);

		TextView artist = (TextView) vi.findViewById(R.id.artist);
		WebView video = (WebView) vi.findViewById(R.id.list_image); // thumb
																	// image
		TextView list_link = (TextView) vi.findViewById(R.id.list_link);
		HashMap<String, String> song = new HashMap<String, String>();
		song = data.get(position);


		title.setText(song.get("Title"));
		category.setText(song.get("Video-Category"));
		guid.setText(song.get("Thumbnail"));
		artist.setText(Html.fromHtml(song.get("Description")));
		artist.setMinimumWidth(180);
		artist.setMaxWidth(180);
		list_link.setText(song.get("YouTube-ID"));

	
		// The WebView neither takes focus nor handles clicks, so taps and focus stay with the list
		// row. Its page is reloaded every time the row is bound.
		video.setFocusableInTouchMode(false);
		video.setFocusable(false);
		video.setClickable(false);
		video.getSettings().setJavaScriptEnabled(true);
		video.loadUrl(song.get("Thumbnail"));

		// Pages the WebView navigates to load inside the same view instead of being handed to
		// another app.
		video.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);

				return false;
			}
		});

		return vi;
	}
}
