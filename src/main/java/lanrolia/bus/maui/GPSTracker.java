package lanrolia.bus.maui;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

/**
 * The device's position: the last known fix of the first enabled provider that has one. Without
 * a fix, canGetLocation() is false.
 */
public class GPSTracker {
	Location location;

	public GPSTracker(Context context) {
		LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
		for (String provider : locationManager.getProviders(true)) {
			if (location == null) {
				location = locationManager.getLastKnownLocation(provider);
			}
		}
	}

	public boolean canGetLocation() {
		return location != null;
	}

	public double getLatitude() {
		return location.getLatitude();
	}

	public double getLongitude() {
		return location.getLongitude();
	}
}
