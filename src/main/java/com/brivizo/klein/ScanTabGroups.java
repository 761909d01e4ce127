/*
 * Extends TabGroupActivity with goToLink, which prefixes the http scheme to its argument and opens
 * the result through an ACTION_VIEW intent, dropping any exception. onCreate and onClick add
 * nothing beyond that.
 */
package com.brivizo.klein;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

public class ScanTabGroups extends TabGroupActivity implements View.OnClickListener {
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		
	}
	public void goToLink(String URL) { 
    	 try { 
    	  Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse("http://"+URL)); 
    	  startActivity(intent);
    	 } catch( Exception e ) {} 
	} 

	public void onClick(View v) {
		
	}

}
