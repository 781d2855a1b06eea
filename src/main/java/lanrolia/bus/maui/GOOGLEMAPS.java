package lanrolia.bus.maui;

import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;

/**
 * Map screen: marks the bus stop (busLat/busLong, busStop) and the destination (desLat/desLong,
 * destinationName), and centres the camera on the stop.
 */
public class GOOGLEMAPS extends FragmentActivity {    
    /** Called when the activity is first created. */    
    @Override    
    protected void onCreate(Bundle savedInstanceState) {    
        super.onCreate(savedInstanceState);    
     setContentView(R.layout.google_map);    
     
     // Getting reference to SupportMapFragment of the activity    

     SupportMapFragment fm = (SupportMapFragment) getSupportFragmentManager()    
       .findFragmentById(R.id.map);    

         // Getting Map for the SupportMapFragment    
     GoogleMap map = fm.getMap();   
    
     //Enable MyLocation Layer of Google Map    
     map.setMyLocationEnabled(true);    
     
        //Getting LocationManager object from System Service LOCATION_SERVICE    
        LocationManager locationManager = (LocationManager)getSystemService(LOCATION_SERVICE);    
        //Creating a criteria object to retrieve provider    
        Criteria criteria = new Criteria();    
     
      //Getting the name of the best provider    
      String provider = locationManager.getBestProvider(criteria, true);    
     
      //Getting last known location from the best provider    
      Location location = provider == null ? null : locationManager.getLastKnownLocation(provider);    
     
     // The markers depend only on intent extras, so they are drawn with or without a fix.
     if(location!=null){    

      //Getting longitude and latitude    
      double lat=location.getLatitude();    
      double lon=location.getLongitude();    
     }
      //creating LatLng Objects for the bus stop and the destination    
      LatLng busStop = new LatLng(getIntent().getFloatExtra("busLat", 0),getIntent().getFloatExtra("busLong", 0));
      // Both points are read as float extras; a missing extra reads as 0, which puts the marker at
      // 0,0.
      LatLng destination = new LatLng(getIntent().getFloatExtra("desLat", 0),getIntent().getFloatExtra("desLong", 0));
     
      //Custom bus stop marker and destination marker
      MarkerOptions busStopMarker=new MarkerOptions();     
      MarkerOptions destinationMarker=new MarkerOptions();
      
      // Zoom 10 centred on the bus stop, not on the device or the destination.
      CameraUpdate center=
    		  CameraUpdateFactory.newLatLngZoom(busStop, 10.0f);
    		  
      //animate camera
      map.animateCamera(center);
      //Setting latitude and longitude for the marker    
      busStopMarker.position(busStop);    
      //Setting title for the Marker    
      busStopMarker.title("Bus Stop: "+getIntent().getStringExtra("busStop"));      
      destinationMarker.position(destination);
      // The azure hue sets the destination apart from the bus stop marker, which keeps the default
      // colour.
      destinationMarker.icon(BitmapDescriptorFactory.defaultMarker(BitmapDescriptorFactory.HUE_AZURE));
      //Setting title for the Marker    
      destinationMarker.title("Destination:"+getIntent().getStringExtra("destinationName"));      
      //Adding Markers on the Google Map    
      map.addMarker(busStopMarker);    
      map.addMarker(destinationMarker);
      
    }    
}
