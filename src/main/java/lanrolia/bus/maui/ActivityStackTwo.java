package lanrolia.bus.maui;

/**
 * The "Choose by Origin" tab: the same stack of screens, starting with StartingDistrictsActivity.
 */
public class ActivityStackTwo extends ActivityStackOne {

	@Override
	protected Class<?> firstScreen() {
		return StartingDistrictsActivity.class;
	}
}
