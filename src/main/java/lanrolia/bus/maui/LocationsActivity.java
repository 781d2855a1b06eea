package lanrolia.bus.maui;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

// The LocationsActivity lists the locations in the selected district.
// Selecting one uses the GPS tracker to find the possible stops from the user's position.
public class LocationsActivity extends ListActivity{
	ArrayAdapter<String> adapter;
	ArrayList<String> locationsList;
	Input input;
	ArrayList<String> locations = null;
	
	public void onCreate(Bundle savedInstanceState) 
    { 
        super.onCreate(savedInstanceState);
        setContentView(R.layout.locations_list);
        Intent intent = getIntent();
        String districtName = intent.getStringExtra("districtName");
        TextView infoText = (TextView) findViewById(R.id.information);
    	infoText.setText("Select a destination in " + districtName + ":");
        locationsList = new ArrayList<String>();
        // Creates an input and gives access to values within the Input
    	input=new Input(getApplicationContext());
        for(int i=0; i<(input.GetLocations().size()); i++)
        {
        	// District matching is by substring, not equality.
        	if(input.locationList.get(i).getDistrict().contains(districtName))
        	{
	        	String location = input.locationList.get(i).getName();
	        	locationsList.add(location);
        	}
        }
        adapter = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, locationsList);
        this.setListAdapter(adapter);
		adapter.setNotifyOnChange(true);
    }
	public void onDestroy() {
		super.onDestroy();
		// Closes the helper that the Input opened in onCreate.
		input.sqlHelper.closeDB();
	}
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
	    super.onListItemClick(l, v, position, id);
	    // The destination is read before the backing list is cleared.
	    String destination = l.getItemAtPosition(position).toString();
	    FindLocation findMyBuses = new FindLocation(getApplicationContext());
	    locationsList.clear();
	    
	    GPSTracker  gps = new GPSTracker (LocationsActivity.this);
	    // Backup coordinates used if there are no gps coordinates
	    double latitude = 20.8865317;
	    double longitude = -156.4753558;
	    // Get current gps coordinates
	    if(gps.canGetLocation()){
	    	 latitude = gps.getLatitude();
	         longitude = gps.getLongitude();
	         // \n is for new line
	         Toast.makeText(getApplicationContext(), "Your Location is - \nLat: " + latitude + "\nLong: " + longitude, Toast.LENGTH_LONG).show();
	    }else{
	    	// Can't get location.
	        // GPS or network is not enabled.
	        Toast.makeText(getApplicationContext(), "Your Gps is Disabled, Distances Displayed Will Be Inaccurate", Toast.LENGTH_LONG).show();
	    }
	    // Gets the possible stops for the selected location
	    ArrayList<Stop> returnedStops;
	    returnedStops = findMyBuses.getPossibleStops(latitude, longitude, destination);
	    findMyBuses.database.closeDB();
	    // Pass the starting location and tab number
	    Bundle extras = new Bundle();
        extras.putParcelableArrayList("possibleStops", returnedStops);
        extras.putString("startingLocation", destination);
        extras.putInt("tabValue", 1);
        Intent resultsActivity = new Intent();
		// The parent must be an ActivityStackOne. The results are pushed onto that tab's stack,
		// which is why the tab value is 1.
		resultsActivity.setClass(getParent(), ResultsActivity.class);
        resultsActivity.putExtras(extras);
		((ActivityStackOne)getParent()).push("ResultsActivity", resultsActivity);
	}
}
