/*
 * Shows a fixed social-network page in the shared events layout, retitled, with links kept in the
 * WebView and the back key walking its history. The Back image starts StartingScreen as a new
 * activity. On resume, a set static forHomeTab flag makes the parent tab group start Home as a
 * child, and the flag is cleared on every path.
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

public class Facebook extends Activity implements View.OnClickListener
{
	WebView Events;
	ImageView Back;
	TextView title;
	private int ZOOM_LEVEL = 6;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.events);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // The events layout supplies the Title, Back and WebView used here.
        title = (TextView) findViewById(R.id.Title);
        title.setText("Facebook");
        Back = (ImageView) findViewById(R.id.Back);
    	Back.setOnClickListener(this);
    	
        loadActivityViews();
	}

	@Override
	public void onClick(View v) {
		if(v == Back) {
			Intent i = new Intent(this,StartingScreen.class);
	        startActivity(i);
		}
	}
	
	private void loadActivityViews() {	
		
		Events = (WebView) findViewById(R.id.Events);
		Events.getSettings().setJavaScriptEnabled(true);
		Events.loadUrl("http://www.facebook.com/toolbrand");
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
			int eventCode=event.getKeyCode();
			// No action check: key-down and key-up of one press each call goBack while history
			// lasts.
			if(eventCode==KeyEvent.KEYCODE_BACK && view.canGoBack() ) {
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
		Log.v("TAG","onResume in website");

		if (Global_Application.forHomeTab) {
			Global_Application.forHomeTab = false;
			// The parent must be a TabGroupActivity, or the cast below throws.
			Intent Website = new Intent(this.getParent(), Home.class); 
			((TabGroupActivity) this.getParent()).startChildActivity("LoginScreen", Website);
		}
		else
		{
			Global_Application.forHomeTab = false;
		}
		Global_Application.forHomeTab = false;
	}

}
