package com.brivizo.klein;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Spinner;

/**
 * The category spinner that Home builds in code and adds to its spinner row.
 */
public class MySpinner extends Spinner {

	public MySpinner(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
