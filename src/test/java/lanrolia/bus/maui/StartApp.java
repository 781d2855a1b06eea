package lanrolia.bus.maui;

import android.app.ActivityGroup;
import android.app.ListActivity;
import android.widget.ListView;
import android.widget.TabWidget;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app as a phone's launcher would, under Robolectric, and prints what its first screen
 * shows. Run it with the command in README.md; the test run leaves it out.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() {
		AndroidTabAndListView app = Robolectric.buildActivity(AndroidTabAndListView.class).setup().get();
		TabWidget tabs = app.getTabWidget();
		for (int i = 0; i < tabs.getTabCount(); i++) {
			System.out.println("Tab: " + ((TextView) tabs.getChildTabViewAt(i).findViewById(android.R.id.title)).getText());
		}
		ListActivity screen = (ListActivity) ((ActivityGroup) app.getCurrentActivity()).getCurrentActivity();
		System.out.println(((TextView) screen.findViewById(R.id.information)).getText());
		ListView list = screen.getListView();
		for (String row : AppTest.rows(list)) {
			System.out.println("  " + row);
		}
	}
}
