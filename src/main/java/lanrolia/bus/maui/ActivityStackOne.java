package lanrolia.bus.maui;

import android.app.ActivityGroup;
import android.app.LocalActivityManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import java.util.ArrayList;

/**
 * The "Choose By Destination" tab: a stack of screens that starts with DistrictsActivity. push
 * shows a new screen in the tab, and the back key starts the one before it again.
 */
public class ActivityStackOne extends ActivityGroup {
	ArrayList<String> stack = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		push(firstScreen().getSimpleName(), new Intent(this, firstScreen()));
	}

	// The screen the tab starts with
	protected Class<?> firstScreen() {
		return DistrictsActivity.class;
	}

	public void push(String id, Intent intent) {
		setContentView(getLocalActivityManager().startActivity(id, intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)).getDecorView());
		stack.add(id);
	}

	// Back on a pushed screen closes it and starts the one before it again; on the first screen it
	// leaves as usual
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() != KeyEvent.KEYCODE_BACK || stack.size() < 2) {
			return super.dispatchKeyEvent(event);
		}
		if (event.getAction() == KeyEvent.ACTION_UP) {
			LocalActivityManager manager = getLocalActivityManager();
			manager.destroyActivity(stack.remove(stack.size() - 1), true);
			String previous = stack.get(stack.size() - 1);
			setContentView(manager.startActivity(previous, manager.getActivity(previous).getIntent()).getDecorView());
		}
		return true;
	}
}
