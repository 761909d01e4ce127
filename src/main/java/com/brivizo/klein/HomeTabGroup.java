/*
 * Tab group whose only startup work is to start Home as its first child under the padded id "
 * Home     "; its click handler does nothing.
 */
package com.brivizo.klein;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

public class HomeTabGroup extends TabGroupActivity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Log.v("TAG", "In Home Tab Group");
		startChildActivity("     Home     ",
				new Intent(this, Home.class));

	}

	@Override
	public void onClick(View v) {

	}

}
