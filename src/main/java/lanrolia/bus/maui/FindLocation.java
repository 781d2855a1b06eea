/*
 * Builds lists of bus stops for a trip from the database: either the stops that lead to a chosen
 * destination or the stops reachable from a chosen origin. It sorts them by distance from a given
 * point. The constructor opens a BusSQLHelper and loads every location, route and stop; the two
 * search methods query that helper again per route. Each search finds matching routes with a
 * parallel list of times, collects timed stops of those routes, looks up each distinct location,
 * orders stops by that location's distance and drops neighbours with equal times. Both searches
 * overwrite the shared possibleStops field, and callers close database when finished.
 */
package lanrolia.bus.maui;

import android.content.Context;
import android.location.Location;
import android.text.format.Time;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.TreeMap;

/* FindLocation collects the bus stops related to a destination or a starting location
 * and orders them by distance from a given position.
 */
public class FindLocation {
	Time currentTime;
	Context context;
	BusSQLHelper database;
	ArrayList<BusLocation> locationList;
	ArrayList<Route> routeList;
	ArrayList<Stop> stopList;
	ArrayList<Stop> possibleStops;
	ArrayList<Integer> stopsOrigin;
	ArrayList<Integer> stopsDest;
	ArrayList<Route> possibleRoutes;
	public FindLocation(Context context)
	{
		this.context = context;
		database = new BusSQLHelper(context);
		locationList = new ArrayList<BusLocation>(database.getAllLocations());
		routeList = new ArrayList<Route>(database.getAllRoutes());
		stopList = new ArrayList <Stop> (database.getAllStops());

	}
	public Integer getCurrentTime() // computes time in the form 1613 for instance, 4:13 pm
	{
		Calendar c = Calendar.getInstance();
		// HOUR_OF_DAY runs 0 to 23, so 00:05 gives 5 and 23:59 gives 2359.
		int time = c.get(Calendar.HOUR_OF_DAY) * 100 + c.get(Calendar.MINUTE);
		return time;
	}

	/**
	 * Maps the current weekday to a one-letter code; Thursday gives H and Sunday U, so each of the
	 * seven days has its own letter.
	 */
	public String getCurrentDay() {
		Calendar c = Calendar.getInstance();
		int day = c.get(Calendar.DAY_OF_WEEK);
		String dayCode = null;
		switch (day) {
		case Calendar.SUNDAY:
			dayCode = "U";
			break;
		case Calendar.MONDAY:
			dayCode = "M";
			break;
		case Calendar.TUESDAY:
			dayCode = "T";
			break;
		case Calendar.WEDNESDAY:
			dayCode = "W";
			break;
		case Calendar.THURSDAY:
			dayCode = "H";
			break;
		case Calendar.FRIDAY:
			dayCode = "F";
			break;
		case Calendar.SATURDAY:
			dayCode = "S";
			break;

		}
		return dayCode;
	}

	/**
	 * Looks up each stop's location by name; the duplicate check relies on BusLocation.equals, so
	 * equal locations appear once, in first-seen order.
	 */
	private ArrayList<BusLocation> getLocationsFromListOfStops(
			ArrayList<Stop> stops) {
		ArrayList<BusLocation> locations = new ArrayList<BusLocation>();
		for (int i = 0; i < stops.size(); i++) {
			BusLocation temp = database.getLocation(stops.get(i).getLocation());
			if (!locations.contains(temp)) // eliminate duplicates
			{
				locations.add(temp);
			}
		}
		return locations;
	}

	private ArrayList<Stop> EliminateLateTimes(ArrayList<Stop> stops) {
        return stops;
	}

	/**
	 * Returns stops on routes that reach destination, each with dest set to its route's time at
	 * the destination, ordered by distance from the given point.
	 */
	public ArrayList<Stop> getPossibleStops (double latitude, double longitude, String destination) {
		ArrayList<Route> allRoutes = database.getAllRoutes();
		ArrayList<Route> desiredRoutes = new ArrayList<Route>();
		ArrayList<Integer> destTime = new ArrayList<Integer>();
		try {
			for (int i = 0; i < allRoutes.size(); i++) {
				ArrayList<Stop> routeStops = new ArrayList<Stop>(database.getAllStopsByRoute(allRoutes.get(i).getId()));
				// The bound size()-1 means a route's last stop is never examined, here or in the
				// passes below.
				for (int j = 0; j < routeStops.size() - 1; j++) {
					// Both passes match the destination by its whole name.
					if (routeStops.get(j).getLocation().equals(destination)) {
						desiredRoutes.add(allRoutes.get(i));
						destTime.add(routeStops.get(j).getTime());
						// Setting j past the end exits after the first match, so each route is
						// added once and destTime stays index-aligned with desiredRoutes.
						j = routeStops.size()+1;
					}
				}
			}
		} catch (NullPointerException e) {
			// Routes found before the exception are kept, and the search goes on with them.
			System.out.println(e.getMessage());
		}
		possibleStops = new ArrayList<Stop>();
		for (int i = 0; i < desiredRoutes.size(); i++) {
			boolean pastDest = false;
			ArrayList<Stop> routeStops = new ArrayList<Stop>(database.getAllStopsByRoute(desiredRoutes.get(i).getId()));
			for (int j = 0; j < routeStops.size() - 1; j++) {
				// Stops with a time of zero or less are skipped entirely.
				if (routeStops.get(j).getTime() > 0) {
					if (routeStops.get(j).getLocation().equals(destination) && pastDest == false) {
						pastDest = true;
					}
					else if (pastDest == false) {
						possibleStops.add(routeStops.get(j));
						possibleStops.get(possibleStops.size()-1).setDest(destTime.get(i));
					}
					// Once the destination is reached, the first route stops collecting. A later
					// route whose schedule name contains the previous route's keeps adding its
					// stops from the destination onward, timed from the previous route's stop at
					// the same index j, which needs that route to have more than j stops.
					if (pastDest == true ) {
						if (i == 0) {
							break;
						}
						else if (desiredRoutes.get(i).getScheduleName().contains(desiredRoutes.get(i-1).getScheduleName())) {
							ArrayList<Stop> tempStops = new ArrayList<Stop>(database.getAllStopsByRoute(desiredRoutes.get(i-1).getId()));
							if (tempStops.get(j).getTime() > 0) {
								possibleStops.add(routeStops.get(j));
								possibleStops.get(possibleStops.size()-1).setDest(destTime.get(i));
								possibleStops.get(possibleStops.size()-1).setTime(tempStops.get(j).getTime());
							}
						}
					}
				}
			}
		}
		
		ArrayList<BusLocation> possibleLocations = new ArrayList<BusLocation>();
		// Distinct location names in first-seen order, each then looked up once.
		ArrayList<String> possibleLocationNames = new ArrayList<String>();
		for (int i = 0; i < possibleStops.size(); i++) {
			if (!(possibleLocationNames.contains(possibleStops.get(i).getLocation()))) {
				possibleLocationNames.add(possibleStops.get(i).getLocation());
			}
		}
		for (int i = 0; i < possibleLocationNames.size(); i++) {
			possibleLocations.add(database.getLocation(possibleLocationNames.get(i)));
		}
		// Keyed by distance, so iteration is nearest first; two locations at exactly the same
		// float distance share a key and the later replaces the earlier, leaving the earlier one's
		// stops out of the result.
		TreeMap<Float,BusLocation> distance_location = new TreeMap<Float,BusLocation>();
		for (int i = 0; i < possibleLocations.size(); i++) {
			float distance[] = new float[3];
			// X is used as latitude and Y as longitude; distance[0] is the distance in metres,
			// which is also stored on each stop at that location.
			Location.distanceBetween(latitude, longitude, possibleLocations.get(i).getX(), possibleLocations.get(i).getY(), distance);
			distance_location.put(distance[0],
					possibleLocations.get(i));
			for (int j = 0; j < possibleStops.size(); j++) {
				if (possibleStops.get(j).getLocation().equals(possibleLocations.get(i).getName())) {
					possibleStops.get(j).setDistance(distance[0]);
				}
			}
		}
		ArrayList<Stop> stops = new ArrayList<Stop>();
		// Stops come out grouped by location, nearest location first, and in possibleStops order
		// within a group.
		ArrayList<BusLocation> orderedLocations = new ArrayList<BusLocation>(distance_location.values());
		for (int i = 0; i < orderedLocations.size(); i++) {
			for (int j = 0; j < possibleStops.size(); j++) {
				if (possibleStops.get(j).getLocation().equals(orderedLocations.get(i).getName())) {
					stops.add(possibleStops.get(j));
				}
			}
		}
		// Drops a stop whose time equals its predecessor's, so times [5,5,5] end as [5].
		for (int i = 1; i < stops.size(); i++) {
			if (stops.get(i).getTime() == stops.get(i-1).getTime()) {
				// Decrementing i after the removal compares the next stop with the same
				// predecessor.
				stops.remove(i--);
			}
		}
		return stops;
	}
	
	/**
	 * Returns stops on routes passing through startingLocation with a positive time, each with
	 * dest set to its route's time at the origin, ordered by distance from the given point.
	 */
	public ArrayList<Stop> getStopsFromOrigin (double latitude, double longitude, String startingLocation) {
		ArrayList<Route> allRoutes = database.getAllRoutes();
		ArrayList<Route> desiredRoutes = new ArrayList<Route>();
		ArrayList<Integer> destTime = new ArrayList<Integer>();
		try {
			for (int i = 0; i < allRoutes.size(); i++) {
				ArrayList<Stop> routeStops = new ArrayList<Stop>(database.getAllStopsByRoute(allRoutes.get(i).getId()));
				for (int j = 0; j < routeStops.size() - 1; j++) {
					// Unlike the destination search, every timed match is examined rather than
					// only the first; the merge below compares Route objects by reference.
					if (routeStops.get(j).getLocation().equals(startingLocation) && routeStops.get(j).getTime() > 0) {
						// A route already added for an earlier match is not added again; the later
						// match's time replaces the earlier one.
						if (!desiredRoutes.isEmpty() && desiredRoutes.get(desiredRoutes.size()-1) == allRoutes.get(i)) {
							destTime.set(destTime.size()-1, routeStops.get(j).getTime());
						}
						else {
							desiredRoutes.add(allRoutes.get(i));
							destTime.add(routeStops.get(j).getTime());
						}
					}
				}
			}
		} catch (NullPointerException e) {
			
		}
		// A NullPointerException in the scan is swallowed, and the routes found so far are still
		// used.
		possibleStops = new ArrayList<Stop>();
		for (int i = 0; i < desiredRoutes.size(); i++) {
			boolean pastDest = false;
			ArrayList<Stop> routeStops = new ArrayList<Stop>(database.getAllStopsByRoute(desiredRoutes.get(i).getId()));
			for (int j = 0; j < routeStops.size() - 1; j++) {
				if (routeStops.get(j).getTime() > 0) {
					if (routeStops.get(j).getLocation().equals(startingLocation) && pastDest == false) {
						// Stops up to the origin are kept only when the next route's schedule name
						// is contained in this one's, and they take that route's time at the same
						// index. The last route has no next one.
						if (i < desiredRoutes.size() - 1) {
							if (desiredRoutes.get(i).getScheduleName().contains(desiredRoutes.get(i+1).getScheduleName())) {
								ArrayList<Stop> tempStops = new ArrayList<Stop>(database.getAllStopsByRoute(desiredRoutes.get(i+1).getId()));
								if (tempStops.get(j).getTime() > 0) {
									possibleStops.add(routeStops.get(j));
									possibleStops.get(possibleStops.size()-1).setDest(destTime.get(i));
									possibleStops.get(possibleStops.size()-1).setTime(tempStops.get(j).getTime());
								}
							}
						} 
						// pastDest flips at the origin even when the origin stop itself was not
						// added.
						pastDest = true;
					}
					else if (pastDest == false) {
						if (i < desiredRoutes.size() - 1) {
							if (desiredRoutes.get(i).getScheduleName().contains(desiredRoutes.get(i+1).getScheduleName())) {
								ArrayList<Stop> tempStops = new ArrayList<Stop>(database.getAllStopsByRoute(desiredRoutes.get(i+1).getId()));
								if (tempStops.get(j).getTime() > 0) {
									possibleStops.add(routeStops.get(j));
									possibleStops.get(possibleStops.size()-1).setDest(destTime.get(i));
									possibleStops.get(possibleStops.size()-1).setTime(tempStops.get(j).getTime());
								}
							}
						} 
					}
					else if (pastDest == true) {
						// After the origin, every timed stop is kept with its own time and with
						// the origin time as dest.
						possibleStops.add(routeStops.get(j));
						possibleStops.get(possibleStops.size()-1).setDest(destTime.get(i));
					}
				}
			}
		}
		
		ArrayList<BusLocation> possibleLocations = new ArrayList<BusLocation>();
		ArrayList<String> possibleLocationNames = new ArrayList<String>();
		for (int i = 0; i < possibleStops.size(); i++) {
			if (!(possibleLocationNames.contains(possibleStops.get(i).getLocation()))) {
				possibleLocationNames.add(possibleStops.get(i).getLocation());
			}
		}
		for (int i = 0; i < possibleLocationNames.size(); i++) {
			possibleLocations.add(database.getLocation(possibleLocationNames.get(i)));
		}
		TreeMap<Float,BusLocation> distance_location = new TreeMap<Float,BusLocation>();
		for (int i = 0; i < possibleLocations.size(); i++) {
			float distance[] = new float[3];
			Location.distanceBetween(latitude, longitude, possibleLocations.get(i).getX(), possibleLocations.get(i).getY(), distance);
			distance_location.put(distance[0],
					possibleLocations.get(i));
			for (int j = 0; j < possibleStops.size(); j++) {
				// This match uses contains, unlike the equals used below, so a stop whose name
				// merely contains a location's name also takes that distance, and a later such
				// location overwrites it.
				if (possibleStops.get(j).getLocation().contains(possibleLocations.get(i).getName())) {
					possibleStops.get(j).setDistance(distance[0]);
				}
			}
		}
		ArrayList<Stop> stops = new ArrayList<Stop>();
		ArrayList<BusLocation> orderedLocations = new ArrayList<BusLocation>(distance_location.values());
		for (int i = 0; i < orderedLocations.size(); i++) {
			for (int j = 0; j < possibleStops.size(); j++) {
				if (possibleStops.get(j).getLocation().equals(orderedLocations.get(i).getName())) {
					stops.add(possibleStops.get(j));
				}
			}
		}
		for (int i = 1; i < stops.size(); i++) {
			// Also drops a stop whose time equals its own dest time.
			if (stops.get(i).getTime() == stops.get(i-1).getTime() || (stops.get(i).getTime() == stops.get(i).getDest())) {
				stops.remove(i--);
			}
		}
		return stops;
	}
}
