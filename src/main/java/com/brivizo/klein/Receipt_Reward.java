/*
 * Shows a fixed web page in a portrait-locked WebView and keeps followed links inside it.
 * MyWebViewClient loads each link in the same view, maps the Back key to WebView history, and
 * after each finished page rebinds the Back image: it steps back through history, or with no
 * history it switches the enclosing tab host to its first tab. The restarting flag is set in
 * onCreate and onRestart and cleared in onResume, so onResume reloads the start page only on a
 * resume that follows neither of them, such as returning from a pause.
 */
package com.brivizo.klein;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TabHost.OnTabChangeListener;

public class Receipt_Reward extends Activity implements OnClickListener{
	
	String Url="http://www.rewardsportal.example/rewards-mobile";
	ImageView Back;
	WebView Receipt_RewardWebview;
	Button back;
	Boolean restarting;
	int height,width,h52;
	private int ZOOM_LEVEL = 6;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_receipt__reward);
       
	        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
	        // Lets the first onResume skip reloading, since loadActivityViews already loads the
	        // page.
	        restarting=true;
	     loadActivityViews();
	     }
		private void  loadActivityViews() {	
	
		Receipt_RewardWebview=(WebView) findViewById(R.id.Warranty1);
	    Receipt_RewardWebview.getSettings().setJavaScriptEnabled(true);
	    Receipt_RewardWebview.getSettings().setLoadWithOverviewMode(true);
	    Receipt_RewardWebview.getSettings().setUseWideViewPort(true);
	    Receipt_RewardWebview.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
	    Receipt_RewardWebview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
	    Receipt_RewardWebview.setScrollbarFadingEnabled(false);
	    Receipt_RewardWebview.getSettings().setBuiltInZoomControls(false);
	    Receipt_RewardWebview.getSettings().setSupportZoom(false);
	    Receipt_RewardWebview.loadUrl(Url);
	    Receipt_RewardWebview.setWebViewClient(new MyWebViewClient());
		
	}

	@Override
	public void onClick(View v) {
		
	}
public class MyWebViewClient extends WebViewClient {
    	
    	@Override
	    public boolean shouldOverrideUrlLoading(WebView view, String url) {
	        view.loadUrl(url); 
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
    	
    	@Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    		// loading errors are ignored
    	    }
    	
    	/**
    	 * Each finished page replaces the Back image's listener, chosen by the history state at
    	 * that moment. Example: on the start page canGoBack is false, so Back switches tabs; once
    	 * a followed link finishes loading it is true, and Back calls goBack instead.
    	 */
    	@Override
    	 public void onPageFinished(WebView view, String url)
         {
 	        if (view.canGoBack()) {
 	        	Back=(ImageView) findViewById(R.id.Back);
                Back.setOnClickListener(new OnClickListener() {
        	    	 public void onClick(View v) {
				 		  if (v==Back){
					 			Receipt_RewardWebview.goBack();  
				 		  }
        	    }
                });
 	            
 	            return;
 	        }else{
 	        	
 	        	Back=(ImageView) findViewById(R.id.Back);
 	 	        Back.setOnClickListener(new OnClickListener() {
 	 	 	 		// Expects the tab host two activity levels up; if either getParent call
 	 	 	 		// returns null, this lookup throws.
 	 	 	 		public void onClick(View v) {
 	 	 	// find the TabHost of the enclosing tab activity
 	 	 	 final TabHost tabHost = (TabHost) getParent().getParent().findViewById(android.R.id.tabhost);
 	 	 // set the listener to always scroll to the selected tab
 	 	 tabHost.setOnTabChangedListener(new OnTabChangeListener() {

 	 		 @Override
 	 		 public void onTabChanged(String tabId) {
 	 		
			 // Example: if the selected tab sits at screen x 240, the panel scrolls 240 px
			 // further, as far as its scroll range allows.
			 int pos = tabHost.getCurrentTab();
 	        View tabView = tabHost.getTabWidget().getChildTabViewAt(pos);
 	        int[] location = new int[2];
 	        tabView.getLocationOnScreen (location);
 	        HorizontalScrollView scroll = (HorizontalScrollView)tabHost.findViewById(R.id.buttonpanel);
	        // Adds the selected tab's x position on screen to the panel's own scroll offset.
	        scroll.scrollBy(location[0],0);}});
 		 
 		 
 		 // The tab listener is installed before this switch, so moving to tab 0 from another tab
 		 // fires it at once.
 		 if (v==Back){ 
 	 		 tabHost.setCurrentTab(0);
 			 }       
 	    }
         });
 	        	
 	            
 	         }
         }
    	
}
@Override
protected void onRestart() {
    super.onRestart();
    restarting=true;
}

@Override
protected void onResume() {
    super.onResume();
    // Clearing the flag after the check makes the next plain resume reload the page.
    if(!restarting){
    	Receipt_RewardWebview.loadUrl(Url);
    }
    restarting=false;
}
}
