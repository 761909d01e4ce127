/*
 * Starts Events as its child activity on creation under the label "Events" via the inherited
 * startChildActivity; its click handler does nothing.
 */
package com.brivizo.klein;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

public class EventsTabGroup extends TabGroupActivity implements View.OnClickListener{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(this, Events.class);
		startChildActivity("Events", intent);	
	}
	
	@Override
	public void onClick(View v) {
		
	}
}
