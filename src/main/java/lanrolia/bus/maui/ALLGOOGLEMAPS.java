/*
 * Shows a Google map centred on the first BusLocation passed in the launching Intent under
 * "locations1", with one titled marker for each later entry. onCreate does everything: it loads
 * the layout, gets the map from its fragment, turns on the user's own location layer and animates
 * the camera before adding the markers.
 */
package lanrolia.bus.maui;

import android.content.Context;
import android.location.Criteria;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;

public class ALLGOOGLEMAPS extends FragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.google_map);
		
		GoogleMap map;
		FragmentManager fmanager = getSupportFragmentManager();
		SupportMapFragment supportmapfragment = (SupportMapFragment) fmanager.findFragmentById(R.id.map);
		// The map comes from the fragment with id map in the google_map layout, so setContentView
		// must run first or the lookup finds no fragment.
		map = supportmapfragment.getMap();
		
		// The list must hold at least one entry, because entry 0 is read below without a size
		// check.
		ArrayList<BusLocation> locations = getIntent().getParcelableArrayListExtra("locations1");

        map.setMyLocationEnabled(true);
        LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);

        Criteria criteria = new Criteria();
        locationManager.getBestProvider(criteria, true);
        // The first entry is the centre of the map, the rest are the stops
        double latt = locations.get(0).getX();
        double longt = locations.get(0).getY();

        // Zoom level 10 is fixed; getX is used as latitude and getY as longitude, both here and
        // for the markers.
        CameraUpdate center = CameraUpdateFactory.newLatLngZoom(new LatLng(latt, longt), 10);
        map.animateCamera(center);

        // Starting at 1 keeps the centre entry from getting a marker; with three entries, markers
        // go on entries 1 and 2 only.
        for (int x = 1; x < locations.size(); x++){
            latt = locations.get(x).getX();
            longt = locations.get(x).getY();
            LatLng stop = new LatLng(latt, longt);
            MarkerOptions marker = new MarkerOptions();
            marker.position(stop);
            marker.title("Bus Stop: "+locations.get(x).getName());

            map.addMarker(marker);
        }
	}

	
}
