/*
 * Opens Warranty as the first child activity of this tab group, under the padded id string passed
 * to startChildActivity; clicks on the group are ignored.
 */
package com.brivizo.klein;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

public class WarrantyTabGroup extends TabGroupActivity implements OnClickListener{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(this, Warranty.class);
		startChildActivity("   Warranty   ", intent);	
	}
	@Override
	public void onClick(View v) {
		
	}
}
