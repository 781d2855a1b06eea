/*
 * Drives the whole app under Robolectric. Each test launches the tabbed launcher activity, taps
 * tabs, rows and buttons, and checks the screens, toasts, started intents and map markers that
 * follow. tab and tapRow click, run the main looper so the queued screen change takes place, and
 * then read the new screen from its enclosing ActivityGroup. fix gives every location provider a
 * last known position, and back sends a full key press. Expected rows, distances and times come
 * from the bundled bus data, so they change whenever that data changes.
 */
package lanrolia.bus.maui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.MarkerOptions;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The app's screens, started from its launcher and driven by taps.
 */
@RunWith(RobolectricTestRunner.class)
public class AppTest {
	AndroidTabAndListView app;

	@Before
	public void launch() {
		// Robolectric's setup runs create, start, resume and visible, so the tabs and their first
		// screens exist before any test touches them.
		app = Robolectric.buildActivity(AndroidTabAndListView.class).setup().get();
	}

	// Taps the tab and gives the screen it shows
	Activity tab(int index) {
		app.getTabWidget().getChildTabViewAt(index).performClick();
		// Runs the pending main-thread work, so the tab's content is in place before it is read.
		ShadowLooper.idleMainLooper();
		// Each tab's content is an ActivityGroup, and the screen it shows is that group's own
		// current activity.
		return ((ActivityGroup) app.getCurrentActivity()).getCurrentActivity();
	}

	// Taps the list row that shows text, or the row at that position, and gives the screen shown next
	static Activity tapRow(Activity screen, Object row) {
		ListView list = ((ListActivity) screen).getListView();
		// An Integer is used as the position itself. Any other value must equal one of the texts
		// that rows builds, including text2 when the row has one.
		int position = row instanceof Integer ? (Integer) row : rows(list).indexOf(row);
		// indexOf gives -1 for a text that is not shown. The failure message then lists the rows
		// that actually are shown.
		assertTrue(row + " in " + rows(list), position >= 0);
		// No row view is passed, so a click handler that reads the clicked view gets null. The
		// position is passed as the id as well.
		list.performItemClick(null, position, position);
		ShadowLooper.idleMainLooper();
		// The new screen replaces the old one inside the same group, so it is read from the tapped
		// screen's parent.
		return ((ActivityGroup) screen.getParent()).getCurrentActivity();
	}

	static List<String> rows(ListView list) {
		List<String> rows = new ArrayList<String>();
		ListAdapter adapter = list.getAdapter();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Builds every row fresh from the adapter instead of reading the visible children, so
			// rows scrolled off screen are included.
			View row = adapter.getView(i, null, list);
			TextView second = (TextView) row.findViewById(android.R.id.text2);
			// One-line layouts have no text2, and then only text1 is used. Otherwise the two texts
			// are joined by a space.
			rows.add(((TextView) row.findViewById(android.R.id.text1)).getText() + (second == null ? "" : " " + second.getText()));
		}
		return rows;
	}

	static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	static Intent nextStarted() {
		return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
	}

	/**
	 * Puts the same last known position on every provider, so whichever enabled provider
	 * GPSTracker reaches first returns it.
	 */
	static void fix(double latitude, double longitude) {
		LocationManager manager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
		for (String provider : manager.getAllProviders()) {
			Location location = new Location(provider);
			location.setLatitude(latitude);
			location.setLongitude(longitude);
			shadowOf(manager).setLastKnownLocation(provider, location);
		}
	}

	// The groups of a results screen, each with its rows
	static List<String> results(Activity screen) {
		ExpandableListView list = (ExpandableListView) screen.findViewById(R.id.lvExp);
		List<String> groups = new ArrayList<String>();
		// Reads through the adapter instead of the views, so collapsed groups are included. Each
		// group becomes its header followed by " | " and each child text in turn.
		for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
			String group = (String) list.getExpandableListAdapter().getGroup(g);
			for (int c = 0; c < list.getExpandableListAdapter().getChildrenCount(g); c++) {
				group += " | " + list.getExpandableListAdapter().getChild(g, c);
			}
			groups.add(group);
		}
		return groups;
	}

	static GoogleMap map(Activity screen) {
		// Finds the map fragment by its layout id on the support fragment manager and returns the
		// map it holds.
		return ((SupportMapFragment) ((android.support.v4.app.FragmentActivity) screen).getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
	}

	@Test
	public void startShowsTwoTabs() {
		TabWidget tabs = app.getTabWidget();
		assertEquals(2, tabs.getTabCount());
		assertEquals(0, app.getTabHost().getCurrentTab());
		View first = tabs.getChildTabViewAt(0);
		assertEquals("Choose By Destination", ((TextView) first.findViewById(android.R.id.title)).getText());
		// getCreatedFromResId tells which drawable resource the tab icon was built from.
		assertEquals(R.drawable.blue_marker, shadowOf(((ImageView) first.findViewById(android.R.id.icon)).getDrawable()).getCreatedFromResId());
		View second = tabs.getChildTabViewAt(1);
		assertEquals("Choose by Origin", ((TextView) second.findViewById(android.R.id.title)).getText());
		assertEquals(R.drawable.red_marker, shadowOf(((ImageView) second.findViewById(android.R.id.icon)).getDrawable()).getCreatedFromResId());
	}

	@Test
	public void destinationTabListsDistrictsFromTheBundledDatabase() {
		Activity districts = tab(0);
		assertTrue(districts instanceof DistrictsActivity);
		// The helper reports five districts in the bundled database, which matches the five rows
		// checked below.
		assertEquals(5, new BusSQLHelper(app).getEveryDistrist().size());
		assertEquals("Select a destination district:", text(districts, R.id.information));
		assertEquals("[West Maui (Lahaina), Central Maui (Wailuku-Kahului), North Maui (Pa`ia-Ha`iku), South Maui (Kihei-Wailea), Upcountry Maui (Makawao-Pukalani-Kula)]",
				rows(((ListActivity) districts).getListView()).toString());
		ListView list = ((ListActivity) districts).getListView();
		TextView row = (TextView) list.getAdapter().getView(2, null, list).findViewById(android.R.id.text1);
		// Row 2 is the third district, but its drawable is district4, so the image number in
		// DistrictItem is not the row's position.
		assertEquals(R.drawable.district4, shadowOf(row.getCompoundDrawables()[0]).getCreatedFromResId());
		// The screen's button opens a web page through an ACTION_VIEW intent, which Robolectric
		// records instead of starting.
		districts.findViewById(R.id.button1).performClick();
		Intent web = nextStarted();
		assertEquals(Intent.ACTION_VIEW, web.getAction());
		assertEquals("http://www.mauicounty.gov/index.aspx?NID=605", web.getDataString());
	}

	@Test
	public void tappingADistrictListsItsLocations() {
		Activity locations = tapRow(tab(0), 0);
		assertTrue(locations instanceof LocationsActivity);
		assertEquals("Select a destination in West Maui:", text(locations, R.id.information));
		assertEquals("[Lahaina Cannery Mall, Whalers Village, Kapalua Resort]", rows(((ListActivity) locations).getListView()).toString());
		// Each tab keeps its own screens
		tab(1);
		// assertSame proves that switching back gives the very activity left in that tab, not a
		// newly created one.
		assertSame(locations, tab(0));
	}

	@Test
	public void tappingADestinationListsPickupStopsNearestFirst() {
		// The position is set before any tap, because the results screen shows it in its toast
		// when it opens.
		fix(20.8987, -156.4306);
		Activity results = tapRow(tapRow(tab(0), 0), "Lahaina Cannery Mall");
		assertTrue(results instanceof ResultsActivity);
		assertEquals("Your Location is - \nLat: 20.8987\nLong: -156.4306", ShadowToast.getTextOfLatestToast());
		assertEquals("Buses to \"Lahaina Cannery Mall\" pick up from:", text(results, R.id.information));
		assertEquals("Shop the Cannery Mall", text(results, R.id.button1));
		List<String> groups = results(results);
		// The first group's header carries its distance in miles. Each of its rows pairs a
		// departure with the arrival time at the destination and ends with the schedule name.
		assertEquals("Queen Kaahumanu Center\n (3 Mi. from you) | Departs: 6:00 AM -> Arrives: 7:00 AM\nLahaina Islander | Departs: 8:00 AM -> Arrives: 9:00 AM\nLahaina Islander", groups.get(0));
		assertTrue(groups.toString(), groups.get(1).startsWith("Maui Memorial Medical Center\n"));
		assertTrue(groups.toString(), groups.get(2).startsWith("Maui Ocean Center\n"));
		assertEquals(5, groups.size());
	}

	@Test
	public void withoutAFixDistancesAreFromTheFallbackPoint() {
		Activity results = tapRow(tapRow(tab(0), 0), "Lahaina Cannery Mall");
		// With no fix set, the screen warns by toast and measures from a fallback point, which
		// here puts the first stop at 0 miles.
		assertEquals("Your Gps is Disabled, Distances Displayed Will Be Inaccurate", ShadowToast.getTextOfLatestToast());
		assertTrue(results(results).get(0).startsWith("Queen Kaahumanu Center\n (0 Mi. from you) | "));
	}

	@Test
	public void aDestinationNoBusReachesSaysSo() {
		Activity results = tapRow(tapRow(tab(0), 0), "Kapalua Resort");
		// A destination that no bus reaches gets the no-routes text in its header and an empty
		// list.
		assertTrue(text(results, R.id.information).startsWith("Buses to \"Kapalua Resort\" pick up from: \n Has no availible routes on "));
		assertEquals(0, results(results).size());
		// A place whose name is part of a stop's name has no bus of its own
		back();
		back();
		BusSQLHelper db = new BusSQLHelper(app);
		// The two backs return to the district list. The new place is added under South Maui,
		// which is row 3, together with an ad of empty texts, so that the list can open a results
		// screen for it.
		db.createLocation(new BusLocation("Wailea", 20.69f, -156.44f, "South Maui"));
		db.createAd(new Advertisement("Wailea"));
		assertEquals(0, results(tapRow(tapRow(tab(0), 3), "Wailea")).size());
	}

	@Test
	public void eachResultGroupHoldsOnlyItsOwnStops() {
		ArrayList<Stop> stops = new ArrayList<Stop>();
		stops.add(new Stop("Kihei Town", 810));
		stops.add(new Stop("Kihei", 800));
		Intent intent = new Intent().putParcelableArrayListExtra("possibleStops", stops).putExtra("startingLocation", "Paia Town");
		for (Class<? extends Activity> screen : Arrays.asList(ResultsActivity.class, ResultsActivityAlternative.class)) {
			// Builds each results screen directly from an intent carrying two stops whose names
			// overlap, Kihei Town and Kihei.
			List<String> groups = results(Robolectric.buildActivity(screen, intent).setup().get());
			// Splitting on " | " gives the header plus one part per child row. A count of 2 means
			// the first group holds exactly one row and did not also collect the other stop whose
			// name overlaps.
			assertEquals(groups.toString(), 2, groups.get(0).split(" \\| ").length);
		}
	}

	@Test
	public void theAdButtonOpensTheAdsPage() {
		Activity results = tapRow(tapRow(tab(0), 0), "Lahaina Cannery Mall");
		// The results screen's button opens this destination's ad page through ACTION_VIEW.
		results.findViewById(R.id.button1).performClick();
		Intent ad = nextStarted();
		assertEquals(Intent.ACTION_VIEW, ad.getAction());
		assertEquals("http://www.lahainacannerymall.com", ad.getDataString());
	}

	@Test
	public void theResultsHeaderMapsEveryPickupStop() {
		Activity results = tapRow(tapRow(tab(0), 0), "Lahaina Cannery Mall");
		// Tapping the header text opens the map of all stops inside the same tab.
		results.findViewById(R.id.information).performClick();
		ShadowLooper.idleMainLooper();
		Activity maps = ((ActivityGroup) results.getParent()).getCurrentActivity();
		assertTrue(maps instanceof ALLGOOGLEMAPS);
		// The map screen is pushed onto the destination tab's stack instead of being opened as a
		// separate activity.
		assertTrue(maps.getParent() instanceof ActivityStackOne);
		GoogleMap map = map(maps);
		assertEquals(20.8865, map.getCamera().target.latitude, 1e-4);
		assertEquals(-156.4754, map.getCamera().target.longitude, 1e-4);
		List<String> markers = new ArrayList<String>();
		for (MarkerOptions marker : map.getMarkers()) {
			markers.add(marker.getTitle());
		}
		assertEquals("[Bus Stop: Maui Memorial Medical Center, Bus Stop: Maui Ocean Center, Bus Stop: Lahaina Cannery Mall, Bus Stop: Whalers Village]", markers.toString());
		assertEquals(20.8848, map.getMarkers().get(0).getPosition().latitude, 1e-4);
	}

	@Test
	public void aResultRowMapsTheStopAndTheDestination() {
		fix(20.8987, -156.4306);
		Activity results = tapRow(tapRow(tab(0), 0), "Lahaina Cannery Mall");
		// Group 1 is the second pickup stop. Tapping its first row opens the single-stop map,
		// centred on that stop.
		GoogleMap map = map(tapFirstRow(results, 1));
		assertEquals(20.8848, map.getCamera().target.latitude, 1e-4);
		MarkerOptions stop = map.getMarkers().get(0);
		assertEquals("Bus Stop: Maui Memorial Medical Center", stop.getTitle());
		assertEquals(-156.4890, stop.getPosition().longitude, 1e-4);
		MarkerOptions destination = map.getMarkers().get(1);
		assertEquals("Destination:Lahaina Cannery Mall", destination.getTitle());
		assertEquals(20.8860, destination.getPosition().latitude, 1e-4);
		// The destination marker is told apart from the stop marker by its azure hue.
		assertEquals(BitmapDescriptorFactory.HUE_AZURE, destination.getIcon().hue, 0);
		// With no location service the stop and the destination are still marked
		back();
		// Location is turned off for the second map. That map still has exactly the stop marker
		// and the destination marker, so neither depends on a fix.
		shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(false);
		// After back, the results screen is the group's current activity again, so it is fetched
		// afresh from the group.
		map = map(tapFirstRow(((ActivityGroup) results.getParent()).getCurrentActivity(), 1));
		assertEquals(20.8848, map.getCamera().target.latitude, 1e-4);
		assertEquals(2, map.getMarkers().size());
	}

	// Taps the first row under the group and gives the map it shows
	static Activity tapFirstRow(Activity results, int group) {
		ExpandableListView list = (ExpandableListView) results.findViewById(R.id.lvExp);
		list.expandGroup(group);
		// The group is expanded first, because the children of a collapsed group have no flat
		// position. The packed child position is then turned into the flat index that the list
		// uses for clicks.
		list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0)), 0);
		ShadowLooper.idleMainLooper();
		Activity maps = ((ActivityGroup) results.getParent()).getCurrentActivity();
		assertTrue(maps instanceof GOOGLEMAPS);
		return maps;
	}

	@Test
	public void originTabListsDistricts() {
		Activity districts = tab(1);
		assertTrue(districts instanceof StartingDistrictsActivity);
		assertTrue(districts.getParent() instanceof ActivityStackTwo);
		assertEquals("Select a district you would like to leave from:", text(districts, R.id.information));
		assertEquals(5, ((ListActivity) districts).getListView().getCount());
		assertEquals("Upcountry Maui (Makawao-Pukalani-Kula)", rows(((ListActivity) districts).getListView()).get(4));
		districts.findViewById(R.id.button1).performClick();
		// The origin tab's button opens the same page as the destination tab's button.
		assertEquals("http://www.mauicounty.gov/index.aspx?NID=605", nextStarted().getDataString());
	}

	@Test
	public void anOriginListsWhereItsBusesGoInTimeOrder() {
		Activity locations = tapRow(tab(1), 2);
		assertTrue(locations instanceof ChooseStartLocationActivity);
		assertEquals("[Paia Town, Haiku Community Center]", rows(((ListActivity) locations).getListView()).toString());
		Activity results = tapRow(locations, "Paia Town");
		assertTrue(results instanceof ResultsActivityAlternative);
		assertEquals("Busses from \"Paia Town\" go to:", text(results, R.id.information));
		List<String> groups = results(results);
		// Groups rise in distance, 0, 3, 9.9 and then 14.6 miles. Within a group the departures
		// rise too, for example 7:00 then 7:20.
		assertEquals("Queen Kaahumanu Center\n (0 Mi. from you) | Departs: 7:00 AM -> Arrives: 8:00 AM\nHaiku Islander | Departs: 7:20 AM -> Arrives: 9:00 AM\nUpcountry Islander", groups.get(0));
		assertEquals("Kahului Airport\n (3 Mi. from you) | Departs: 7:00 AM -> Arrives: 8:15 AM\nHaiku Islander", groups.get(1));
		assertEquals("Haiku Community Center\n (9.9 Mi. from you) | Departs: 7:00 AM -> Arrives: 7:15 AM\nHaiku Islander | Departs: 8:30 AM -> Arrives: 8:45 AM\nHaiku Islander", groups.get(4));
		assertEquals("Kula Hospital\n (14.6 Mi. from you) | Departs: 7:20 AM -> Arrives: 8:10 AM\nUpcountry Islander | Departs: 9:20 AM -> Arrives: 10:10 AM\nUpcountry Islander", groups.get(6));
		results.findViewById(R.id.information).performClick();
		ShadowLooper.idleMainLooper();
		Activity maps = ((ActivityGroup) results.getParent()).getCurrentActivity();
		assertTrue(maps instanceof ALLGOOGLEMAPS);
		// The map opened from this header is pushed onto the origin tab's own stack.
		assertTrue(maps.getParent() instanceof ActivityStackTwo);
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void aTripFromAStartToADestination() {
		ListView starts = ((ListActivity) tapRow(tab(1), 2)).getListView();
		// A long press on a start place, rather than a tap, moves on to choosing an ending
		// district. getChildAt indexes only the children laid out on screen, so the place must be
		// among them.
		starts.getChildAt(rows(starts).indexOf("Haiku Community Center")).performLongClick();
		ShadowLooper.idleMainLooper();
		ActivityStackTwo stack = (ActivityStackTwo) app.getCurrentActivity();
		assertTrue(stack.getCurrentActivity() instanceof ChooseEndingDistrict);
		Activity locations = tapRow(stack.getCurrentActivity(), "West Maui");
		assertTrue(locations instanceof ChooseEndLocation);
		Activity results = tapRow(locations, "Lahaina Cannery Mall");
		assertTrue(results instanceof ResultsActivityAlternative);
		List<String> groups = results(results);
		assertEquals(5, groups.size());
		assertTrue(groups.get(0), groups.get(0).startsWith("Queen Kaahumanu Center\n (9.9 Mi. from you) | Departs: 6:00 AM -> Arrives: 7:00 AM"));
		// Two backs leave the results screen and the end-location list and return to the ending
		// districts. A third back reaches the start places, so each pushed screen is popped in
		// turn.
		back();
		back();
		assertTrue(stack.getCurrentActivity() instanceof ChooseEndingDistrict);
		back();
		assertTrue(stack.getCurrentActivity() instanceof ChooseStartLocationActivity);
	}

	void back() {
		// Sends down and then up, as a real key press does. The stack acts only on the up event,
		// and it consumes the down event whenever it holds two or more screens.
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		app.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void backReturnsToThePreviousScreenOfTheTab() {
		ActivityStackOne stack = (ActivityStackOne) tab(0).getParent();
		tapRow(tapRow(stack.getCurrentActivity(), 0), "Whalers Village");
		// One back from the results returns to the locations list, where another place can then be
		// opened. Two more backs reach the district list.
		back();
		assertTrue(tapRow(stack.getCurrentActivity(), "Lahaina Cannery Mall") instanceof ResultsActivity);
		back();
		back();
		assertTrue(stack.getCurrentActivity() instanceof DistrictsActivity);
		// Backing down to the first screen of the tab does not finish the app.
		assertFalse(app.isFinishing());
		assertEquals("Select a destination in South Maui:", text(tapRow(stack.getCurrentActivity(), 3), R.id.information));
	}

	@Test
	public void theScheduleButtonListsSchedulesAndOffersTheirPdfs() throws IOException {
		((ViewGroup) app.getTabWidget().getParent()).getChildAt(1).performClick();
		Intent routes = nextStarted();
		// The recorded intent is used to build that screen directly.
		RoutesActivity schedules = Robolectric.buildActivity(RoutesActivity.class, routes).setup().get();
		assertEquals("[Lahaina Islander, Kihei Islander, Haiku Islander, Upcountry Islander]", rows(schedules.getListView()).toString());
		schedules.getListView().performItemClick(null, 1, 1);
		assertEquals("hilo - keaukaha 20100708.pdf", ShadowToast.getTextOfLatestToast());
		// The asset exists, and its first byte is '%', because a PDF file begins with %PDF.
		assertEquals('%', schedules.getAssets().open(ShadowToast.getTextOfLatestToast()).read());
		Intent chooser = nextStarted();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent pdf = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("application/pdf", pdf.getType());
		// The PDF is offered through a chooser that wraps a view intent. Its file URI points into
		// the app's assets, with the spaces percent-encoded.
		assertEquals("file:///android_asset/hilo%20-%20keaukaha%2020100708.pdf", pdf.getDataString());
		// The first route's schedule is listed too
		app.deleteDatabase("rustic.db");
		Route route = new Route();
		route.setScheduleName("Kihei Islander");
		// With the database deleted and only one route written, the list must show that route's
		// schedule and nothing else.
		new BusSQLHelper(app).createRoute(route);
		assertEquals("[Kihei Islander]", rows(Robolectric.buildActivity(RoutesActivity.class, routes).setup().get().getListView()).toString());
	}
}
