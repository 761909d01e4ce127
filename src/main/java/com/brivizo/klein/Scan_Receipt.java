/*
 * On creation, hands a fixed address to another app through an ACTION_VIEW intent and sets no
 * layout of its own. goToLink prefixes the http scheme and drops any exception, such as when no
 * app can open the address.
 */
package com.brivizo.klein;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

public class Scan_Receipt extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// goToLink adds the scheme itself
		goToLink("receipts.example/");
	}
	
	public void goToLink(String URL) { 
   	 try { 
   	  Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://"+URL)); 
   	  startActivity(intent);
   	 } catch( Exception e ) {} 
	} 

}
