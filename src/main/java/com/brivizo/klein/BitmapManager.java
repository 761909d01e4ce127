package com.brivizo.klein;

import android.graphics.Bitmap;

/**
 * Single shared holder of the placeholder image shown while a list image loads.
 */
public enum BitmapManager {
	INSTANCE;

	Bitmap placeholder;

	public void setPlaceholder(Bitmap bmp) {
		placeholder = bmp;
	}
}
