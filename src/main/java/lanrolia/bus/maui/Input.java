package lanrolia.bus.maui;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

// This class acts as an interface between the SQLite database and the rest of the application.
// It does all of the processing required when adding data to the database
public class Input {
	/**
	 * These lists start out holding whatever rows the database already has, and GetInput appends
	 * the parsed file rows to them.
	 */
	public ArrayList<Route> routeList;
	public ArrayList<BusLocation> locationList;
	public ArrayList<Stop> stopList;
	public ArrayList<Advertisement> adsList;
	String line = null;
	String temp = null;
	String sched = null;
	String busmark = null;
	String stopname = null;
	String days = "ASD";
	String[] times;
	String[] stopNames = null;
	public int numRoutes = 0;
	public int numSchedules = 0;
	
	InputStream inputStream;
	BufferedReader reader;
	BusSQLHelper sqlHelper;
	ArrayList<String> locationNames;
	ArrayList<Integer> namesPerRoute;
	ArrayList<Integer> routesPerSchedule;
	
	/**
	 * Each construction reads every route, location and stop row from the database, so callers get
	 * the current database contents without parsing any files.
	 */
	public Input(Context context)
	{
		// Creates arrays to hold all of the information that the application needs
		sqlHelper = new BusSQLHelper(context);
		routeList = new ArrayList<Route>(sqlHelper.getAllRoutes());
		locationList = new ArrayList<BusLocation>(sqlHelper.getAllLocations());
		stopList = new ArrayList<Stop>(sqlHelper.getAllStops());
		namesPerRoute = new ArrayList<Integer>();
		routesPerSchedule = new ArrayList<Integer>();
	}
	
	// This fuction is responsible for adding all of the information contained in the txt files into the database
	public void GetInput(Context context)
	{
		// Accesses the txt file within the application
		AssetManager am = context.getAssets();
		// Reads the files in
		try {
			inputStream = am.open("locations.txt");
			reader = new BufferedReader(new InputStreamReader(inputStream));
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		// Places every line of locations.txt into the location list
		try {
			while ((line = reader.readLine()) != null)
			    {
			        String[] curLocation = line.split(",");              //use comma as separator
			        // The second and third fields are parsed as floats. A NumberFormatException
			        // stops the loop, so later lines in locations.txt are skipped.
			        BusLocation temp1 = new BusLocation(curLocation[0], Float.parseFloat(curLocation[1]), Float.parseFloat(curLocation[2]), curLocation[3]);
			        locationList.add(temp1);
			        
			    }
		} catch (IOException e) {
			e.printStackTrace();
		}catch (NumberFormatException e) {
			e.printStackTrace();
		}
		// Closes the first input stream(locations.txt) and opens the other one(stops.txt)
		try {
			inputStream.close();
			inputStream = am.open("stops.txt");
	        reader = new BufferedReader(new InputStreamReader(inputStream));
		} catch (IOException e1) {
			e1.printStackTrace();
		}
        try {
			while ((line = reader.readLine()) != null)
			    {
				String[] temp2 = line.split(",");	//use comma as separator
				// A stops.txt block is a "schedule,routeCount" line, then one line of stop names,
				// then routeCount lines of times.
				sched = temp2[0];
				numSchedules++;
				numRoutes = Integer.parseInt(temp2[1]);
				routesPerSchedule.add(numRoutes);
				try {
					line = reader.readLine();
				} catch (IOException e1) {
					e1.printStackTrace();
				}
				stopNames = line.split(",");	//use comma as separator
				// This code ensures that every stop goes automatically to the correct route
				for(int i = 0; i < numRoutes; i++)
				{
					line = reader.readLine();
					times = line.split(",");	//use comma as separator
			        // Each times line needs at least one field per stop name, and its last field
			        // is taken as the days. For example, names "A,B,C" with "600,615,630,MF" give
			        // three stops and days "MF".
			        for(int j = 0; j < stopNames.length; j++)
			        {
			        	Stop stop = new Stop(stopNames[j], Integer.parseInt(times[j]));
			        	stop.setSchedule(sched);
					 	stopList.add(stop);
			        }
			        // The route is built from stopList, which holds every stop parsed so far, not
			        // only this route's stops.
			        Route temproute = new Route(stopList);
				 	days = times[times.length - 1];
				 	temproute.setDays(days);
				 	temproute.setScheduleName(sched);
				 	routeList.add(temproute);
				 	// The stop count per route is kept so stops can be linked to routes by
				 	// position after insertion.
				 	namesPerRoute.add(stopNames.length);
				}
		    }
		} catch (IOException e) 
		{
		}
        // Closes the input stream(stops.txt) and opens the third one(advertisements.txt)
        try {
			inputStream.close();
			inputStream = am.open("advertisements.txt");
	        reader = new BufferedReader(new InputStreamReader(inputStream));
		} catch (IOException e1) {
			e1.printStackTrace();
		}
        try{
        	adsList = new ArrayList<Advertisement>();
        	while ((line = reader.readLine()) != null)
            {
            	String[] temp = line.split(",");	//use comma as separator
            	// Checks to see if there is an ad to display in the application
            	if(temp[1].contains("1234"))
            	{
            		Advertisement ad = new Advertisement(temp[0]);
                	adsList.add(ad);
            	}
            	else
            	{
            		Advertisement ad = new Advertisement(temp[0], temp[1], temp[2], temp[3], Float.parseFloat(temp[4]), Float.parseFloat(temp[5]));
                	adsList.add(ad);
            	}

            }
        	inputStream.close();
        	BusSQLHelper testDB = new BusSQLHelper(context);
        	for(int i = 0; i < adsList.size(); i++) 
        	{
        		testDB.createAd(adsList.get(i));
        	}
        	testDB.closeDB();
        }catch (IOException e1) {
		}
        
        for(int i = 0; i < locationList.size(); i++) 
        {
        	sqlHelper.createLocation(locationList.get(i));
        } 	    
        for(int i = 0; i < stopList.size(); i++) 
        {
        	sqlHelper.createStop(stopList.get(i));
        }	    
        for(int i = 0; i < routeList.size(); i++) 
        {
        	sqlHelper.createRoute(routeList.get(i));
        }
        // These are re-read so the links below use the IDs the database assigned.
        ArrayList<BusLocation> tempLocations = new ArrayList<BusLocation>(sqlHelper.getAllLocations());
        ArrayList<Stop> tempStops = new ArrayList<Stop>(sqlHelper.getAllStops());
        ArrayList<Route> tempRoutes = new ArrayList<Route>(sqlHelper.getAllRoutes());
        for(int i = 0; i < tempStops.size(); i++) 
        {
        	for(int j = 0; j < tempLocations.size(); j++) 
        	{
        		// Matching is by substring, so one stop can be linked to every location whose name
        		// appears in its location text.
        		if(tempStops.get(i).getLocation().contains(tempLocations.get(j).getName()))
        		{
        			sqlHelper.addStopToLocation(tempStops.get(i).getID(), tempLocations.get(j).getName());
        		}
        	}
        }
        // This assumes stops and routes come back in insertion order, and that route i lines up
        // with namesPerRoute i. For example, counts [3,2] link stops 0-2 to route 0 and stops 3-4
        // to route 1.
        int stopsCounter = 0;
        for(int i = 0; i < tempRoutes.size(); i++) 
        {
        	for(int j = 0; j < namesPerRoute.get(i); j++) 
        	{
        		sqlHelper.addStopsToRoutes(tempRoutes.get(i).getId(), tempStops.get(stopsCounter).getID());
        		stopsCounter++;
        	}
        }
	}
	// Returns the locations array list
	public ArrayList<BusLocation> GetLocations()
	{
		return locationList;
	}
	// Returns the stops array list
	public ArrayList<Stop> GetStops()
	{
		return stopList;
	}

}
