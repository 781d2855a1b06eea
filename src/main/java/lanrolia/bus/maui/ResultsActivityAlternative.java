/*
 * Shows, for a chosen starting location, the stops reachable from it as an expandable list grouped
 * by location, with an ad button above. onCreate reads the stop list and the starting name from
 * the intent. It then has prepareListData build the headers and child rows, and wires two click
 * handlers that turn header text back into location names for database lookups and push a map
 * screen onto the parent's activity stack. The database helper opened in onCreate is closed in
 * onDestroy.
 */
package lanrolia.bus.maui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Pattern;

// This activity is access when the user is selecting the starting bus stop
// It shows all of the possible destination buss stops based on the first selection
public class ResultsActivityAlternative extends Activity {
	List<String> listDataHeader;
	HashMap<String, List<String>> listDataChild;
	ExpandableListView expListView;
	ExpandableListAdapter listAdapter;
	String startingLocation;
	ArrayList<Advertisement> thisAdList;
	/**
	 * Opened in onCreate, used by both click handlers, and closed in onDestroy.
	 */
	BusSQLHelper database;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result_layout);
		database = new BusSQLHelper(getBaseContext());
	    // get the listview
	    expListView = (ExpandableListView) findViewById(R.id.lvExp);
		// Passes in an intent that has an array list
		ArrayList<Stop> possibleStops = getIntent().getParcelableArrayListExtra("possibleStops");
	    startingLocation = getIntent().getStringExtra("startingLocation");
	    Button button = (Button) findViewById(R.id.button1);
	    thisAdList = new ArrayList<Advertisement>(database.getAdsByLocation(startingLocation));
	    // Index 0 is read directly, so at least one ad must be stored for the starting location or
	    // this line throws.
	    button.setText(thisAdList.get(0).getButtonText());
	    final Button infoText = (Button) findViewById(R.id.information);
	    infoText.setText("Busses from \""+ startingLocation +"\" go to:");
	    // Sets the button so that if the button is selected it takes the user to a screen with all
	    // of the possible bus stops that correspond to the first selected location id
	    infoText.setOnClickListener(new View.OnClickListener() {
	      @Override
	      public void onClick(View v) {
	    	ArrayList<BusLocation> locations = new ArrayList<BusLocation>();
	    	for(int i = 0; i < listDataHeader.size(); i++)
	    	{
	    		String locationName = listDataHeader.get(i);
	    		// Each header ends with " (x Mi. from you)", so splitting on " (" and trimming
	    		// leaves the bare location name used as the lookup key.
	    		String[] headerParts = locationName.split(" \\(");
	    		locationName = headerParts[0];
				locations.add(database.getLocation(locationName.trim()));
	    	}
	    	Intent allGoogle = new Intent(getParent(), ALLGOOGLEMAPS.class);
	    	Bundle extras = new Bundle();
	    	extras.putParcelableArrayList("locations1", locations);
	    	// Tab 2 goes with this stack, and the parent must be an ActivityStackTwo for the cast
	    	// in the push below.
	    	extras.putInt("tabValue", 2);
	    	allGoogle.putExtras(extras);
	    	((ActivityStackTwo)getParent()).push("ALLGOOGLEMAPS", allGoogle);
	      }
	    });
	    // Preparing the list data
	    prepareListData(possibleStops);
	    listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);
	    // An empty adapter means no stop was passed in, so the current day name is appended to
	    // explain the empty list.
	    if(listAdapter.isEmpty())
	    {
	    	infoText.setText(infoText.getText() +" \n Has no availible routes on "+getCurrentDay());
	    }
	    // setting list adapter
	    expListView.setAdapter(listAdapter);
	    // Listview on child click listener
	    expListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() 
	    {
	      @Override
	      public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
	    	String destination;
	    	// Example: "Harbor\n (1.5 Mi. from you)" splits on "(" into "Harbor\n " plus the rest,
	    	// and trimming leaves "Harbor".
	    	String[] headerParts = listDataHeader.get(groupPosition).split(Pattern.quote("("));
    		destination = headerParts[0].trim();
		    // The tapped group supplies the map's bus stop and the starting location supplies its
		    // destination; each location's X and Y are sent as latitude and longitude.
		    BusLocation start = database.getLocation(destination);
    		Intent intent = new Intent(getParent(), GOOGLEMAPS.class);
			Bundle extras = new Bundle();
			extras.putFloat("busLat",start.getX());
			extras.putFloat("busLong",start.getY());
			BusLocation end = database.getLocation(startingLocation);
			extras.putFloat("desLat",end.getX());
			extras.putFloat("desLong",end.getY());
			extras.putString("destinationName", end.getName());
			extras.putString("busStop", start.getName());
			intent.putExtras(extras);
			((ActivityStackTwo)getParent()).push("GOOGLEMAPS", intent);
		    return true;
	      }
	    });
	}
	// Goes to advertisement link
	public void goToAd(View v){
    	goToUrl(thisAdList.get(0).getButtonUrl());
    }
	// Goes to a url
	private void goToUrl (String url) {
		Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
		startActivity(browserIntent);
	}
	public String getCurrentDay()
	{
		// DAY_OF_WEEK is always one of the seven cases below, so this default is always
		// overwritten.
		String day = "MONDAY";
		Calendar calendar = Calendar.getInstance();
		int temp = calendar.get(Calendar.DAY_OF_WEEK);
		switch(temp){
			case Calendar.SUNDAY: day = "Sunday";break;
			case Calendar.MONDAY: day = "Monday";break;
			case Calendar.TUESDAY: day = "Teusday";break;
			case Calendar.WEDNESDAY: day = "Wednesday";break;
			case Calendar.THURSDAY: day = "Thursday";break;
			case Calendar.FRIDAY: day = "Friday";break;
			case Calendar.SATURDAY: day = "Saturday";break;
			}
		return day;
	}
	public String makeCorrectTime(int time)
	{
		String ap;
		if(time < 1200){
			ap = "AM";}
		else{
			ap = "PM";}
		// Takes the time as HHMM: 1545 gives hour 15, cut to 3, and "3:45 PM"; 30 gives hour 0,
		// shown as "12:30 AM"; 1230 keeps hour 12 and gives "12:30 PM".
		int temp = ((time)/100);
		if(temp > 12)
		{
			temp = temp-12;
		}
		String hour = "";
		if(temp == 0)
		{
			hour = "12";
		}
		else{
			hour = String.valueOf(temp);
		}
		String minutes = ((String.format("%02d", time%100)));
		return hour+":"+minutes+" "+ap;
	}
	/*
	 * Preparing the list data
	 */
	private void prepareListData(ArrayList<Stop> stops) {
		listDataHeader = new ArrayList<String>();
		listDataChild = new HashMap<String, List<String>>();
		ArrayList<String> tempDistance = new ArrayList<String>();
		String tempLoc;
		DecimalFormat df = new DecimalFormat("##.#");
		// Adds list headers
		for(int i = 0; i<stops.size(); i++){
			// Headers are deduplicated in first-seen order, and each location's distance comes
			// from its first stop only, divided by 1609 per mile, so 2414 gives "1.5".
			if(!listDataHeader.contains(stops.get(i).getLocation()))
        	{
				tempLoc = stops.get(i).getLocation();
				tempDistance.add(df.format((stops.get(i).getDistance())/1609.0F));
				listDataHeader.add(tempLoc);
        	}
		}
		// Adding child data
		for(int j = 0; j< listDataHeader.size(); j++)
		{
			ArrayList<Stop> locationStops = new ArrayList<Stop>();
			for(int m=0; m<stops.size(); m++)
			{				
				if(listDataHeader.get(j).equals(stops.get(m).getLocation()))
				{
					locationStops.add(stops.get(m));
				}
			}
			// Sorts by Stop's own natural ordering before the rows are formatted.
			Collections.sort(locationStops);
			List <String> listData = new ArrayList<String>(locationStops.size() );
			for(int n = 0; n < locationStops.size(); n++)
			{
				// Each row shows the two formatted times and, on a second line, the stop's
				// schedule name.
				String correctDestTime = makeCorrectTime(locationStops.get(n).getDest());
				String correctTime = makeCorrectTime(locationStops.get(n).getTime());
				listData.add(n, ("Departs: "+correctDestTime+" -> Arrives: "+correctTime+"\n"+locationStops.get(n).getSchedule()));
			}
			// The name is renamed only after grouping, since the match above needs the bare
			// name. The new text becomes the child-map key.
			listDataHeader.set(j, (listDataHeader.get(j) + '\n' + " (" + tempDistance.get(j) + " Mi. from you)"));
			listDataChild.put(listDataHeader.get(j), listData);
		}
	}
	public void onDestroy() {
		super.onDestroy();
		// Releases the helper opened in onCreate.
		database.closeDB();
	}
}
