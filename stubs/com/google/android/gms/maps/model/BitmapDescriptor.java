// Stand-in for Google Maps (Google Play services), which is not served and draws maps: it keeps
// what the app sets on the map so that the app runs and its effect can be read.
package com.google.android.gms.maps.model;

import android.graphics.Bitmap;

/** A marker's image. */
public final class BitmapDescriptor {

	public final Bitmap bitmap;

	BitmapDescriptor(Bitmap bitmap) {
		this.bitmap = bitmap;
	}
}
