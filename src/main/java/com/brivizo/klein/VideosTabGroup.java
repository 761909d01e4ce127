/*
 * Tab group for the video tab: on creation it starts the Videos list as its first child screen
 * under the id "Videos".
 */
package com.brivizo.klein;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class VideosTabGroup extends TabGroupActivity implements View.OnClickListener {

	 @Override
	    public void onCreate(Bundle savedInstanceState) {
	        super.onCreate(savedInstanceState);
	  
	        startChildActivity("Videos",new Intent(this, Videos.class));
	    }
	 
	@Override
	public void onClick(View v) {
	}

}
