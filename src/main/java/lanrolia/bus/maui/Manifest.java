/*
 * Holds one permission-name string as a public compile-time constant.
 */
package lanrolia.bus.maui;

public final class Manifest {
    public static final class permission {
        public static final String MAPS_RECEIVE="com.vogella.android.locationapi.maps.permission.MAPS_RECEIVE";
    }
}
