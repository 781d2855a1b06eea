/*
 * Stand-in for the Google Maps API's map. It draws nothing; it keeps the camera it was moved to,
 * the markers it was given and whether the my-location layer is on, for a reader to see.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
	private boolean myLocationEnabled;
	private CameraUpdate camera;
	private final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();

	public void setMyLocationEnabled(boolean enabled) {
		myLocationEnabled = enabled;
	}

	public boolean isMyLocationEnabled() {
		return myLocationEnabled;
	}

	public void animateCamera(CameraUpdate update) {
		camera = update;
	}

	public CameraUpdate getCamera() {
		return camera;
	}

	public void addMarker(MarkerOptions options) {
		markers.add(options);
	}

	public List<MarkerOptions> getMarkers() {
		return markers;
	}
}
