/*
 * Entry list of five fixed districts shown through ImageListAdapter; a tap pushes
 * LocationsActivity with the district's name onto the parent ActivityStackOne. onCreate also sets
 * a button that opens a schedule web page in a browser. It deletes and recreates the bundled
 * database before the list is shown.
 */
package lanrolia.bus.maui;

import android.app.ActivityGroup;
import android.app.ListActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import java.io.IOException;
import java.util.ArrayList;

public class DistrictsActivity extends ListActivity {
	ArrayList<String> districtList;
	ImageListAdapter adapter;
	BusSQLHelper database;
	FindLocation ourLocation;
	Input input;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.district_list);
	    database = new BusSQLHelper(this.getApplicationContext());
	    // The list on screen comes from the fixed DistrictItem entries below, not from this query.
	    districtList = new ArrayList<String>(database.getEveryDistrist());
	    TextView textView1 = (TextView) findViewById(R.id.information);
	    textView1.setText("Select a destination district:");
	    Button button1 = (Button) findViewById(R.id.button1);
	    button1.setText("View Schedule");
	    button1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// ACTION_VIEW on a web URI hands the page to whatever browser the device offers.
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.mauicounty.gov/index.aspx?NID=605"));
				startActivity(browserIntent);	
			}
		});
	    
	    // recreate the bundled database from scratch
	    getApplicationContext().deleteDatabase("rustic.db");
		try
		{
			// An IOException is only printed, so onCreate carries on with whatever database state
			// createDataBase left.
			database.createDataBase();
		}
		catch (IOException e)
		{
			e.printStackTrace();
		}
	    ArrayList<DistrictItem> districtImage = new ArrayList<DistrictItem>();
	    districtImage.add(new DistrictItem("West Maui", "(Lahaina)", 2));
	    districtImage.add(new DistrictItem("Central Maui", "(Wailuku-Kahului)", 3));
	    districtImage.add(new DistrictItem("North Maui", "(Pa`ia-Ha`iku)", 4));
	    districtImage.add(new DistrictItem("South Maui", "(Kihei-Wailea)",
				5));
	    districtImage.add(new DistrictItem("Upcountry Maui", "(Makawao-Pukalani-Kula)",
					6));
	    this.setListAdapter(new ImageListAdapter(this, districtImage));
	}
	
	@Override
	public void onDestroy(){
	    super.onDestroy();
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
	    super.onListItemClick(l, v, position, id);
	    // The cast relies on the adapter returning the DistrictItem objects it was given.
	    DistrictItem selection = (DistrictItem) l.getItemAtPosition(position);
	    Intent intent = new Intent();
		intent.setClass(this.getParent(), LocationsActivity.class);
		intent.putExtra("districtName", selection.getName());
		((ActivityStackOne) this.getParent()).push("LocationsActivity", intent);
	}
	
	/**
	 * Works as in ChooseEndingDistrict: starts the intent in the parent ActivityGroup's
	 * LocalActivityManager with FLAG_ACTIVITY_CLEAR_TOP and uses its decor view as this screen's
	 * content.
	 */
	public void replaceContentView(String id, Intent newIntent) {
	    View view = ((ActivityGroup)this.getParent())
	                        .getLocalActivityManager()
	                        .startActivity(id, newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
	                        .getDecorView();
	    this.setContentView(view);
	}
}
