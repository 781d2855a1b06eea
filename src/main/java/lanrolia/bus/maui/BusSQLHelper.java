/*
 * Keeps the app's bus data in a SQLite file: stops, locations, routes, advertisements, and two
 * link tables that tie stops to locations by location name and stops to routes by ids.
 * createDataBase must run before the first query for the prebuilt data to be there: when no
 * readable database file exists it creates one, then overwrites it with a file of the same name
 * from the app's assets. Each create method inserts one row and returns its row id, and each get
 * method runs SQL on the helper's shared connection, turns cursor rows into Stop, BusLocation,
 * Route or Advertisement objects and closes the cursor before returning.
 */
package lanrolia.bus.maui;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class BusSQLHelper extends SQLiteOpenHelper{
    // TABLES
    private static final String DATABASE_NAME = "rustic.db";
    /**
     * SQLiteOpenHelper compares this number with the version stored in the opened file, a copied
     * asset file included; a lower stored version runs onUpgrade, which drops every table.
     */
    private static final int DATABASE_VERSION = 8;
    public static final String TABLE_STOPS = "stops";
    public static final String TABLE_LOCATIONS = "locations";
    public static final String TABLE_LOCATION_STOPS = "location_stops";
    public static final String TABLE_ROUTES = "routes";
    public static final String TABLE_ROUTES_STOPS = "routes_stops";
    public static final String TABLE_ADS = "ads";


    // PRIMARY KEY TABLE COLUMN
    public static final String STOP_ID = "stop_id";
    public static final String LOCATION_ID = "location_id";
    public static final String LOCATIONS_STOPS_ID = "LOCATION_STOP_id";
    public static final String ROUTE_ID = "route_id";
    public static final String ROUTES_STOPS_ID = "routes_stops_id";
    public static final String ADS_ID = "ads_id";

    // NON PRIMARY KEY STOP COLUMNS
    public static final String STOP_LOCATION = "stop_location";
    public static final String STOP_SCHEDULE = "stop_schedule";
    public static final String STOP_TIME = "stop_time";

    // NON PRIMARY KEY LOCATION COLUMNS
    public static final String LOCATION_NAME = "location_name";
    public static final String LOCATION_X = "location_x";
    public static final String LOCATION_Y = "location_y";
    public static final String LOCATION_DISTRICT = "location_district";

    // LOCATION_STOPS COLUMNS THAT CONNECT LOCATIONS TO STOPS
    public static final String LOCATION_STOPS_STOPID = "LOCATION_STOPS_stop_id";
    /**
     * This link column holds a location name as text, not a location id, and the joins below match
     * it against location_name.
     */
    public static final String LOCATION_STOPS_LOCATION = "LOCATION_STOPS_location_";

    // ROUTES COLUMNS THAT CONNECT TO STOPS DEFINE WHICH STOPS ARE ON CERTAIN ROUTES
    public static final String ROUTES_STOPS_ROUTE = "route_route_id";
    /**
     * Together with ROUTES_STOPS_ROUTE this makes a many-to-many link: one row per route and stop
     * pair, so a stop can sit on several routes.
     */
    public static final String ROUTES_STOPS_STOP = "route_route_stop_id";

    // ROUTE COLUMNS
    public static final String ROUTE_SCHEDULE_NAME = "route_schedule_name";
    public static final String ROUTE_DAYS = "route_days";

    // ADVERTISEMENT COLUMNS
    public static final String ADS_LOCATION_NAME = "ads_location";
    public static final String ADS_BUTTON_TEXT = "ads_button_text";
    public static final String ADS_BUTTON_URL = "ads_url";
    public static final String ADS_MARKER = "ads_marker";
    public static final String ADS_LATT = "ads_latt";
    public static final String ADS_LONG = "ads_long";

    // STOPS TABLE QUERY
    private static final String TABLE_STOPS_CREATE = "CREATE TABLE "
            + TABLE_STOPS + "("
            + STOP_ID + " INTEGER PRIMARY KEY,"
            + STOP_LOCATION + " VARCHAR(100), "
            + STOP_TIME + " INTEGER, "
            + STOP_SCHEDULE + " VARCHAR(100))";

    // LOCATION TABLE CREATE QUERY
    private static final String TABLE_LOCATIONS_CREATE = "CREATE TABLE "
            + TABLE_LOCATIONS + "(" + LOCATION_ID
            + " INTEGER PRIMARY KEY," + LOCATION_NAME
            + " VARCHAR(100), " + LOCATION_X
            + " FLOAT,"+ LOCATION_Y
            + " FLOAT,"+ LOCATION_DISTRICT
            + " VARCHAR(100))";

    // LOCATION STOPS CONJUNCTION CREATE QUERY
    private static final String CREATE_TABLE_LOCATION_STOPS = "CREATE TABLE "
            + TABLE_LOCATION_STOPS + "("
            + LOCATIONS_STOPS_ID + " INTEGER PRIMARY KEY,"
            + LOCATION_STOPS_STOPID + " INTEGER,"
            + LOCATION_STOPS_LOCATION + " VARCHAR(100) )";

    // ROUTES TABLE CREATE QUERY
    private static final String CREATE_TABLE_ROUTES = "CREATE TABLE "
            + TABLE_ROUTES + "("
            + ROUTE_ID + " INTEGER PRIMARY KEY,"
            + ROUTE_SCHEDULE_NAME + " VARCHAR(100), "
            + ROUTE_DAYS + " VARCHAR(100) )";

    // ROUTES CONJUNCTION QUERY TABLE - Establishes which stops are on certain routes
    private static final String CREATE_TABLE_ROUTES_STOPS = "CREATE TABLE "
            + TABLE_ROUTES_STOPS + "("
            + ROUTES_STOPS_ID + " INTEGER PRIMARY KEY,"
            + ROUTES_STOPS_ROUTE + " INTEGER, "
            + ROUTES_STOPS_STOP + " INTEGER )";

    // ADVERTISEMENT TABLE CREATE QUERY
    private static final String TABLE_ADS_CREATE = "CREATE TABLE "
            + TABLE_ADS + "("
            + ADS_ID + " INTEGER PRIMARY KEY,"
            + ADS_LOCATION_NAME + " VARCHAR(100), "
            + ADS_BUTTON_TEXT + " VARCHAR(100), "
            + ADS_BUTTON_URL + " VARCHAR(100), "
            + ADS_MARKER + " VARCHAR(100), "
            + ADS_LATT + " FLOAT,"
            + ADS_LONG + " FLOAT)";

    /**
     * Kept so the helper can open asset files and find the on-device database path later, after
     * the constructor returns.
     */
    private Context context;

    public BusSQLHelper(Context context){
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
        this.context=context;
    }

    /**
     * The copy happens only when checkDataBase cannot open the file, so an existing database, with
     * any rows added since, is never overwritten.
     */
    public void createDataBase() throws IOException{
        //If database not exists copy it from the assets

        boolean mDataBaseExist = checkDataBase();
        if(!mDataBaseExist){
            // Opening through the helper creates the database file and its folder at the path
            // copyDataBase writes to, and runs onCreate on it; the copy then replaces that empty
            // file.
            this.getReadableDatabase();
            try {
                //Copy the database from assets
                copyDataBase();
            }catch (IOException mIOException)
            {
                // A failed copy becomes an Error, so callers that catch only IOException do not
                // see it.
                throw new Error("Error copying database");
            }
        }

    }
    /**
     * Streams the asset file over the database file in 1024-byte chunks; a 3000-byte asset takes
     * three reads of 1024, 1024 and 952 bytes.
     */
    private void copyDataBase() throws IOException{
        //Open your local db as the input stream
        InputStream myInput = context.getAssets().open(DATABASE_NAME);
        // Path to the just created empty db
        String outFileName = context.getDatabasePath(DATABASE_NAME).getPath();
        //Open the empty db as the output stream
        OutputStream myOutput = new FileOutputStream(outFileName);
        //transfer bytes from the asset file to the database file
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which stops the loop; the copy ends at the first read
        // that does not return a positive count.
        while ((length = myInput.read(buffer))>0){
            myOutput.write(buffer, 0, length);
        }
        //Close the streams
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }
    /**
     * Tells whether a database file can be opened read-only at the app's database path; a missing
     * or unreadable file throws SQLiteException, which leaves checkDB null and gives false.
     */
    private boolean checkDataBase(){
        SQLiteDatabase checkDB = null;
        try{
            String myPath = context.getDatabasePath(DATABASE_NAME).getPath();
            checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
        }catch(SQLiteException e){
            //database doesn't exist yet.
        }
        if(checkDB != null){
            // The test connection is closed at once so it is not held open beside the helper's own
            // connection.
            checkDB.close();
        }
        return checkDB != null;
    }

    /**
     * Runs only when the helper opens a file with no tables yet, and builds all six tables empty.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {

        // STOPS TABLE CREATE QUERY
        db.execSQL(TABLE_STOPS_CREATE);

        // LOCATION TABLE CREATE QUERY
        db.execSQL(TABLE_LOCATIONS_CREATE);


        // LOCATION STOPS CONJUNCTION CREATE QUERY
        db.execSQL(CREATE_TABLE_LOCATION_STOPS);


        // ROUTES TABLE CREATE QUERY
        db.execSQL(CREATE_TABLE_ROUTES);


        // ROUTES CONJUNCTION QUERY TABLE - Establishes which stops are on certain routes
        db.execSQL(CREATE_TABLE_ROUTES_STOPS);

        // ADVERTISEMENT TABLE CREATE QUERY
        db.execSQL(TABLE_ADS_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // A version change discards all stored tables rather than migrating them.
        Log.w(BusSQLHelper.class.getName(),
                "Upgrading database from version " + oldVersion + " to "
                        + newVersion + ", which will destroy all old data");
        // Drop order does not matter here because the tables declare no foreign keys.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_STOPS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOCATIONS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LOCATION_STOPS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ROUTES);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ROUTES_STOPS);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ADS);
        // Rebuilding through onCreate leaves the same six empty tables a fresh install would have.
        onCreate(db);
    }

    // STOPS CRUD
    public long createStop(Stop stop){
        // insert returns the new stop_id, or -1 when the insert fails; the id column is left out
        // so SQLite assigns it.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(STOP_TIME, stop.getTime());
        values.put(STOP_LOCATION, stop.getLocation());
        values.put(STOP_SCHEDULE, stop.getSchedule());

        long stopID;
// insert row
        stopID = db.insert(TABLE_STOPS, null, values);


        return stopID;
    }

    /**
     * Expects a stops row with this id; the cursor is read at its first row for each column by
     * name.
     */
    public Stop getStop(long id){
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "SELECT * FROM "+ TABLE_STOPS +" WHERE "+STOP_ID+" = "+id;

        Cursor c = db.rawQuery(selectQuery, null);

        if (c != null)
            c.moveToFirst();

        Stop stop = new Stop();
        stop.setID (c.getInt(c.getColumnIndex(STOP_ID)));
        stop.setLocation((c.getString(c.getColumnIndex(STOP_LOCATION))));
        stop.setTime(c.getInt(c.getColumnIndex(STOP_TIME)));
        stop.setSchedule(c.getString(c.getColumnIndex(STOP_SCHEDULE)));
// close the cursor
        c.close();

        return stop;
    }

    // LOCATIONS CRUD
    public long createLocation(BusLocation location){
    // Coordinates are stored in FLOAT columns as given by getX and getY, with the new location_id
    // returned, or -1 on failure.
    SQLiteDatabase db = this.getWritableDatabase();

    ContentValues values = new ContentValues();
    values.put(LOCATION_NAME, location.getName());
    values.put(LOCATION_X, location.getX());
    values.put(LOCATION_Y, location.getY());
    values.put(LOCATION_DISTRICT, location.getDistrict());

    long locationID;

// insert row
    locationID = db.insert(TABLE_LOCATIONS, null, values);

    return locationID;
     }


    /**
     * getReadableDatabase hands back the connection the helper already holds, so closing it closes
     * the one shared by every other method here.
     */
    public void closeDB() {
        SQLiteDatabase db = this.getReadableDatabase();
        db.close();
    }


    /**
     * Same single-row read as getStop, for the locations table keyed by location_id.
     */
    public BusLocation getLocation(long id){
        SQLiteDatabase db = this.getReadableDatabase();

        String selectQuery = "SELECT * FROM "+ TABLE_LOCATIONS +" WHERE "+LOCATION_ID+" = "+id;

        Cursor c = db.rawQuery(selectQuery, null);

        if (c != null)
            c.moveToFirst();

        BusLocation location = new BusLocation();
        location.setID (c.getInt(c.getColumnIndex(LOCATION_ID)));
        location.setDistrict(c.getString(c.getColumnIndex(LOCATION_DISTRICT)));
        location.setName(c.getString(c.getColumnIndex(LOCATION_NAME)));
        location.setX(c.getFloat(c.getColumnIndex(LOCATION_X)));
        location.setY(c.getFloat(c.getColumnIndex(LOCATION_Y)));

// close the cursor
        c.close();

        return location;
    }

    public BusLocation getLocationByStop(int stopID){
        SQLiteDatabase db = this.getReadableDatabase();

        // The join goes from a stop through its link rows to the location whose name equals the
        // link's location text; only the first joined row is used.
        String selectQuery = "SELECT  * FROM "+TABLE_STOPS+" ts, "+TABLE_LOCATIONS+" tl, "+TABLE_LOCATION_STOPS+" ls WHERE ts.stop_id = '"
                +stopID + "' AND ts.stop_id = ls.LOCATION_STOPS_stop_id AND tl.location_name = ls.LOCATION_STOPS_location_" ;


        Cursor c = db.rawQuery(selectQuery, null);

        if (c != null)
            c.moveToFirst();

        // columns 4 to 8 are the location columns of the joined row
        BusLocation location = new BusLocation();
        // The stops table, listed first, supplies four columns at indices 0 to 3, so a change to
        // either table's columns shifts these indices.
        location.setID (c.getInt(4));
        location.setName(c.getString(5));
        location.setX(c.getFloat(6));
        location.setY(c.getFloat(7));
        location.setDistrict(c.getString(8));

// close the cursor
        c.close();

        return location;
    }

    /**
     * Counts by fetching every row and asking the cursor for its row count.
     */
    public int getStopCount(){
        String countQuery = "SELECT  * FROM " + TABLE_STOPS;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int Count = cursor.getCount();
        cursor.close();

// return count
        return Count;
    }

    /**
     * Same row count as getStopCount, for the routes table.
     */
    public int getRouteCount(){
        String countQuery = "SELECT  * FROM " + TABLE_ROUTES;
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor cursor = db.rawQuery(countQuery, null);
        int Count = cursor.getCount();
        cursor.close();

// return count
        return Count;
    }

    /**
     * Links a stop to a location by the location's name text; linking the same pair twice stores
     * two rows, since nothing here prevents duplicates.
     */
    public long addStopToLocation(long stop_id, String location){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(LOCATION_STOPS_LOCATION, location);
        values.put(LOCATION_STOPS_STOPID, stop_id);

// return id
        long id = db.insert(TABLE_LOCATION_STOPS, null, values);

        return id;
    }

    /**
     * Finds stops whose stop_location contains the given text anywhere, joined through the link
     * table to a location whose name matches the link's location text; the stop's schedule is not
     * read here.
     */
    public List<Stop> getAllStopsByLocation(String location_name) {
        List<Stop> stops = new ArrayList<Stop>();
        String selectQuery = "SELECT  * FROM "+TABLE_LOCATIONS+" tl, "+TABLE_STOPS+" ts, "+TABLE_LOCATION_STOPS+" ls " +
                "WHERE ts.stop_location LIKE ? AND ts.stop_id = ls.LOCATION_STOPS_stop_id AND tl.location_name LIKE ls.LOCATION_STOPS_location_";
        SQLiteDatabase db = this.getReadableDatabase();
        // The search text is bound as a parameter and wrapped in %, so "Kah" matches a
        // stop_location of "Kahului Harbor"; an empty string matches every non-null location.
        Cursor c = db.rawQuery(selectQuery, new String[] { "%" + location_name + "%" });
        if (c != null && c.moveToFirst()) {

            // looping through all rows and adding to list
            do {
                Stop stop = new Stop();
                stop.setID (c.getInt(c.getColumnIndex(STOP_ID)));
                stop.setLocation((c.getString(c.getColumnIndex(STOP_LOCATION))));
                stop.setTime(c.getInt(c.getColumnIndex(STOP_TIME)));

                stops.add(stop);
            } while (c.moveToNext());
        }
        c.close();
        return stops;
    }

    // Advertisement CRUD
    public long createAd(Advertisement thisAd){
        // Stores one advertisement row with its location name, button text and URL, marker text
        // and coordinates, and returns the new ads_id or -1.
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(ADS_LOCATION_NAME, thisAd.getLocation());
        values.put(ADS_BUTTON_TEXT, thisAd.getButtonText());
        values.put(ADS_BUTTON_URL, thisAd.getButtonUrl());
        values.put(ADS_MARKER, thisAd.getMarkerText());
        values.put(ADS_LATT, thisAd.getLattitude());
        values.put(ADS_LONG, thisAd.getLongitude());



        long adID;

        // insert row
        adID = db.insert(TABLE_ADS, null, values);

        return adID;
    }

    public ArrayList<Advertisement> getAdsByLocation(String location_name){
        ArrayList<Advertisement> adsList = new ArrayList<Advertisement>();
        String selectQuery = "SELECT * FROM "+TABLE_ADS+" WHERE "+ADS_LOCATION_NAME+ " LIKE ?";
        SQLiteDatabase db = this.getReadableDatabase();
        // The name is bound without % wildcards, so LIKE matches the whole name, case-insensitive
        // for ASCII letters in SQLite; % or _ inside the name still act as wildcards.
        Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(location_name) });

        if (c != null && c.moveToFirst()){
            do{
                // The constructor argument is a placeholder; every field read from the row is set
                // over it below.
                Advertisement newAd = new Advertisement("Blank");
                newAd.setButtonText(c.getString(c.getColumnIndex(ADS_BUTTON_TEXT)));
                newAd.setButtonUrl(c.getString(c.getColumnIndex(ADS_BUTTON_URL)));
                newAd.setMarkerText(c.getString(c.getColumnIndex(ADS_MARKER)));
                newAd.setLocation(c.getString(c.getColumnIndex(ADS_LOCATION_NAME)));
                newAd.setLattitude(c.getFloat(c.getColumnIndex(ADS_LATT)));
                newAd.setLongitude(c.getFloat(c.getColumnIndex(ADS_LONG)));

                adsList.add(newAd);

                } while (c.moveToNext());
            }
            c.close();
        return adsList;
    }

    /**
     * Reads columns by position, so it depends on the stops table's column order in
     * TABLE_STOPS_CREATE: id, location, time, schedule.
     */
    public ArrayList<Stop> getAllStops() {
        ArrayList<Stop> stopList = new ArrayList<Stop>();
        String selectQuery = "SELECT  * FROM stops";
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

//looping through all rows and adding to list
        if (cursor != null && cursor.moveToFirst()) {
            do {
                Stop stop = new Stop();
                // Integer.parseInt on the text form of the column throws NumberFormatException if
                // the value is null or not a whole number.
                stop.setID(Integer.parseInt(cursor.getString(0)));
                stop.setLocation(cursor.getString(1));
                stop.setTime(Integer.parseInt(cursor.getString(2)));
                stop.setSchedule(cursor.getString(3));
                stopList.add(stop);
            } while (cursor.moveToNext());
        }
        cursor.close();
        return stopList;
    }
    /**
     * Collects each distinct value of column 4, location_district, in the order first seen; rows
     * with districts A, B, A give the list [A, B].
     */
    public ArrayList<String> getEveryDistrist () {
        ArrayList<String> allDistricts = new ArrayList<String>();
        String selectQuery = "SELECT  * FROM " + TABLE_LOCATIONS;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);
        // The flag starts true for each row and is reset after it, so one duplicate does not stop
        // later new districts from being added.
        boolean add = true;

        if (cursor.moveToFirst()) {
            do {
                String districtName = cursor.getString(4);
                // The scan compares with equals, so a row whose district is null makes this throw
                // once the list holds at least one name.
                for (int i=0; i<allDistricts.size(); i++){
                    if (allDistricts.get(i).equals(districtName)) { add = false; }
                }
                if (add==true) { allDistricts.add(districtName); }
                add = true;
            } while (cursor.moveToNext());
        }
        cursor.close();


        return allDistricts;
    }

    /**
     * Positional reads follow TABLE_LOCATIONS_CREATE: id, name, x, y, district.
     */
    public ArrayList<BusLocation> getAllLocations() {
        ArrayList<BusLocation> locationList = new ArrayList<BusLocation>();
        String selectQuery = "SELECT  * FROM " + TABLE_LOCATIONS;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

//looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                BusLocation location = new BusLocation();
                location.setID(Integer.parseInt(cursor.getString(0)));
                location.setName(cursor.getString(1));
                // Float.parseFloat on the text form of the column throws if the coordinate is
                // null.
                location.setX(Float.parseFloat(cursor.getString(2)));
                location.setY(Float.parseFloat(cursor.getString(3)));
                location.setDistrict(cursor.getString(4));
                // Adding location to list
                locationList.add(location);
            } while (cursor.moveToNext());
        }
        cursor.close();


        return locationList;
    }

    /**
     * Inserts only the route's name and days; its stops are linked separately through
     * addStopsToRoutes with the returned route_id.
     */
    public long createRoute(Route route){
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(ROUTE_SCHEDULE_NAME, route.getScheduleName());
        values.put(ROUTE_DAYS, route.getDays());


        long routeID;
// insert row
        routeID = db.insert(TABLE_ROUTES, null, values);

        return routeID;
    }

    /**
     * Adds one route and stop pair to the link table and returns the new link row id, or -1 if the
     * insert fails.
     */
    public long addStopsToRoutes (long routeID, long stopID) {
        SQLiteDatabase db = this.getWritableDatabase();

        ContentValues values = new ContentValues();
        values.put(ROUTES_STOPS_ROUTE, routeID);
        values.put(ROUTES_STOPS_STOP, stopID);

// return id
        long success = db.insert(TABLE_ROUTES_STOPS, null, values);

        return success;
    }

    /**
     * Builds a Route from its row and then fills its stops list through getAllStopsByRoute, which
     * runs a second query before this cursor is closed.
     */
    public Route getRoute(long id){
        SQLiteDatabase db = this.getReadableDatabase();



        String selectQuery = "SELECT * FROM "+ TABLE_ROUTES +" WHERE "+ROUTE_ID+" = "+id;

        Cursor c = db.rawQuery(selectQuery, null);

        if (c != null)
            c.moveToFirst();

        Route route = new Route();
        route.setId (c.getInt(c.getColumnIndex(ROUTE_ID)));
        route.setScheduleName((c.getString(c.getColumnIndex(ROUTE_SCHEDULE_NAME))));
        route.setDays(c.getString(c.getColumnIndex(ROUTE_DAYS)));


// Create a stop object for each stop on the route
        for (Stop routeStop : getAllStopsByRoute(id)) {
            // Each stop is built again with the Stop copy constructor before being added to the
            // route's own list.
            Stop stop = new Stop(routeStop);
            route.stops.add(stop);
        }

// close the cursor
        c.close();

        return route;
    }

    /**
     * Returns routes without their stops; only getRoute fills the stops list.
     */
    public ArrayList<Route> getAllRoutes() {
        ArrayList<Route> routeList = new ArrayList<Route>();
        String selectQuery = "SELECT  * FROM " + TABLE_ROUTES;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

//looping through all rows and adding to list
        if (cursor.moveToFirst()) {
            do {
                Route route = new Route();
                // Positions follow CREATE_TABLE_ROUTES: id, schedule name, days.
                route.setId(Integer.parseInt(cursor.getString(0)));
                route.setScheduleName(cursor.getString(1));
                route.setDays(cursor.getString(2));
                // Adding route to list
                routeList.add(route);
            } while (cursor.moveToNext());
        }
        cursor.close();

        return routeList;
    }

    /**
     * Returns each schedule name once, in the order first seen; names ["Weekday", "Sunday",
     * "Weekday"] give ["Weekday", "Sunday"].
     */
    public ArrayList<String> getAllSchedules () {
        ArrayList<String> scheduleList = new ArrayList<String>();
        String selectQuery = "SELECT  "+ROUTE_SCHEDULE_NAME+" FROM " + TABLE_ROUTES;
        SQLiteDatabase db = this.getWritableDatabase();
        Cursor cursor = db.rawQuery(selectQuery, null);

//looping through all rows and adding distinct schedule names to list
        if (cursor.moveToFirst()) {
            do {
                String schedule = new String(cursor.getString(0));
                // contains uses equals, so names that differ only in case or spacing are kept as
                // separate entries.
                if (!scheduleList.contains(schedule)) {
                    scheduleList.add(schedule);
                }

            } while (cursor.moveToNext());
        }

        cursor.close();

        return scheduleList;
    }

    /**
     * Returns every stop linked to the route through routes_stops, one entry per link row, in the
     * order SQLite returns them, since the query has no ORDER BY.
     */
    public List<Stop> getAllStopsByRoute(long route_id) {
        List<Stop> stops = new ArrayList<Stop>();
        // The route id is compared as quoted text; SQLite's integer affinity on route_id converts
        // it, so '5' still matches id 5.
        String selectQuery = "SELECT  * FROM "+TABLE_ROUTES+" tl, "+TABLE_STOPS+" ts, "+TABLE_ROUTES_STOPS+" ls " +
                "WHERE tl.route_id = '"+route_id+"' AND ts.stop_id = ls.route_route_stop_id AND tl.route_id = ls.route_route_id";
        SQLiteDatabase db = this.getReadableDatabase();
        Cursor c = db.rawQuery(selectQuery, null);
        if (c.moveToFirst()) {

            // looping through all rows and adding to list
            do {
                Stop stop = new Stop();
                stop.setID (c.getInt(c.getColumnIndex(STOP_ID)));
                stop.setLocation((c.getString(c.getColumnIndex(STOP_LOCATION))));
                stop.setTime(c.getInt(c.getColumnIndex(STOP_TIME)));
                stop.setSchedule(c.getString(c.getColumnIndex(STOP_SCHEDULE)));

                stops.add(stop);
            } while (c.moveToNext());
        }
        c.close();
        return stops;
    }
    /**
     * Returns the first location whose name matches the given pattern; a name with no match leaves
     * the cursor on no row before the reads below.
     */
    public BusLocation getLocation(String location_name){
        SQLiteDatabase db = this.getReadableDatabase();

        // Like getAdsByLocation, the name is bound as the full LIKE pattern with no added
        // wildcards.
        String selectQuery = "SELECT * FROM "+ TABLE_LOCATIONS +" WHERE "+LOCATION_NAME+" LIKE ?";

        Cursor c = db.rawQuery(selectQuery, new String[] { String.valueOf(location_name) });

        if (c != null)
            c.moveToFirst();

        BusLocation location = new BusLocation();
        location.setID (c.getInt(c.getColumnIndex(LOCATION_ID)));
        location.setDistrict(c.getString(c.getColumnIndex(LOCATION_DISTRICT)));
        location.setName(c.getString(c.getColumnIndex(LOCATION_NAME)));
        location.setX(c.getFloat(c.getColumnIndex(LOCATION_X)));
        location.setY(c.getFloat(c.getColumnIndex(LOCATION_Y)));

// close the cursor
        c.close();

        return location;
    }



}
