package lanrolia.bus.maui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.ExpandableListView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

/*
 * ResultsActivity shows a list of possible buses to the user based on either their current gps location
 * or the availible stops that are closest to their selected location
 */
public class ResultsActivity extends Activity {
	List<String> listDataHeader;
	HashMap<String, List<String>> listDataChild;
	ExpandableListView expListView;
	ExpandableListAdapter listAdapter = null;
	Context context;
	String startingLocation;
	ArrayList<Advertisement> thisAdList;
	BusSQLHelper database;
	boolean isClickable = true;
	Handler updateBarHandler;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.result_layout);
		database = new BusSQLHelper(getBaseContext());
		// Stores the parent activity, because this screen runs inside a tab stack.
		context = this.getParent();
	    // get the listview
	    expListView = (ExpandableListView) findViewById(R.id.lvExp);
	    updateBarHandler = new Handler();  
	    // Tab # is also passed in
		getIntent().getIntExtra("tabValue", 1);
		// Gets stops from a parcelable array list being passed in as an intent
		ArrayList<Stop> possibleStops = getIntent().getParcelableArrayListExtra("possibleStops");
	    startingLocation = getIntent().getStringExtra("startingLocation");
	    Button button = (Button) findViewById(R.id.button1);
	    thisAdList = new ArrayList<Advertisement>(database.getAdsByLocation(startingLocation));
	    // At least one ad row must exist for startingLocation, otherwise get(0) throws.
	    button.setText(thisAdList.get(0).getButtonText());
	    final Button infoText = (Button) findViewById(R.id.information);
	    infoText.setText("Buses to \""+ startingLocation +"\" pick up from:");
	    // Launches an activity that shows all of the possible pickup locations on a map
	    infoText.setOnClickListener(new View.OnClickListener() {
	      @Override
	      public void onClick(View v) {
	    	ArrayList<BusLocation> locations = new ArrayList<BusLocation>();
	    	for(int i = 0; i < listDataHeader.size(); i++)
	    	{
	    		String locationName = listDataHeader.get(i);
	    		// Headers look like "Name\n (1.5 Mi. from you)". Splitting on " (" keeps the name
	    		// plus a newline, and trim removes the newline.
	    		String[] headerParts = locationName.split(" \\(");
	    		locationName = headerParts[0];
				locations.add(database.getLocation(locationName.trim()));
	    	}
	    	Intent allGoogle = new Intent(getParent(), ALLGOOGLEMAPS.class);
	    	Bundle extras = new Bundle();
	    	extras.putParcelableArrayList("locations1", locations);
	    	extras.putInt("tabValue", 1);
	    	allGoogle.putExtras(extras);
	    	((ActivityStackOne)getParent()).push("ALLGOOGLEMAPS", allGoogle);
	      }
	    });
	    // This must run before the adapter is built and before either click listener reads
	    // listDataHeader.
	    prepareListData(possibleStops);
	    listAdapter = new ExpandableListAdapter(this, listDataHeader, listDataChild);
		// Checks to see if the list of possible results is empty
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
	    	String[] headerParts = listDataHeader.get(groupPosition).split(" \\(");
    		destination = headerParts[0];
		    BusLocation start = database.getLocation(destination.trim());
    		Intent intent = new Intent(getParent(), GOOGLEMAPS.class);
			Bundle extras = new Bundle();
			// getX is passed as latitude and getY as longitude. The tapped header is the bus stop
			// and startingLocation is the destination.
			extras.putFloat("busLat",start.getX());
			extras.putFloat("busLong",start.getY());
			BusLocation end = database.getLocation(startingLocation);
			extras.putFloat("desLat",end.getX());
			extras.putFloat("desLong",end.getY());
			extras.putString("destinationName", end.getName());
			extras.putString("busStop", start.getName());
			extras.putInt("tabValue", 1);
			intent.putExtras(extras);
			((ActivityStackOne)getParent()).push("GOOGLEMAPS", intent);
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
	/**
	 * Turns an HHMM 24-hour int into 12-hour text. For example, 0 becomes "12:00 AM", 905 becomes
	 * "9:05 AM", 1230 becomes "12:30 PM" and 1545 becomes "3:45 PM".
	 */
	public String makeCorrectTime(int time)
	{
		String ap;
		if(time < 1200){
			ap = "AM";}
		else{
			ap = "PM";}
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
	/**
	 * Drops the colon and reads the digits. The PM branch adds 1200 to every hour but 12, and 12 AM
	 * is hour 0, so "3:45 PM" gives 1545, "12:30 PM" gives 1230 and "12:15 AM" gives 15.
	 */
	public int makeCorrectTime(String time)
	{
		int ap = 0;
		String[] temp = time.split(":");
		String hour = (temp[0]).trim();
		String minutes = (temp[1]).trim();
		String correctTime = hour+minutes;
		if(time.contains("AM"))
		{
			String[] temp2 = correctTime.split("AM");
			ap = Integer.valueOf(temp2[0].trim()) % 1200;
		}
		if(time.contains("PM"))
		{
			String[] temp2 = correctTime.split("PM");
			if(!hour.equals("12"))
			{
				ap = 1200+Integer.valueOf(temp2[0].trim());
			}
			else{
				ap = Integer.valueOf(temp2[0].trim());
			}
		}
		return ap;
	}
	/*
	 * Preparing the list data which is held in a stops array list
	 */
	private void prepareListData(ArrayList<Stop> stops) {
		listDataHeader = new ArrayList<String>();
		listDataChild = new HashMap<String, List<String>>();
		ArrayList<String> tempDistance = new ArrayList<String>();
		String tempLoc;
		DecimalFormat df = new DecimalFormat("##.#");
		// Adds list headders
		for(int i = 0; i<stops.size(); i++){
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
				// A header collects the stops of its own location only.
				if(listDataHeader.get(j).equals(stops.get(m).getLocation()))
				{
					locationStops.add(stops.get(m));
				}
			}
			List <String> listData = new ArrayList<String>(locationStops.size() );
			for(int n = 0; n < locationStops.size(); n++)
			{
				String correctDestTime = makeCorrectTime(locationStops.get(n).getDest());
				String correctTime = makeCorrectTime(locationStops.get(n).getTime());
				listData.add(n, ("Departs: "+correctTime+" -> Arrives: "+correctDestTime+"\n"+locationStops.get(n).getSchedule()));
			}
			// The header is renamed only after its children are gathered, because the match above
			// needs the bare name. The renamed text is the map key the adapter uses.
			listDataHeader.set(j, (listDataHeader.get(j) + '\n' + " (" + tempDistance.get(j) + " Mi. from you)"));
			listDataChild.put(listDataHeader.get(j), listData);
		}
 
	}
	/**
	 * Used only for the empty-results message. All seven days are covered, so the initial value is
	 * never returned.
	 */
	public String getCurrentDay()
	{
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
	public void onDestroy() {
		super.onDestroy();
		database.closeDB();
	}
}
