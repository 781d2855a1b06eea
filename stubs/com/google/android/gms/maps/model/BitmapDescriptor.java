/*
 * Stand-in for the Google Maps API's marker icon: here only the default marker in a given hue.
 */
package com.google.android.gms.maps.model;

public final class BitmapDescriptor {
	public final float hue;

	BitmapDescriptor(float hue) {
		this.hue = hue;
	}
}
