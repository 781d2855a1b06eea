/*
 * Checks the data layer against the bundled database and against rows written by hand. It covers
 * loading the text files, each helper query, trip finding and the time helpers. rows and stops
 * flatten query results into strings, so a whole database or a whole stop list compares in a
 * single assertion. Tests that need the bundled data copy it in first with createDataBase.
 */
package lanrolia.bus.maui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * The bus data: loading it, storing and querying it, and the trips found in it.
 */
@RunWith(RobolectricTestRunner.class)
public class DataTest {
	Context context = RuntimeEnvironment.getApplication();

	// Every row that the helper gives back, with the stops of each route and each location's ads
	static String rows(BusSQLHelper db) {
		StringBuilder rows = new StringBuilder();
		for (BusLocation location : db.getAllLocations()) {
			// Fields are appended with no separator, so this string only serves equality checks
			// and cannot be read back.
			rows.append(location.getID()).append(location.getName()).append(location.getX()).append(location.getY()).append(location.getDistrict());
			for (Advertisement ad : db.getAdsByLocation(location.getName())) {
				rows.append(ad.getButtonText()).append(ad.getButtonUrl()).append(ad.getMarkerText()).append(ad.getLattitude());
			}
			// For each location come its ads first and then the stops the helper finds for its
			// name.
			rows.append(stops(db.getAllStopsByLocation(location.getName()))).append('\n');
		}
		for (Route route : db.getAllRoutes()) {
			rows.append(route.getId()).append(route.getScheduleName()).append(route.getDays()).append(stops(db.getAllStopsByRoute(route.getId()))).append('\n');
		}
		return rows.toString();
	}

	static String stops(List<Stop> stops) {
		List<String> rows = new ArrayList<String>();
		for (Stop stop : stops) {
			// Each stop prints as its location and time, with >dest added only when dest is
			// non-zero, for example Kihei Town 810>830.
			rows.add(stop.getLocation() + " " + stop.getTime() + (stop.getDest() == 0 ? "" : ">" + stop.getDest()));
		}
		return rows.toString();
	}

	@Test
	public void inputStoresTheTextFilesAsTheBundledDatabaseHoldsThem() throws IOException {
		new BusSQLHelper(context).createDataBase();
		String bundled = rows(new BusSQLHelper(context));
		// The bundled copy is read first and then removed, so Input must build the same rows from
		// the text files alone.
		context.deleteDatabase("rustic.db");
		new Input(context).GetInput(context);
		BusSQLHelper db = new BusSQLHelper(context);
		assertEquals(bundled, rows(db));
		assertEquals(44, db.getStopCount());
		assertEquals(8, db.getRouteCount());
		// Stops come back in stored order, not sorted by time: 700, 830, 720, 920.
		assertEquals("[Paia Town 700, Paia Town 830, Paia Town 720, Paia Town 920]", stops(db.getAllStopsByLocation("Paia Town")));
		// A location without an ad still returns one ad row, with empty texts.
		assertEquals("", db.getAdsByLocation("Kula Hospital").get(0).getButtonText());
		assertEquals("http://www.whalersvillage.com", db.getAdsByLocation("Whalers Village").get(0).getButtonUrl());
	}

	@Test
	public void theBundledDatabaseHoldsEveryDistrictAndSchedule() throws IOException {
		new BusSQLHelper(context).createDataBase();
		BusSQLHelper db = new BusSQLHelper(context);
		assertEquals("[West Maui, Central Maui, North Maui, South Maui, Upcountry Maui]", db.getEveryDistrist().toString());
		assertEquals("[Lahaina Islander, Kihei Islander, Haiku Islander, Upcountry Islander]", db.getAllSchedules().toString());
	}

	@Test
	public void theHelperStoresAndReadsBackBusData() {
		BusSQLHelper db = new BusSQLHelper(context);
		long town = db.createLocation(new BusLocation("Kihei Town", 20.76f, -156.45f, "South Maui"));
		db.createLocation(new BusLocation("Kihei Town Center", 20.77f, -156.45f, "South Maui"));
		Stop stop = new Stop("Kihei Town", 905);
		stop.setSchedule("Kihei Islander");
		long stopId = db.createStop(stop);
		db.addStopToLocation(stopId, "Kihei Town");
		Route route = new Route();
		route.setScheduleName("Kihei Islander");
		route.setDays("SU");
		long routeId = db.createRoute(route);
		// A second, identical route is stored, but only the first route's id is linked to the
		// stop.
		db.createRoute(route);
		db.addStopsToRoutes(routeId, stopId);
		db.createAd(new Advertisement("Kihei Town", "Eat here", "http://example.com", "Lunch", 20.5f, -156.5f));

		assertEquals("Kihei Islander", db.getStop(stopId).getSchedule());
		assertEquals(-156.45f, db.getLocation(town).getY(), 0);
		// Looking a location up by name ignores case.
		assertEquals(town, db.getLocation("kihei town").getID());
		assertEquals("South Maui", db.getLocationByStop((int) stopId).getDistrict());
		assertEquals("SU", db.getRoute(routeId).getDays());
		assertEquals("[Kihei Town 905]", stops(db.getRoute(routeId).stops));
		assertEquals("[Kihei Town 905]", stops(db.getAllStopsByRoute(routeId)));
		// Looking stops up by location matches part of a name, so KIHEI finds the stop at Kihei
		// Town.
		assertEquals("[Kihei Town 905]", stops(db.getAllStopsByLocation("KIHEI")));
		assertEquals("Lunch", db.getAdsByLocation("Kihei Town").get(0).getMarkerText());
		assertEquals("[South Maui]", db.getEveryDistrist().toString());
		assertEquals("[Kihei Islander]", db.getAllSchedules().toString());
		// A database of an older version is made anew
		db.getWritableDatabase().setVersion(7);
		db.close();
		assertEquals(0, new BusSQLHelper(context).getRouteCount());
	}

	// Stores a route of the schedule, its stops given as name, time, name, time ...
	static void route(BusSQLHelper db, String schedule, Object... stops) {
		Route route = new Route();
		route.setScheduleName(schedule);
		long id = db.createRoute(route);
		// Steps through the arguments in pairs: stops[i] is the name and stops[i + 1] the HHMM
		// time. An odd count would read past the end of the array.
		for (int i = 0; i < stops.length; i += 2) {
			Stop stop = new Stop((String) stops[i], (Integer) stops[i + 1]);
			stop.setSchedule(schedule);
			db.addStopsToRoutes(id, db.createStop(stop));
		}
	}

	@Test
	public void eachRouteAndPlaceIsTakenOnce() {
		BusSQLHelper db = new BusSQLHelper(context);
		db.createLocation(new BusLocation("Kihei", 20.75f, -156.45f, "South Maui"));
		db.createLocation(new BusLocation("Kihei Town", 20.76f, -156.45f, "South Maui"));
		db.createLocation(new BusLocation("Wailea", 20.69f, -156.44f, "South Maui"));
		route(db, "Wailea Shuttle", "Wailea", 600, "Kihei Town", 610, "Wailea", 620);
		route(db, "Kihei Islander", "Kihei", 800, "Kihei", 805, "Kihei Town", 810, "Wailea", 830, "Kihei", 900);
		FindLocation find = new FindLocation(context);
		// From a point at Kihei Town the pickups are listed nearest first, and each one carries
		// 830, the second route's time at Wailea, as its dest. The shuttle's Kihei Town 610 is not
		// among them.
		assertEquals("[Kihei Town 810>830, Kihei 800>830, Kihei 805>830]", stops(find.getPossibleStops(20.76, -156.45, "Wailea")));
		// From origin Kihei, the second route's later stops are listed with dest 805, its second
		// time at Kihei. Its final stop, Kihei 900, is not listed.
		assertEquals("[Kihei Town 810>805, Wailea 830>805]", stops(find.getStopsFromOrigin(20.76, -156.45, "Kihei")));
	}

	@Test
	public void busesToADestinationPickUpBeforeItNearestFirst() throws IOException {
		new BusSQLHelper(context).createDataBase();
		ArrayList<Stop> stops = new FindLocation(context).getPossibleStops(20.6865, -156.4410, "Kamaole Beach Park");
		// The second run's stops at and after the destination take the first run's times
		assertEquals("[Shops at Wailea 830>945, Kamaole Beach Park 815>945, Piilani Village 800>815, Piilani Village 930>945, Queen Kaahumanu Center 730>815, Queen Kaahumanu Center 900>945]", stops(stops));
		// Distance is in metres, so 6650 is about 4.1 miles.
		assertEquals(6650, stops.get(2).getDistance(), 50);
	}

	@Test
	public void busesFromAnOriginGoToItsLaterStopsButTheLast() throws IOException {
		new BusSQLHelper(context).createDataBase();
		ArrayList<Stop> stops = new FindLocation(context).getStopsFromOrigin(20.9110, -156.3810, "Pukalani Terrace Center");
		// Stops before the origin on the first run take the second run's times
		assertEquals("[Paia Town 920>750, Makawao Town 940>750, Pukalani Terrace Center 950>750, Queen Kaahumanu Center 900>750, Kula Hospital 810>750, Kula Hospital 1010>950]", stops(stops));
	}

	@Test
	public void currentTimeAndDayComeFromTheClock() {
		FindLocation find = new FindLocation(context);
		Calendar before = Calendar.getInstance();
		int time = find.getCurrentTime();
		String day = find.getCurrentDay();
		Calendar after = Calendar.getInstance();
		// The clock can tick between the two Calendar reads, so the value may match either the
		// earlier or the later read.
		assertTrue(time + " at " + after.getTime(), time == hhmm(before) || time == hhmm(after));
		assertTrue(day, day.equals(letter(before)) || day.equals(letter(after)));
	}

	static int hhmm(Calendar c) {
		// HHMM as the app stores it, so 14:05 gives 1405.
		return c.get(Calendar.HOUR_OF_DAY) * 100 + c.get(Calendar.MINUTE);
	}

	static String letter(Calendar c) {
		// DAY_OF_WEEK runs from 1 for Sunday, so Sunday picks index 0 of the letter string.
		return String.valueOf("UMTWHFS".charAt(c.get(Calendar.DAY_OF_WEEK) - 1));
	}

	@Test
	public void twelveHourTimesCompareAsTheCodeSays() {
		// compareTo returns exactly -1, 0 or 1 in these cases. PM sorts after AM, and then the
		// hours and minutes decide.
		assertEquals(-1, new SortableTime("9:05 AM").compareTo(new SortableTime("1:15 PM")));
		assertEquals(1, new SortableTime("1:15 PM").compareTo(new SortableTime("9:05 AM")));
		assertEquals(1, new SortableTime("10:05 AM").compareTo(new SortableTime("9:55 AM")));
		assertEquals(-1, new SortableTime("9:55 AM").compareTo(new SortableTime("10:05 AM")));
		assertEquals(-1, new SortableTime("9:05 AM").compareTo(new SortableTime("9:30 AM")));
		assertEquals(1, new SortableTime("9:30 PM").compareTo(new SortableTime("9:05 PM")));
		assertEquals(0, new SortableTime("9:30 PM").compareTo(new SortableTime("9:30 PM")));
		// 12 o'clock comes before 1
		assertEquals(-1, new SortableTime("12:30 PM").compareTo(new SortableTime("1:00 PM")));
		// 12:15 AM counts as hour 0, so 9:00 AM is later.
		assertEquals(1, new SortableTime("9:00 AM").compareTo(new SortableTime("12:15 AM")));
		// makeCorrectTime turns a 12-hour text into HHMM, so 10:30 PM gives 2230 and 12:15 AM
		// gives 15, with midnight as hour 0.
		assertEquals(2230, new ResultsActivity().makeCorrectTime("10:30 PM"));
		assertEquals(15, new ResultsActivity().makeCorrectTime("12:15 AM"));
	}
}
