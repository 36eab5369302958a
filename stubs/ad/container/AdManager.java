package ad.container;

/** Stand-in for the ad SDK's entry point: holds the one ad state of the process. */
public final class AdManager {
    private static final AdSessionState state = new AdSessionState();

    public static AdSessionState getState() {
        return state;
    }
}
