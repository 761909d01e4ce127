// Stand-in for Google Maps (Google Play services), which is not served and draws maps: it keeps
// what the app sets on the map so that the app runs and its effect can be read.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

/** A camera move: a target (null keeps the current one) and a zoom. */
public final class CameraUpdate {

	final LatLng target;
	final float zoom;

	CameraUpdate(LatLng target, float zoom) {
		this.target = target;
		this.zoom = zoom;
	}
}
