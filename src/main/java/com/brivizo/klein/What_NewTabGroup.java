/*
 * Opens WhatsNew_new, not What_New, as this tab group's first child activity, under the id
 * What_New; clicks on the group are ignored.
 */
package com.brivizo.klein;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

public class What_NewTabGroup extends TabGroupActivity implements OnClickListener{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(this, WhatsNew_new.class);
		startChildActivity("What_New", intent);
	}
	@Override
	public void onClick(View v) {
		
	}
}
