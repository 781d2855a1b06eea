/*
 * Builds a two-tab screen whose tabs each host a whole activity, ActivityStackOne for choosing by
 * destination and ActivityStackTwo for choosing by origin, each with its own text and marker icon.
 * The first tab is selected on start, and ShowSchedules opens the routes screen from this
 * activity.
 */
package lanrolia.bus.maui;

import android.app.TabActivity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TabHost;
import android.widget.TabHost.TabSpec;

public class AndroidTabAndListView extends TabActivity {
	TabHost tabHost;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		TabHost tabHost = getTabHost();

		// Tab for choosing by destination
		Intent intentTabfirst = new Intent().setClass(this, ActivityStackOne.class);
		// The tag "tabId" identifies the tab inside the TabHost; the indicator text and drawable
		// are only what the user sees.
		TabSpec firstTab = tabHost.newTabSpec("tabId").setIndicator("Choose By Destination",getResources().getDrawable(R.drawable.blue_marker));	//sets the text of the tab and the icon of the tab
		firstTab.setContent(intentTabfirst);

		tabHost.addTab(firstTab);

		// Tab for choosing by origin
		Intent intentTab2 = new Intent().setClass(this, ActivityStackTwo.class);
		TabSpec secondTab = tabHost.newTabSpec("tabId2").setIndicator("Choose by Origin",getResources().getDrawable(R.drawable.red_marker));
		secondTab.setContent(intentTab2);

		tabHost.addTab(secondTab);

		// Index 0 is the first tab added, the destination tab.
		tabHost.setCurrentTab(0);
	}

	/**
	 * A public void method taking one View is the shape Android needs for a click handler named in
	 * a layout's onClick attribute; it starts RoutesActivity on top of the tab screen.
	 */
	public void ShowSchedules (View view) {
		   Intent myIntent = new Intent().setClass(this, RoutesActivity.class);
		   startActivity(myIntent);
    }
}
