/*
 * Lists the location names of one district and, on a tap, builds the trips that reach the tapped
 * destination and pushes a results screen onto the parent ActivityStackTwo. The district and the
 * starting location arrive as intent extras from the previous screen. onCreate opens a
 * BusSQLHelper and an Input, and onDestroy closes both. onListItemClick uses that helper to turn
 * the starting location's name into the coordinates the stop search measures from.
 */
package lanrolia.bus.maui;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class ChooseEndLocation extends ListActivity {
	ArrayList<String> locations = null;
	ArrayList<String> locationsList;
	ArrayAdapter<String> adapter;
	Input input;
	BusSQLHelper database;
	String startingLocation;
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.locations_list);
	    String districtName = getIntent().getStringExtra("districtName");
	    startingLocation = getIntent().getStringExtra("startingLocation");
	    database = new BusSQLHelper(this.getApplicationContext());
	    TextView textView1 = (TextView) findViewById(R.id.information);
	    textView1.setText("Select a destination in " +districtName);
	    locationsList = new ArrayList<String>();
	    input = new Input(this.getApplicationContext());
	    for(int i =0; i< input.GetLocations().size(); i++)
	    {
	    	// Matching is by substring, so a location is listed when its district text contains
	    	// the chosen name anywhere; a null districtName makes contains throw
	    	// NullPointerException.
	    	if(input.locationList.get(i).getDistrict().contains(districtName))
	    		locationsList.add(input.locationList.get(i)
	    				.getName());
	    }
	    
	    adapter = new ArrayAdapter<String>(this,
	            android.R.layout.simple_list_item_1, locationsList);
	    setListAdapter(adapter);
	    adapter.setNotifyOnChange(true);
	    
	}
	
	@Override
	public void onDestroy(){
	    super.onDestroy();
	    // Closes the databases that this screen and the Input built in onCreate hold.
	    input.sqlHelper.closeDB();
	    database.closeDB();
	}
	
	//this sends the possible stops, starting location and destination location to the ResultsActivityAlternative Screen
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
	    super.onListItemClick(l, v, position, id);
	    String destination = l.getItemAtPosition(position).toString();
	    FindLocation ourLocation = new FindLocation(getApplicationContext());
	    locationsList.clear();
	    // The start's X and Y are passed as latitude and longitude, so distances in the results
	    // are measured from the starting stop, not from the device.
	    BusLocation start = database.getLocation(startingLocation);
	    ArrayList<Stop> possibleStops = ourLocation.getPossibleStops(start.getX(), start.getY(), destination);
	    // FindLocation opens its own helper in its constructor, so that helper is closed here once
	    // the query is done.
	    ourLocation.database.closeDB();
	    // ResultsActivityAlternative shows getDest as the departure, so the pickup time goes there.
	    for (Stop stop : possibleStops) {
	    	int pickup = stop.getTime();
	    	stop.setTime(stop.getDest());
	    	stop.setDest(pickup);
	    }
	    Bundle bundle = new Bundle();
	    bundle.putParcelableArrayList("possibleStops", possibleStops);
	    bundle.putString("endingLocation", destination);
	    bundle.putString("startingLocation", startingLocation);
	    Intent intent = new Intent();
		// The parent must be an ActivityStackTwo, since the push below casts it; the results
		// screen is opened through that stack rather than through startActivity.
		intent.setClass(this.getParent(), ResultsActivityAlternative.class);
		intent.putExtras(bundle);
		((ActivityStackTwo) this.getParent()).push("ResultsActivityAlternative", intent);
	}

	
}
