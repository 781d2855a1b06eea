/*
 * Lists the distinct schedule names of all routes read through BusSQLHelper and, when a row is
 * tapped, asks the system to open a PDF bundled with the app for that row. onCreate builds the
 * deduplicated list once and binds it to the list view. onListItemClick maps the row position to a
 * file name in routeID and launches a chooser with a view intent for that file.
 */
package lanrolia.bus.maui;

import android.app.ListActivity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import java.util.ArrayList;

public class RoutesActivity extends ListActivity {

	ArrayAdapter<String> adapter;
	ArrayList<String> scheduleList;
	String [] routeID = {"Ainako-Kaumana to Downtown Hilo.pdf", "hilo - keaukaha 20100708.pdf", "hilo - waiakea with map 20110802.pdf", "Hilo to South Kohala.pdf", "honokaa hilo schedule and  map 20110802.pdf", "Intra Hilo Current 10-16-2013.pdf"};
	ArrayList<String> locations = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.locations_list);
		scheduleList=new ArrayList<String>();
		
		BusSQLHelper sqlHelper = new BusSQLHelper(getApplicationContext());
		ArrayList<Route> routeList = new ArrayList<Route>(sqlHelper.getAllRoutes());	
		
		for(int i=0; i<routeList.size(); i++){
			// Keeps only the first occurrence of each schedule name in the order getAllRoutes
			// returns them, so routes with schedule names A, B, A give the rows A, B.
			if(!scheduleList.contains(routeList.get(i).getScheduleName())){
				scheduleList.add(routeList.get(i).getScheduleName());
			}
		}
		
		adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, scheduleList);
		setListAdapter(adapter);
		
		 adapter.setNotifyOnChange(true);	
	}

	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {

		super.onListItemClick(l, v, position, id);
		

		// The row position indexes routeID directly, so the rows of scheduleList must be in the
		// same order as the file names in routeID.
		Toast.makeText(this, routeID[position], Toast.LENGTH_LONG).show();
		Intent target = new Intent(Intent.ACTION_VIEW);
		// Uri.encode escapes the spaces in the file name so that the whole asset path parses as
		// one URI.
		target.setDataAndType(Uri.parse("file:///android_asset/" + Uri.encode(routeID[position])), "application/pdf");
		// NO_HISTORY keeps the viewer activity off the back stack once the user leaves it.
		target.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);

		
		Intent intent = Intent.createChooser(target, "Open File");
		// If no installed app can view PDFs, the exception is caught here and the user sees only
		// the toast.
		try {
			startActivity(intent);		
		} catch (ActivityNotFoundException e) {

		}

		adapter.notifyDataSetChanged();
	}
}
