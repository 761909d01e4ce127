/*
 * Shows one video's description and a thumbnail button, built from extras sent by the video list.
 * onCreate cuts the video id from the end of the KEY_LINK extra, stores it in the static videoId,
 * and starts DownloadimageAsync to fetch the thumbnail, which gets a play icon overlaid when it
 * arrives. Tapping the button opens the id in an app that handles vnd.youtube URIs, or in the
 * bundled OpenYouTubePlayerActivity when none does.
 */
package com.brivizo.klein;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Html;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.keyes.youtube.OpenYouTubePlayerActivity;

import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class Videoshow extends Activity  implements View.OnClickListener{

	
	/**
	 * Link from the KEY_LINK extra; the video id is cut from its end.
	 */
	String cost;
	/** The id of video */
	static String videoId;
	ImageButton imgBtn1;
	WebView lblCost;
	private int ZOOM_LEVEL = 6;
	// XML node keys
	static final String KEY_ITEM = "item"; // parent node
	static final String KEY_LINK = "YouTube-ID";
	static final String KEY_TITLE = "Title";
	static final String KEY_DESC = "Description";
	static final String KEY_CATEGORY = "Video-Category";
	static final String KEY_GUID = "Thumbnail";
	ImageView back;
	ProgressDialog progreshDialog;
	Display displaymertic;
	static final String URL = "http://www.kleintools.com/kleintube_rss";
	/**
	 * Display size in pixels, read on each onCreate. Both fields are static, so every instance
	 * shares them.
	 */
	static int width;
	static int height;
	int w400;
	WebView wv1;
	@Override
	@SuppressLint("NewApi")
	@TargetApi(Build.VERSION_CODES.GINGERBREAD)
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		displaymertic = getWindowManager().getDefaultDisplay();
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
		    // Permits all operations on the UI thread, network access included.
		    StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
		    StrictMode.setThreadPolicy(policy);
		}
		height = displaymertic.getHeight();
		width = displaymertic.getWidth();
		setContentView(R.layout.single_list_item);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		back = (ImageView)findViewById(R.id.Back);
		back.setOnClickListener(this);
		
		Intent in = getIntent();
		String title = in.getStringExtra("KEY_TITLE");
		cost = in.getStringExtra("KEY_LINK");
		w400 = (int)(height*0.50);
		Log.i("Video_link- detail Page",""+cost);
		String description = in.getStringExtra("KEY_DESC");
		TextView lblDesc = (TextView) findViewById(R.id.description_label);
		// Html.fromHtml turns the description's tags into styled text.
		lblDesc.setText(Html.fromHtml(description));
		wv1 = (WebView) findViewById(R.id.cost_label);
		// the video id is the last path segment of the link
		int vid = cost.lastIndexOf("/");
		videoId = cost.substring(vid + 1);
		
		imgBtn1 = (ImageButton) findViewById(R.id.imageButton1);

		imgBtn1.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				try {
					Intent intent = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("vnd.youtube:"
									+ videoId));
					startActivity(intent);
				} catch (Exception ex) {
					Log.i("VideoError", "Playing failL:" + ex.getMessage());
					ex.printStackTrace();
					// fall back to the bundled player
					Intent videoIntent = new Intent(null, Uri.parse("ytv://" + videoId),
							Videoshow.this, OpenYouTubePlayerActivity.class);
					startActivity(videoIntent);
				}

			}
		});

		// Thumbnail address on the public YouTube image host, built from the same id.
		String imgurl = "http://img.youtube.com/vi/" + videoId + "/0.jpg";

		try {
			// execute starts the download off the UI thread. The bitmap is applied later in
			// onPostExecute.
			new DownloadimageAsync().execute(imgurl);
		} catch (Exception we) {
			Log.i("ImageLoad", we.getMessage());
			we.printStackTrace();
		}

	}

	/**
	 * Returns true when the package manager finds a package by the given name, with activities
	 * requested. Its NameNotFoundException means false. The argument is used as a package name.
	 */
	public static boolean isAppInstalled(String uri, Context context) {
		PackageManager pm = context.getPackageManager();
		boolean installed = false;
		try {
			pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
			installed = true;
		} catch (PackageManager.NameNotFoundException e) {
			installed = false;
		}
		return installed;
	}

	public class DownloadimageAsync extends
			AsyncTask<String, Void, Bitmap> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		/**
		 * Runs off the UI thread. Any failure, such as a bad address or no network, is swallowed
		 * and yields null.
		 */
		@Override
		protected Bitmap doInBackground(String... params) {
			Bitmap bitmap = null;
			try {
				InputStream in = (InputStream) new URL(params[0]).getContent();
				bitmap = BitmapFactory.decodeStream(in);
				in.close();
			} catch (Exception wem) {

			}
			return bitmap;
		}

		/**
		 * Runs on the UI thread once the download ends, replacing the button's image with the
		 * thumbnail and play icon as two layers.
		 */
		@Override
		protected void onPostExecute(Bitmap result) {
			super.onPostExecute(result);
			Resources r = getResources();
			// thumbnail with the play icon on top
			Drawable layer1 =new BitmapDrawable(result);
			Drawable layer2 = r.getDrawable(R.drawable.play_youtube);

			Drawable layers[] = new Drawable[2];
			layers[0] = layer1;
			layers[1] = layer2;

			LayerDrawable layerDrawable = new LayerDrawable(layers);
			imgBtn1.setImageDrawable(layerDrawable);

		}
	}

	private void loadActivityViews() {
	    //---Adjust the size of the WebView---
	    wv1.setLayoutParams(new LinearLayout.LayoutParams(
	        LinearLayout.LayoutParams.MATCH_PARENT, (height/2)));
	    
	    //---disabling the horizontal scrollbar---
	    wv1.setHorizontalScrollBarEnabled(false);
	    
	    //---WebViewClient handles the requests---
	    wv1.setWebViewClient(new myClient());
	    
	    //---load a page from the web---
	    wv1.loadUrl(cost);
	    
	    //---Enable javascript---
	    wv1.getSettings().setJavaScriptEnabled(true);
		
		
		
		wv1.setVerticalScrollBarEnabled(false);
        wv1.getSettings().setSupportZoom(false);
        wv1.setInitialScale(ZOOM_LEVEL);
        wv1.setWebChromeClient(new WebChromeClient());
	    
	}

	public class myClient extends WebViewClient {
		@Override
		public void onPageFinished(WebView view, String url) {
			super.onPageFinished(view, url);
		}
		
		/**
		 * Loads every requested URL in this same WebView and returns true, so links do not leave
		 * it.
		 */
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			return true;
		}
		

		
		@Override
		public void onReceivedError(WebView view, int errorCode,
				String description, String failingUrl) {
			super.onReceivedError(view, errorCode, description, failingUrl);
		}
		
		
        /**
         * Invokes WebView.onPause on wv1 by reflection. Every lookup or invocation failure is
         * ignored.
         */
        public void onPause (){
            //a reflection to run wv1.onPause
            try {
                Class.forName("android.webkit.WebView")
                            .getMethod("onPause", null)
                            .invoke(wv1, null);
            } catch (ClassNotFoundException cnfe) {}
            catch (NoSuchMethodException nsme) {}
            catch (InvocationTargetException ite){}
            catch (IllegalAccessException iae) {}
        }
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}

	@Override
	public void onClick(View v) {
		if(v == back){
			finish();
		}
		
	}
	
	public class MyWebChromeClient extends WebChromeClient
	{
	@Override
	public void onShowCustomView(View view, CustomViewCallback callback) {

	Log.v("TAG=======================in vvvv","ooooooooqqqqqqqqqqqqoooooo");
	   super.onShowCustomView(view, callback);

	   // Only a FrameLayout whose focused child is a VideoView triggers the hand-off to the
	   // bundled player.
	   if(view instanceof FrameLayout){
	       FrameLayout frame = (FrameLayout) view;
	       if(frame.getFocusedChild() instanceof VideoView){
	    	   Log.v("TAG=======================in vvvv","jjjjjjj");
	    	   String html = "<iframe width=" + 560 + "height=" + 315 + "src="+getIntent().getStringExtra("YouTube-ID")+"frameborder=0 allowfullscreen></iframe>";
	   		wv1.loadData(html, "text/html", "UTF-8");
	   		int vid = cost.lastIndexOf("/");
			String videoId = cost.substring(vid);
	   		Intent videoIntent = new Intent(null,Uri.parse("ytv://" + videoId), Videoshow.this,OpenYouTubePlayerActivity.class);
	   		startActivity(videoIntent);

	       }   
	   }
	 }

	 /**
	  * vnd.youtube links go to an outside app through ACTION_VIEW and return true. Any other URL
	  * returns false.
	  */
	 public boolean shouldOverrideUrlLoading(WebView view, String url)
	  {
	Log.v("TAG===========fdfsdsd==========URL",url);
	    if (url.startsWith("vnd.youtube"))
	    {
		        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	        return true;
	    }
	    return false;
	  }
	 

	
	}
}
