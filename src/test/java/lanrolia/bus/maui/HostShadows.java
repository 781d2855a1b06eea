package lanrolia.bus.maui;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Part of the host, not of the app: Robolectric's own shadows of the tab and activity-group classes
 * are fakes that start no tab content and give embedded screens no parent, and each screen's
 * LocationManager keeps fixes of its own. These let the real framework code run, and give the
 * device one location service, as on a phone. Named in robolectric.properties.
 */
public class HostShadows {

	/** getParent() gives the parent that the framework attached, as on a phone. */
	@Implements(Activity.class)
	public static class ActivityShadow extends ShadowActivity {
		@Implementation
		protected Activity getParent() {
			return ReflectionHelpers.getField(realActivity, "mParent");
		}
	}

	@Implements(ActivityGroup.class)
	public static class ActivityGroupShadow extends ActivityShadow {
	}

	@Implements(TabActivity.class)
	public static class TabActivityShadow extends ActivityGroupShadow {
	}

	@Implements(TabHost.class)
	public static class TabHostShadow extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class TabSpecShadow {
	}

	/** On SDK 35 the real check throws for activities that a LocalActivityManager starts. */
	@Implements(value = SdkSandboxActivityAuthority.class, isInAndroidSdk = false)
	public static class SdkSandboxActivityAuthorityShadow {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}

	/**
	 * Every screen reads the fixes that a test sets on the application's LocationManager, and a null
	 * provider is refused, as on a phone.
	 */
	@Implements(LocationManager.class)
	public static class LocationManagerShadow extends ShadowLocationManager {
		@RealObject
		LocationManager manager;

		@Implementation
		protected Location getLastKnownLocation(String provider) {
			if (provider == null) {
				throw new IllegalArgumentException("invalid null provider");
			}
			LocationManager device = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
			return device == manager ? super.getLastKnownLocation(provider) : device.getLastKnownLocation(provider);
		}
	}
}
