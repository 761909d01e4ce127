/*
 * Starts Contact_Us as its child activity on creation, passing the label "   Warranty   " to the
 * inherited startChildActivity; clicks do nothing.
 */
package com.brivizo.klein;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class Contact_UsTabGroup extends TabGroupActivity implements View.OnClickListener{
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(this, Contact_Us.class);
		startChildActivity("   Warranty   ", intent);	
	}
	
	@Override
	public void onClick(View v) {
		
	}
}
