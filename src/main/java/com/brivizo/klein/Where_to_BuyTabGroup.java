/*
 * Opens Find_Location as the first child activity of this tab group, under the padded id string
 * Where to Buy; clicks on the group are ignored.
 */
package com.brivizo.klein;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

public class Where_to_BuyTabGroup extends TabGroupActivity implements OnClickListener{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(this, Find_Location.class);
		startChildActivity(" Where to Buy ", intent);

	}
	@Override
	public void onClick(View v) {
		
	}
}
