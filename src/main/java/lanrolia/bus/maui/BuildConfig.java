package lanrolia.bus.maui;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
