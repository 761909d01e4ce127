/*
 * Shows a fixed social page in a portrait-locked WebView with JavaScript and DOM storage enabled,
 * reusing the events layout with its title text replaced. The nested client keeps followed links
 * inside the view and maps the Back key to WebView history, while the Back image starts
 * StartingScreen. onResume consumes the shared Global_Application.forHomeTab flag: when it is set,
 * the parent TabGroupActivity is asked to start Home as a child under the id LoginScreen. The flag
 * is false after every resume.
 */
package com.brivizo.klein;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

public class Twiter extends Activity implements OnClickListener{
	
	private int ZOOM_LEVEL = 6;
	ImageView Back;
	WebView Events;
	TextView title;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.events);
		title=(TextView) findViewById(R.id.Title);
		title.setText("Twitter");
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		Back=(ImageView) findViewById(R.id.Back);
		Back.setOnClickListener(this);
		loadActivityViews();
	
	}
		
	private void  loadActivityViews() {	
 	
		Events=(WebView) findViewById(R.id.Events);
		Events.getSettings().setJavaScriptEnabled(true);
		Events.getSettings().setDomStorageEnabled(true);
		Events.loadUrl("https://twitter.com/example_brand");
		Events.setWebViewClient(new MyWebViewClient());
		
	}
	
	public class MyWebViewClient extends WebViewClient {
		@Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
	        // Each followed link loads in this view, and ZOOM_LEVEL is then passed as the initial
	        // scale for the new page.
	        view.loadUrl(url); 
	        Events.setInitialScale(ZOOM_LEVEL); 
	        return true;
	    }
		
		public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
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
		
		
		if(v==Back)
		{
			Intent i = new Intent(Twiter.this, StartingScreen.class);
			startActivity(i);
			
		}
	
		
	}
	@Override
	protected void onResume() {
		super.onResume();
		 Log.v("TAG","onResume in website");
		 // Requires the parent to be a TabGroupActivity, or the cast throws.
		 if(Global_Application.forHomeTab==true)
		 {
			 Global_Application.forHomeTab=false;
		      Intent Website = new Intent(getParent(),Home.class);
		      ((TabGroupActivity)getParent()).startChildActivity("LoginScreen", Website);
		 }
		 else
		 {
			 Global_Application.forHomeTab=false;
		 }
		 Global_Application.forHomeTab=false;
		 
}

	
}
