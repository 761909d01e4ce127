/*
 * Loads the link stored in the shared Global_Application object into a web view and keeps every
 * followed link inside it. The web client calls onResume after each link and each finished page,
 * so a pending home-tab request in ga.forHomeTab is acted on during browsing as well as on a real
 * resume. The Back button steps back through page history and, when none is left, falls back to
 * the default back handling.
 */
package com.brivizo.klein;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

public class Website extends Activity implements OnClickListener {

	WebView webView;
	ImageButton Back;
	Global_Application ga;

    @SuppressLint("SetJavaScriptEnabled") 
	@Override
    public void onCreate(Bundle savedInstanceState) {
    	Log.v("TAG", "ohhhhhh....................website");
    	
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.website);


       // The cast requires the application class to be Global_Application, and its selected link
       // must be set before this activity starts.
       ga = (Global_Application) getApplicationContext();
       Log.v("Website", ga.getselectedlink()+" ");
        webView = (WebView)findViewById(R.id.Events);  
        webView.setInitialScale(1);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        webView.getSettings().setUseWideViewPort(true);
        webView.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webView.setScrollbarFadingEnabled(false);
        webView.loadUrl(ga.getselectedlink());      
        webView.setWebViewClient(new MyWebViewClient());
        Back = (ImageButton) findViewById(R.id.Back);
		Back.setOnClickListener(this);
    }  
    
    public class MyWebViewClient extends WebViewClient {
		
		@Override
		public boolean shouldOverrideUrlLoading(WebView view, String url) {
			view.loadUrl(url);
			onResume();
			return true;
		}
		
		@Override
		public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
			boolean consumed;
		    // A hardware back key-down with history goes back one page; anything else goes to the
		    // default key handling.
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
			super.onPageFinished(view, url);
			onResume();
		}
		
		
	}
    
    @Override
	public void onClick(View v) {


		if (v == Back) {
			
			if(webView.canGoBack()== true){
				webView.goBack();
			}else{
				super.onBackPressed();
			}
		
		}
	}
    
	@Override
	protected void onResume() {	
		Log.v("TAG", "onResume in website");
		
		// The flag is cleared on every path, so one request opens Home only once. Home is started
		// as a child of the parent activity, which must be a TabGroupActivity for the cast to
		// hold.
		boolean homeBoolean = ga.forHomeTab;
		if(homeBoolean) {
			Log.v("TAG", "website1");
			ga.forHomeTab = false;
			Intent Website = new Intent(getParent(), Home.class);
			((TabGroupActivity) getParent()).startChildActivity("LoginScreen", Website);
		}
		else {
			
			Log.v("TAG", "website2");
			ga.forHomeTab = false;
		}
			ga.forHomeTab = false;
		super.onResume();
	}
	
	@Override
	protected void onRestart() {
		super.onRestart();
		Log.v("TAG", "onRestart in website");
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		Log.v("TAG", "onStop in website");
	}


}
