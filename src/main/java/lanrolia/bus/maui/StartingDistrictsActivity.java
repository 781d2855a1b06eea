/*
 * Shows a list of five districts inside a parent activity group and passes the chosen district's
 * name to the next screen. onCreate sets the heading text, makes the button open a web page in a
 * browser, and fills the list with DistrictItem rows through ImageListAdapter. A tap reads the
 * DistrictItem at that row and pushes an intent for ChooseStartLocationActivity onto the parent,
 * which must be an ActivityStackTwo, carrying the name under "districtName". replaceContentView
 * starts an activity in the parent group's local activity manager and shows that activity's window
 * in place of this one.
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

import java.util.ArrayList;

public class StartingDistrictsActivity extends ListActivity {
	
	BusSQLHelper database;
	ArrayList<String> districtList;
	ImageListAdapter adapter;
	FindLocation ourLocation;
	Input input;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.district_list);  
        
        database = new BusSQLHelper(getApplicationContext());    	
    	districtList = new ArrayList<String>(database.getEveryDistrist());
    	//Find text view and change it.
    	TextView displayText = (TextView)findViewById(R.id.information);
        // Setting the text here replaces whatever the layout gives this view.
        displayText.setText("Select a district you would like to leave from:");
        //Find button
        final Button viewMauiSchedule = (Button) findViewById(R.id.button1);
        viewMauiSchedule.setText("View Schedule");
        //Set Button Listener
        viewMauiSchedule.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				//Launch Maui web page
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.mauicounty.gov/index.aspx?NID=605"));
				startActivity(browserIntent);
			}
		});
        //List of district items
        ArrayList<DistrictItem> districtImage = new ArrayList<DistrictItem>();
        //Add all the districts
        districtImage.add(new DistrictItem("West Maui","(Lahaina)",2));
        // Each DistrictItem takes a name, a subtitle in parentheses and a number, and the rows
        // appear in the order they are added.
        districtImage.add(new DistrictItem("Central Maui","(Wailuku-Kahului)",3));
        districtImage.add(new DistrictItem("North Maui","(Pa`ia-Ha`iku)",4));
        districtImage.add(new DistrictItem("South Maui","(Kihei-Wailea)",5));
        districtImage.add(new DistrictItem("Upcountry Maui","(Makawao-Pukalani-Kula)",6));
        //Set adapter
        setListAdapter(new ImageListAdapter(StartingDistrictsActivity.this, districtImage));
    }
    
    @Override
	public void onDestroy(){
    	super.onDestroy();
    }
    
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
		//Sends to Choose Start Location Activity with the name of the district
	    super.onListItemClick(l, v, position, id);
	    // The cast holds because the adapter set in onCreate is built only from DistrictItem
	    // objects.
	    DistrictItem selection = (DistrictItem) l.getItemAtPosition(position);
	    Intent intent = new Intent();
    	// getParent is used as the context because this activity runs inside a group; it returns
    	// null when the activity is not embedded, so the push below needs a host.
    	intent.setClass(getParent(), ChooseStartLocationActivity.class);
    	intent.putExtra("districtName", selection.getName());
    	((ActivityStackTwo)getParent()).push("ChooseStartLocationActivity", intent);
	  }

    //Shows the started activity's window as this activity's content
    public void replaceContentView(String id, Intent newIntent) {
      View view = ((ActivityGroup)getParent()).getLocalActivityManager().startActivity(id,
         newIntent.addFlags(Intent. FLAG_ACTIVITY_CLEAR_TOP)).getDecorView();
      // After this call the district list and button are no longer shown, because the started
      // activity's decor view becomes this activity's whole content.
      this.setContentView(view);
    }
}
