package com.brivizo.klein;

import android.content.Context;

/**
 * Image loader that the list adapters create with the application context.
 */
public class ImageLoader {

	Context context;

	public ImageLoader(Context context) {
		this.context = context;
	}
}
