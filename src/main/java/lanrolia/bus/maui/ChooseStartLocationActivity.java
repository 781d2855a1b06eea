/*
 * Lists the locations of one district as possible departure points. A tap searches for trips
 * leaving the tapped location, measures distances from the device's GPS position or a fixed
 * fallback, and pushes ResultsActivityAlternative onto the parent ActivityStackTwo. A long press
 * instead pushes ChooseEndingDistrict so a destination can be picked for the same start. The Input
 * opened in onCreate is closed in onDestroy.
 */
package lanrolia.bus.maui;

import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class ChooseStartLocationActivity extends ListActivity {
	ArrayList<String> locations = null;
	ArrayList<String> locationsList;
	ArrayAdapter<String> adapter;
	Input input;
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.locations_list);
	    String districtName = getIntent().getStringExtra("districtName");
	    
	    TextView textView1 = (TextView) findViewById(R.id.information);
	    textView1.setText("Select a location you would like to leave from in "+districtName+":");
	    locationsList = new ArrayList<String>();
	    input = new Input(this.getApplicationContext());
	    for(int i =0; i< input.GetLocations().size(); i++)
	    {
	    	// Substring match, as in the destination list: a location appears when its district
	    	// text contains the chosen name.
	    	if(input.locationList.get(i).getDistrict().contains(districtName))
	    		locationsList.add(input.locationList.get(i)
	    				.getName());
	    }
	    
	    adapter = new ArrayAdapter<String>(this,
	            android.R.layout.simple_list_item_1, locationsList);
	    setListAdapter(adapter);
	    adapter.setNotifyOnChange(true);
	    // A long press picks a destination for a trip from the pressed location
	    getListView().setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent();
				intent.setClass(getParent(), ChooseEndingDistrict.class);
				intent.putExtra("startingLocation", parent.getItemAtPosition(position).toString());
				((ActivityStackTwo) getParent()).push("ChooseEndingDistrict", intent);
				// Returning true consumes the long press, so the ordinary tap handler does not
				// also run and push a second screen.
				return true;
			}
		});
	}
	
	@Override
	public void onDestroy(){
	    super.onDestroy();
	    input.sqlHelper.closeDB();
	}
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
	    super.onListItemClick(l, v, position, id);
	    String startingLocation = l.getItemAtPosition(position).toString();
	    FindLocation ourLocation = new FindLocation(
				getApplicationContext());
		GPSTracker gps;
		gps = new GPSTracker(this);
		// fallback position used when GPS is unavailable
		double latitude = 20.8865317;
		double longitude = -156.4753558;
		// When no fix is available the fallback coordinates stay in place, and the warning toast
		// tells the user the distances are off.
		if (gps.canGetLocation()) {
			latitude = gps.getLatitude();
			longitude = gps.getLongitude();
			Toast.makeText(
					getApplicationContext(),
					"Your Location is - \nLat: " + latitude
							+ "\nLong: " + longitude, Toast.LENGTH_LONG)
					.show();
		} else {
			Toast.makeText(
					getApplicationContext(),
					"Your Gps is Disabled, Distances Displayed Will Be Inaccurate",
					Toast.LENGTH_LONG).show();
		}
		// Unlike the destination flow, distances here run from the user's position to each stop.
		ArrayList<Stop> possibleStops = ourLocation.getStopsFromOrigin(latitude, longitude, startingLocation);
		ourLocation.database.closeDB();
		// No endingLocation is put in this bundle, unlike the one built in ChooseEndLocation.
		Bundle bundle = new Bundle();
	    bundle.putParcelableArrayList("possibleStops", possibleStops);
	    bundle.putString("startingLocation", startingLocation);
	    Intent intent = new Intent();
		intent.setClass(this.getParent(), ResultsActivityAlternative.class);
		intent.putExtras(bundle);
		((ActivityStackTwo) this.getParent()).push("ResultsActivityAlternative", intent);
	}
}
