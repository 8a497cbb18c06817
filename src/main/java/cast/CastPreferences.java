package cast;

/**
 * Cast state shared by CastManager and the cast menu. When the connected device drops, discovery
 * is suppressed (no devices are offered) until a device is ready again; while the app is not
 * casting and discovery is suppressed, the cast menu is hidden.
 */
public class CastPreferences {

    private static CastPreferences instance;

    private boolean discoverySuppressed;
    private boolean castDisconnected;

    public static synchronized CastPreferences getInstance() {
        if (instance == null) {
            instance = new CastPreferences();
        }
        return instance;
    }

    private CastPreferences() {
    }

    /**
     * Set by CastManager when the device disconnects (true) or becomes ready (false).
     */
    public void setDisconnected(boolean disconnected) {
        if (disconnected) {
            discoverySuppressed = true;
        } else {
            discoverySuppressed = false;
        }
    }

    public boolean isDiscoverySuppressed() {
        return discoverySuppressed;
    }

    public void clearDiscoverySuppressed() {
        discoverySuppressed = false;
    }

    /**
     * Set from the cast menu: true while the app is not casting.
     */
    public void setCastDisconnected(boolean castDisconnected) {
        this.castDisconnected = castDisconnected;
    }

    public boolean shouldHideCastMenu() {
        return castDisconnected && discoverySuppressed;
    }
}
