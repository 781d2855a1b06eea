/*
 * Shows every district read from the database. On a tap it pushes ChooseEndLocation onto the
 * parent ActivityStackTwo with the tapped district and the starting location this screen received,
 * so the start chosen earlier travels on to the destination step.
 */
package lanrolia.bus.maui;

import android.app.ActivityGroup;
import android.app.ListActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class ChooseEndingDistrict extends ListActivity {
	ArrayList<String> districtList;
	ArrayAdapter<String> adapter;
	BusSQLHelper database;
	String startingLocation;
	FindLocation ourLocation;
	@Override
	public void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    setContentView(R.layout.district_list);
	    database = new BusSQLHelper(this.getApplicationContext());
	    districtList = new ArrayList<String>(database.getEveryDistrist());
	    TextView textView1 = (TextView) findViewById(R.id.information);
	    textView1.setText("Select a destination district:");
	    
	    adapter = new ArrayAdapter<String>(this,
	            android.R.layout.simple_list_item_1, districtList);
	    setListAdapter(adapter);
	    adapter.setNotifyOnChange(true);
	    // Read after the list is built; it is only needed when an item is tapped.
	    startingLocation = getIntent().getStringExtra("startingLocation");
	}
	
	@Override
	public void onDestroy(){
	    super.onDestroy();
	}
	
	@Override
	protected void onListItemClick(ListView l, View v, int position, long id) {
	    super.onListItemClick(l, v, position, id);
	    String districtName = l.getItemAtPosition(position).toString();
	    Intent intent = new Intent();
		intent.setClass(this.getParent(), ChooseEndLocation.class);
		intent.putExtra("districtName", districtName);
		intent.putExtra("startingLocation", startingLocation);
		((ActivityStackTwo) this.getParent()).push("ChooseEndLocation", intent);
	}
	
	/**
	 * Starts the intent in the parent ActivityGroup's LocalActivityManager under the given id with
	 * FLAG_ACTIVITY_CLEAR_TOP, then shows that activity's decor view as this screen's content; the
	 * parent must be an ActivityGroup or the cast fails.
	 */
	public void replaceContentView(String id, Intent newIntent) {
	    View view = ((ActivityGroup)this.getParent())
	                        .getLocalActivityManager()
	                        .startActivity(id, newIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP))
	                        .getDecorView();
	    this.setContentView(view);
	}
}
